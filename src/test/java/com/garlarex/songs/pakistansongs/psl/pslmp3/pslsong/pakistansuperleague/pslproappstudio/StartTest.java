/*
 * One end-to-end Robolectric test of launch: the launcher intent starts Splash_pro, which hands
 * off to MainActivity, and a tap on a row starts EndResult for that row. Along the way it checks
 * the list screen's custom action bar title and its 20 rows. It also checks that the screen is
 * kept on, that a permission is requested with request code 1, and that both an empty and a
 * granted permission result are accepted without failing.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheListAndARowOpensItsSong() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash_pro splash = Robolectric.buildActivity(Splash_pro.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, list).setup().get();
        ActionBar actionBar = main.getSupportActionBar();
        // Only the custom view is shown, so the title text comes from that TextView, not from the
        // bar's own title.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, actionBar.getDisplayOptions());
        assertEquals(app.getString(R.string.app_name), ((TextView) actionBar.getCustomView()).getText());
        ListView listView = main.findViewById(R.id.Listview);
        // A ListView builds no children until it is laid out; populateItems makes Robolectric
        // create every row.
        shadowOf(listView).populateItems();
        assertEquals(20, listView.getAdapter().getCount());
        assertEquals(20, listView.getChildCount());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // An empty result, as when the request is interrupted, must not crash.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        shadowOf(listView).performItemClick(7);
        Intent song = shadowOf(app).getNextStartedActivity(); // the latest first
        assertEquals(EndResult.class.getName(), song.getComponent().getClassName());
        assertEquals(7, song.getIntExtra("Key_Position", -1));
    }
}
