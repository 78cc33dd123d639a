/*
 * Plays one bundled track picked by the "Key_Position" extra, with play/pause, 5-second skips,
 * previous/next with wrap-around, a seek bar, a remaining-time label, a banner ad and the shared
 * interstitial from App. Three parallel static arrays of 20 entries are indexed by currentIndex.
 * prepareTrack() swaps in a new MediaPlayer and must run after the old one is stopped and before
 * togglePlayback(). togglePlayback() then reads the duration, starts the 100 ms updateProgressTask
 * loop and flips between playing and paused. Lifecycle callbacks pause playback, and onDestroy()
 * stops the loop, releases the player and unregisters the call-state listener.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class EndResult extends AppCompatActivity{

    /**
     * Index into songResources, songTitles and songImages, from 0 to 19; set from the intent and
     * moved by the next and previous buttons.
     */
    int currentIndex;
    ImageButton reverseButton,forwardButton,previousButton,nextButton,playButton;

    GifImageView gifImage;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    AdView adView;
    LottieAnimationView animationView;
    /**
     * All three hold milliseconds. totalDuration is refreshed only in togglePlayback(), and
     * remainingTime is derived from it by updateProgressTask.
     */
    int totalDuration, currentPosition,remainingTime;
    TextView durationText,currentTimeText,titleText;
    PhoneStateListener phoneStateListener;
    /**
     * In this class only the array's length is read, to decide where next and previous wrap, so it
     * must keep the same count as songResources.
     */
    public static int songImages[] ={

            R.drawable.e10,R.drawable.e10,R.drawable.e10
            ,R.drawable.e10,R.drawable.e10,
            R.drawable.e10,R.drawable.e10,
            R.drawable.e10,
            R.drawable.e10,R.drawable.e10,
            R.drawable.e10,
            R.drawable.e10,R.drawable.e10,
            R.drawable.e10,
            R.drawable.e10,R.drawable.e10,
            R.drawable.e10, R.drawable.e10,
            R.drawable.e10,R.drawable.e10
    };
    /**
     * Entry i is played together with songTitles[i], so the two arrays must stay in the same order
     * and length.
     */
    public static int songResources[] ={

            R.raw.her_dil_ki_awaz, R.raw.ungli_mat_uthna,
            R.raw.tu_salmat_waten, R.raw.sada_rehna_pakistan_zindabad_rahat,
            R.raw.i_love_my_pakistan, R.raw.main_pakistan_hun,
            R.raw.hum_sub_ka_pakistan_rahat, R.raw.hum_ko_awaz_dy_do_jawad,
            R.raw.mere_watan_ye_aqeedaten, R.raw.shukriya_pakistan_rahat,
            R.raw.tu_hi_dildar_hai_tu_hi_mera_pyar_jawad, R.raw.tum_hi_sy_h_mujahido_junaid,
            R.raw.yar_yaron_sy_ho_na_juda_atif, R.raw.zameen_jagti_hai_atif,R.raw.naya_pakistan_junaid
            , R.raw.ay_mery_waten_tez_qadam, R.raw.kabi_purcham_main_lipty,
            R.raw.hamy_pyr_hae, R.raw.alam_lahra_gaye_duniya_main_is_mulk_muazzam,
            R.raw.ertugrul_ghazi_song

    };
    /**
     * Shown after the 1-based position, so index 0 is displayed as "1: " followed by the first
     * title.
     */
    public static String songTitles[] ={

            "پاکستان زندہ باد۔","کبھی انگلی مت اٹھانا۔","تو سلامت وطن۔",
            "صدا رہنا پاکستان زندہ باد۔","آئی لو مائی پاکستان.","میں پاکستان ہوں۔",
            "ہم سب کا پاکستان","ہم کو آواز دے تو۔",
            "میری وطن یہ.","شکریہ پاکستان","\u062a\u0648 \u06c1\u06cc \u062f\u0644\u062f\u0627\u0631\u06c1\u06d2.",
            "تم ہی سے ہے۔","یار یاروں سے نہ ہوں جُدا۔",
            "زمین جاگتی ہے۔","نیا پاکستان۔","\u0627\u06d2 \u0645\u06cc\u0631\u06d2 \u0648\u0637\u0646\u060c \u062a\u06cc\u0632 \u0642\u062f\u0645.",
            "کبھی پرچم میں لپٹے ہیں۔","ہمیں پیار ہے پاکستان سے۔",
            "\u0627\u0644\u0645 \u0644\u06c1\u0631\u0627 \u06af\u06d2\u064e \u06d4","ارطغرل غازی ترانہ۔"
    };
    /**
     * Created with no Looper argument while the activity is being built, so it posts to the main
     * thread and updateProgressTask may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms while playback is more than 100 ms from the end. Once near the
     * end it resets the bar to 0 and stops rescheduling, so only a later togglePlayback() restarts
     * the loop.
     */
    Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            currentPosition=mediaPlayer.getCurrentPosition();
            // Example: duration 180000 and position 179950 give 180000 < 180050, so the loop ends
            // here.
            if (mediaPlayer.getDuration() < currentPosition+100) {
                seekBar.setProgress(0);
            }
            else {
                remainingTime= totalDuration-currentPosition;
                // Minutes plus leftover seconds, not zero-padded: 125000 ms remaining gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "2 : 5 ".
                currentTimeText.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(remainingTime),
                        TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                        remainingTime))));
                seekBar.setProgress(currentPosition);
                handler.postDelayed(this,100);
            }

        }
    };

    /**
     * Releases the previous player, which the caller stops first, then creates a new player for
     * currentIndex and shows the paused state.
     */
    public void prepareTrack(){
             // The old player is released before the field is replaced. The new player has no
             // completion listener until the caller attaches one.
             mediaPlayer.release();
             mediaPlayer=MediaPlayer.create(EndResult.this,songResources[currentIndex]);
             titleText.setText((currentIndex + 1) + ": "+ songTitles[currentIndex]);
        playButton.setBackgroundResource(R.drawable.play_btn);
        animationView.setVisibility(View.GONE);

    }
    /**
     * Refreshes the seek bar range and duration label from the current player, then pauses if
     * playing or starts otherwise. Right after prepareTrack() the player is idle, so this call
     * starts the new track.
     */
    public void togglePlayback(){
        seekBar.setProgress(1);
        // Starts the progress loop on every call, whichever branch below runs.
        handler.postDelayed(updateProgressTask,100);
        seekBar.setMax(mediaPlayer.getDuration());
        totalDuration = mediaPlayer.getDuration();
        // Same format as the remaining-time label: 245000 ms shows as "4 : 5 ".
        durationText.setText(String.format("%d : %d ",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration),
                TimeUnit.MILLISECONDS.toSeconds(totalDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                totalDuration))));
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            animationView.setVisibility(View.GONE);
            playButton.setBackgroundResource(R.drawable.play_btn);
        }else{
            mediaPlayer.start();
            animationView.setVisibility(View.VISIBLE);
            playButton.setBackgroundResource(R.drawable.pause_btn);
        }
    }

    /**
     * Back first shows a loaded interstitial; if none is loaded, it opens MainActivity directly.
     */
    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown instead of leaving. The listener set below starts
        // MainActivity and loads the next ad from its onAdClosed() callback.
        if(App.interstitialAd.isLoaded()){
            App.interstitialAd.show();
        }else{
            startActivity(new Intent(EndResult.this,MainActivity.class));
            super.onBackPressed();
        }

        // Replaces any listener on the shared App.interstitialAd, including the ones set in
        // onCreate() and by next and previous. The ad reload therefore has to be repeated in this
        // listener.
        App.interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() { // Load the next ad when the current is complete.
                super.onAdClosed();
                Intent intent=new Intent(EndResult.this,MainActivity.class);
                startActivity(intent);
                App.loadInterstitialAd();
            }
        });
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playing_);
        gifImage = findViewById(R.id.gifImageView);
        animationView=findViewById(R.id.ivIcon);
        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playButton=findViewById(R.id.play);
        reverseButton=findViewById(R.id.revers_audio);
        forwardButton=findViewById(R.id.forward_audio);
        previousButton=findViewById(R.id.previous);
        nextButton=findViewById(R.id.next);
        titleText=findViewById(R.id.text_title);
        seekBar=findViewById(R.id.seekBar);
        durationText=findViewById(R.id.tvduration);
        currentTimeText=findViewById(R.id.tvcurrenttime);

        // Needs the intent extras to be present. Bundle.getInt returns 0 if the key is missing,
        // and the value must lie between 0 and 19 to index the arrays.
        currentIndex = getIntent().getExtras().getInt("Key_Position");
        mediaPlayer = MediaPlayer.create(EndResult.this, songResources[currentIndex]);
        titleText.setText((currentIndex + 1) + ": "+ songTitles[currentIndex]);
        // The fresh player is not playing yet, so this starts playback as soon as the screen
        // opens.
        togglePlayback();
        //================================ Set max SeekBar ====================
        seekBar.setMax(mediaPlayer.getDuration());

        //========================== to pause when call come  =======================
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing state pauses playback; the animation is not hidden here.
                // MainActivity is the screen that requests READ_PHONE_STATE.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.play_btn);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getSystemService may return null, and then the call listener is simply not registered.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // set play button on click =====================
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips between play and pause through the same method that is used at
                // startup.
                togglePlayback();
            }
        });
        //=================== forward button  skip 5 sec =======================
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setMax(mediaPlayer.getDuration());
                // Example: at 10000 ms this jumps to 15000 ms. The seek bar follows on the next
                // progress tick.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000); // Forward by 5 seconds
            }
        });
        //======================== reverse button skip 5 sec ===================
        reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setMax(mediaPlayer.getDuration());
                // Example: at 12000 ms this jumps back to 7000 ms.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000); // Reverse by 5 seconds
            }
        });
        //======================== next button click =======================
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopped here because prepareTrack() releases the player without stopping it.
                mediaPlayer.stop();
                // Wraps from the last index, 19 of 20, back to 0; any other index moves forward by
                // one.
                if (currentIndex == songImages.length - 1)
                {
                    currentIndex = 0;
                } else {
                    currentIndex = currentIndex + 1;
                    // Set only when not wrapping. When an interstitial closes, it builds a player
                    // for the current index and loads the next ad.
                    App.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() { // Load a ad when the current ad is complete.
                            super.onAdClosed();
                            mediaPlayer = MediaPlayer.create(EndResult.this, songResources[currentIndex]);
                            playButton.setBackgroundResource(R.drawable.play_btn);
                            App.loadInterstitialAd();
                        }
                    });
                }
                // Swaps the player and then starts it, so the chosen track begins playing straight
                // away.
                prepareTrack();
                togglePlayback();

                // Must be attached again because the player created in prepareTrack() starts
                // without a listener. When the track ends it resets the button, the bar and the
                // animation.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playButton.setBackgroundResource(R.drawable.play_btn);
                        seekBar.setProgress(0);
                        animationView.setVisibility(View.GONE);
                    }
                });

            }
        });

        //======================== previous button click =======================
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopped first for the same reason as in the next-button handler.
                mediaPlayer.stop();
                // At index 0 this wraps to the last index, 19; otherwise it moves back by one.
                if (currentIndex == 0) {
                    currentIndex = songImages.length - 1;
                } else {
                    currentIndex = currentIndex - 1;
                    // Same shared-ad listener swap as in the next-button handler, again set only
                    // when not wrapping.
                    App.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() { // Load a ad when the current ad is complete.
                            super.onAdClosed();
                            mediaPlayer = MediaPlayer.create(EndResult.this, songResources[currentIndex]);
                            playButton.setBackgroundResource(R.drawable.play_btn);
                            App.loadInterstitialAd();
                        }
                    });
                }
                prepareTrack();
                togglePlayback();

                // Needed again because each new player from prepareTrack() starts without a
                // completion listener.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playButton.setBackgroundResource(R.drawable.play_btn);
                        seekBar.setProgress(0);
                        animationView.setVisibility(View.GONE);
                    }
                });


            }
        });
        //==================== seekBar change on progress =================
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Without the fromUser check, every setProgress
                // call from updateProgressTask would feed back into seekTo.
                if (mediaPlayer!=null && fromUser){
                    mediaPlayer.seekTo(progress);
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //================= on completion listener ===========
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Attached to the first player only; the next and previous handlers attach their own
            // listeners to later players.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setBackgroundResource(R.drawable.play_btn);
                seekBar.setProgress(0);
                animationView.setVisibility(View.GONE);
            }
        });

        // =====================initialize ad view =====================
        adView = findViewById(R.id.adView);
        // When the banner arrives, the GIF placeholder is hidden and the banner is shown in its
        // place.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                gifImage.setVisibility(View.GONE);
                if(adView.getVisibility() == View.GONE){
                  adView.setVisibility(View.VISIBLE);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);   // Start loading the ad in the background.

        // Shared-ad listener for this screen. It stays active until next, previous or back
        // replaces it.
        App.interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() { // Load a ad when the current ad is complete.
                super.onAdClosed();
                mediaPlayer = MediaPlayer.create(EndResult.this, songResources[currentIndex]);
                App.loadInterstitialAd();}
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is paused before the player is torn down.
        mediaPlayer.pause();
        // Removes queued progress updates before release() so the loop cannot read a released
        // player.
        handler.removeCallbacks(updateProgressTask);
        mediaPlayer.release();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // LISTEN_NONE unregisters the call listener that was added in onCreate().
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();

        // Pauses and hides the animation, but the play-button icon is reset only in onStop().
        mediaPlayer.pause();
        animationView.setVisibility(View.GONE);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Also resets the icon to play, because the player is paused whenever the screen is no
        // longer visible.
        mediaPlayer.pause();
        animationView.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.play_btn);

    }
}
