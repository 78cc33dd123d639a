// Stand-in for the Google Mobile Ads SDK: shows a plain placeholder and reports when it closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
    /** Run once when the ad on screen closes. */
    private static Runnable onClose;

    public static void closeWith(Runnable closed) {
        onClose = closed;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView placeholder = new TextView(this);
        placeholder.setText("Ad");
        setContentView(placeholder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable closed = onClose;
        onClose = null;
        if (closed != null) {
            closed.run();
        }
    }
}
