/*
 * Robolectric tests of the ads around the song list: a banner and an interstitial on arrival, and
 * an interstitial between the player and the list when one is loaded. Every MediaPlayer source
 * reports 60 s, and each test builds MainActivity afresh. Started screens are then read one by one
 * from the application's queue. Closing an AdActivity is what makes InterstitialAd call
 * onAdClosed, after which App.interstitialAd is loaded again.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    App app = (App) RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void openTheList() {
        // Gives every data source a 60 000 ms length and no preparation delay, so the player
        // prepares without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next screen that the app opened, past the permission request. */
    Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Intents with no component are skipped by recursion, so null means the queue is drained.
        return intent == null || intent.getComponent() != null ? intent : next();
    }

    String nextName() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Closes the full-screen ad that the intent opened, as the user does with back. */
    void closeAd(Intent ad) {
        ActivityController<AdActivity> adScreen = Robolectric.buildActivity(AdActivity.class, ad).setup();
        adScreen.get().onBackPressed();
        // Only driving the ad screen through destroy runs AdActivity's close hook.
        adScreen.pause().stop().destroy();
    }

    EndResult openSong() {
        // Clicks row 3, then builds the player from the intent that the click queued.
        shadowOf(main.listView).performItemClick(3);
        return Robolectric.buildActivity(EndResult.class, next()).setup().get();
    }

    @Test
    public void theListShowsItsBannerAndTheLoadedInterstitial() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewCardItem).getVisibility());
        assertEquals(AdActivity.class.getName(), nextName());
        // Showing the arrival ad used up the loaded one.
        assertFalse(App.interstitialAd.isLoaded());
    }

    @Test
    public void backFromThePlayerShowsALoadedAdThenTheList() {
        closeAd(next()); // the ad shown on arrival; closing it loads the next
        assertTrue(App.interstitialAd.isLoaded());
        EndResult player = openSong();

        player.onBackPressed();
        Intent ad = next();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // The ad is queued alone; the list follows only once the ad closes.
        assertNull(next());
        closeAd(ad);
        assertEquals(MainActivity.class.getName(), nextName());
        assertTrue(App.interstitialAd.isLoaded());
    }

    @Test
    public void withNoAdBackReturnsToTheListAndBackFromTheListLeaves() {
        // Leaving the arrival ad open means no interstitial is loaded when the player closes.
        next(); // the ad shown on arrival, still open
        EndResult player = openSong();

        player.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextName());
        assertTrue(player.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
