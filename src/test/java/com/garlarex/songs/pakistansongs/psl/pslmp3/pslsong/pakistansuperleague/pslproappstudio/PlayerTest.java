/*
 * Robolectric tests of EndResult, the player screen, started by an intent that carries the row
 * index under Key_Position. Every source reports 125 000 ms, and time moves only when pass() idles
 * the main looper, so the countdown, the seek bar and completion all run on the test's clock. The
 * tests cover autoplay and its display, the play/pause, skip and seek controls, wrapping between
 * the last song and the first, pausing on completion, a ringing call, leaving the screen, and
 * which ad view is shown.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * 125 000 ms is 2 min 5 s, which the screen prints without zero padding.
     */
    static final int SONG_MS = 125_000; // "2 : 5 "

    ActivityController<EndResult> controller;
    EndResult player;

    @Before
    public void songsLast125Seconds() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
    }

    /** Opens song i as the list does. */
    void open(int i) {
        Context app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(EndResult.class,
                new Intent(app, EndResult.class).putExtra("Key_Position", i)).setup();
        player = controller.get();
    }

    void pass(int ms) {
        // Runs every main-looper task that falls due within ms, so pass(0) runs only what is
        // already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    int buttonArt() {
        // Reads which drawable resource the play button's background was created from, which tells
        // play art from pause art.
        return shadowOf(player.findViewById(R.id.play).getBackground()).getCreatedFromResId();
    }

    boolean animating() {
        return player.findViewById(R.id.ivIcon).getVisibility() == View.VISIBLE;
    }

    SeekBar seekBar() {
        return player.findViewById(R.id.seekBar);
    }

    @Test
    public void openingASongPlaysItAtOnceAndCountsDown() {
        open(4);
        assertTrue(player.mediaPlayer.isPlaying());
        // Titles are numbered from 1, so index 4 shows as 5.
        assertEquals("5: " + EndResult.songTitles[4], text(R.id.text_title));
        assertEquals("2 : 5 ", text(R.id.tvduration));
        assertEquals(R.drawable.pause_btn, buttonArt());
        assertTrue(animating());

        pass(3000);
        // After 3 s the label shows 125 − 3 = 122 s, that is 2 min 2 s, so it counts down rather
        // than up.
        assertEquals("2 : 2 ", text(R.id.tvcurrenttime));
        assertEquals(SONG_MS, seekBar().getMax());
        // Checked as at least 2900 rather than exactly 3000, so progress may trail playback
        // slightly.
        assertTrue(seekBar().getProgress() >= 2900);
    }

    @Test
    public void controlsToggleSkipAndSeek() {
        open(0);
        player.findViewById(R.id.play).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn, buttonArt());
        assertFalse(animating());
        player.findViewById(R.id.play).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_btn, buttonArt());
        assertTrue(animating());

        player.findViewById(R.id.play).performClick(); // paused, so the position stays put
        player.mediaPlayer.seekTo(20_000);
        pass(0);
        player.findViewById(R.id.forward_audio).performClick();
        pass(0);
        // Forward adds 5000 ms, so 20 000 becomes 25 000; the two rewinds below then take off 10
        // 000, leaving 15 000.
        assertEquals(25_000, player.mediaPlayer.getCurrentPosition());
        player.findViewById(R.id.revers_audio).performClick();
        pass(0);
        player.findViewById(R.id.revers_audio).performClick();
        pass(0);
        assertEquals(15_000, player.mediaPlayer.getCurrentPosition());

        // A change flagged as coming from the user seeks the player to that progress.
        shadowOf(seekBar()).getOnSeekBarChangeListener().onProgressChanged(seekBar(), 60_000, true);
        pass(0);
        assertEquals(60_000, player.mediaPlayer.getCurrentPosition());
        seekBar().setProgress(90_000);
        pass(0);
        // setProgress reports fromUser as false, so the player stays at 60 000.
        assertEquals(60_000, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        open(18);
        MediaPlayer replaced = player.mediaPlayer;
        player.findViewById(R.id.next).performClick();
        // Skipping releases the old MediaPlayer rather than reusing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        assertEquals("20: " + EndResult.songTitles[19], text(R.id.text_title));
        player.findViewById(R.id.next).performClick();
        // From the last index, 19, next wraps to 0.
        assertEquals("1: " + EndResult.songTitles[0], text(R.id.text_title));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_btn, buttonArt());
        player.findViewById(R.id.previous).performClick();
        // Previous from 0 wraps back to 19.
        assertEquals("20: " + EndResult.songTitles[19], text(R.id.text_title));
        player.findViewById(R.id.previous).performClick();
        assertEquals("19: " + EndResult.songTitles[18], text(R.id.text_title));
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void theEndARingingCallAndLeavingPause() {
        open(2);
        // Half a second past the end lets completion run; the bar then reads 0 and the button
        // shows play art.
        pass(SONG_MS + 500);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn, buttonArt());
        assertEquals(0, seekBar().getProgress());
        assertFalse(animating());

        player.findViewById(R.id.play).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback the way the play button would.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn, buttonArt());

        player.findViewById(R.id.play).performClick();
        // Pausing the activity stops playback and the animation; stopping it then leaves the play
        // art.
        controller.pause();
        assertFalse(player.mediaPlayer.isPlaying());
        assertFalse(animating());
        controller.stop();
        assertEquals(R.drawable.play_btn, buttonArt());

        controller.destroy(); // releases the player, stops the countdown and the call listener
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        // Blanking the label shows whether any countdown tick still runs after destroy.
        player.currentTimeText.setText("");
        pass(1000);
        assertEquals("", text(R.id.tvcurrenttime));
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    @Test
    public void theBannerReplacesTheGifOnceLoaded() {
        open(0);
        // AdView calls onAdLoaded from inside loadAd, so the GIF placeholder is already hidden.
        assertEquals(View.GONE, player.findViewById(R.id.gifImageView).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.adView).getVisibility());
    }
}
