// Stand-in for the Google Mobile Ads SDK: A() closed, M() loaded; the stand-in never calls the rest.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void A() {
    }

    public void J() {
    }

    public void M() {
    }

    public void P() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
