// Stand-in for the Google Mobile Ads SDK: a() dismissed, c() shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
