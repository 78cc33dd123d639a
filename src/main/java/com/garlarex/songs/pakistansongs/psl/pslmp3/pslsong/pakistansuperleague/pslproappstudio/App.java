package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    /**
     * Static so every activity reaches the one shared full-screen ad. It stays null until
     * setupInterstitialAd runs in onCreate.
     */
    public static InterstitialAd interstitialAd; // Full-screen ad

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

        // Must run before any activity starts, because EndResult and MainActivity call
        // App.interstitialAd directly.
        setupInterstitialAd(); // Initialize the full-screen ad
        // Setup App Open Ad
        new AppOpenManager(this);
    }
    /**
     * Reuses the single static ad, so this must not run before setupInterstitialAd has assigned
     * it.
     */
    public static void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build()); // Load the ad.
    }

    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Add the ad listener.
        interstitialAd.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClosed() { // Load a ad when the current ad is complete.
                        // Keeps one ad loading after each one closes, until an activity replaces
                        // this listener.
                        loadInterstitialAd();
                    }
                });


        loadInterstitialAd(); // Load an ad into the full-screen ad.
    }
}
