// Stand-in for the Google Mobile Ads SDK (not served in a version with these classes): nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
