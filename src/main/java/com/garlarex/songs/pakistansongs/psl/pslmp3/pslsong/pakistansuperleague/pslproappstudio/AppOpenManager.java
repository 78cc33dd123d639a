package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app-open ad when the process comes back to the foreground. It uses the last started or
 * resumed activity as the host.
 */
public final class AppOpenManager
    implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * Static, so the flag is shared by every instance. It is set in
   * onAdShowedFullScreenContent() and cleared in onAdDismissedFullScreenContent().
   */
  private static boolean isShowingAd = false;
  private final App myApplication;
  private AppOpenAd appOpenAd = null;

  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private Activity currentActivity;
  /**
   * Milliseconds since the epoch of the last successful load.
   */
  private long loadTime = 0;

  public AppOpenManager(App myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    // Observe the whole app's lifecycle to react when it comes to the foreground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Request an ad.
   */
  public void fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable()) {
      return;
    }

    // A failed load leaves appOpenAd unchanged. The next showAdIfAvailable call that finds no ad
    // fetches again.
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
          }

          @Override
          public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
            AppOpenManager.this.appOpenAd = appOpenAd;
            AppOpenManager.this.loadTime = (new Date()).getTime();
          }


        };

    AdRequest request = createAdRequest();
    AppOpenAd.
        load(myApplication,myApplication.getApplicationContext().getString(R.string.app_open_ad) , request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  private AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * Utility method to check if ad was loaded more than n hours ago.
   */
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 14,400,001 ms ago
    // fails the check.
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /**
   * Check if ad exists and can be shown.
   */
  public boolean isAdAvailable() {
    // An ad older than four hours counts as missing, so fetchAd requests a new one instead of
    // returning early.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  /**
   * Show the ad if one isn't already showing.
   */
  public void showAdIfAvailable() {
    // Only show ad if there is not already an app open ad currently showing
    // and an ad is available.
    if (!isShowingAd && isAdAvailable()) {
      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              // Set the reference to null so isAdAvailable() returns false.
              AppOpenManager.this.appOpenAd = null;
              isShowingAd = false;

              // This only loads a new ad because the reference was cleared first. Otherwise the
              // early return in fetchAd would keep the ad that was just shown.
              fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {}

            @Override
            public void onAdShowedFullScreenContent() {
              isShowingAd = true;
            }
          };

      if (appOpenAd != null) {
        appOpenAd.show(currentActivity, fullScreenContentCallback);
      }

    } else {
        Log.d("AppOpenManager", "Can not show ad.");
      // This branch also runs while an ad is on screen. In that case fetchAd returns early if the
      // current ad is still under four hours old.
      fetchAd();
    }

  }

  /**
   * Does nothing until some activity has been started or resumed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    if(currentActivity != null){
      // Skips the splash screen and the ad SDK's own activity, so closing a full-screen ad does
      // not trigger another one.
      if(!(currentActivity instanceof Splash_pro)&&!currentActivity.getClass().equals(AdActivity.class)){
        showAdIfAvailable();
      }
    }
  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity  activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Any destroyed activity clears the reference, even if it is not the current one. The next
    // start or resume sets it again.
    currentActivity = null;
  }
}
