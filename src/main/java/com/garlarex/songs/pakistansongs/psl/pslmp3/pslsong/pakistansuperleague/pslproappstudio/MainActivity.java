/*
 * Song list screen: a ListView backed by SongListAdapter over 20 cover drawables, a banner ad, and
 * the shared interstitial, which is shown here if it has already loaded. Tapping row i opens
 * EndResult with "Key_Position" set to i, so the list order must match EndResult's arrays. On
 * Android M and later it asks for READ_PHONE_STATE, which EndResult's call listener uses to pause
 * on incoming calls. Pressing back closes the whole task instead of returning to an earlier
 * screen.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio.adapter.SongListAdapter;

public class MainActivity extends AppCompatActivity {
    /**
     * Row positions become EndResult indexes, so this array must keep the same order and count
     * (20) as EndResult.songResources and songTitles.
     */
    public static int songImages[] ={

            R.drawable.song_1_pakistan_zindabad,R.drawable.song_2_kabhi_ungli_mat_uthana,
            R.drawable.song_3_tu_salaamat_watan,R.drawable.song_4_sada_rehna_pakistan_zindabad,
            R.drawable.song_5_i_love_my_pakistan,R.drawable.song_6_main_pakistan_hon,
            R.drawable.song_7_hum_sab_ka_pakistan,R.drawable.song_8_hum_ko_awaaz_dy_tu,
            R.drawable.song_9_mery_watan_yeh,R.drawable.song_10_shukria_pakistan,
            R.drawable.song_11_tu_hi_dildar_hai,R.drawable.song_12_tum_hi_sy_hai,
            R.drawable.song_13_yar_yaron_sy_na_ho_judaa,R.drawable.song_14_zameen_jagti_hai,
            R.drawable.song_15_naya_pakistan,R.drawable.song_16_ay_mere_watan_tez_qadam_tez_qadam_ho,
            R.drawable.song_17_kabhi_parcham_lipty_hain,
            R.drawable.song_18_hamain_payar_hai_pakistan_sy,R.drawable.song_19_alam_lahra_gay,
            R.drawable.song_20_ertugrul_ghaazi_urdu_main


    };
    ListView listView;
    AdView adView;
    Context context;
    /**
     * Asks only when the permission is not already granted. Request code 1 is the case handled in
     * onRequestPermissionsResult().
     */
    private void requestPhonePermission(){

        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        // Shows the shared ad only when one is already loaded; this screen never requests an ad
        // itself.
        if(App.interstitialAd.isLoaded()){
            App.interstitialAd.show();
        }
        App.interstitialAd.isLoaded();
        // Runtime permission prompts exist only from Android M onward; earlier versions grant the
        // permission at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPhonePermission();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context=MainActivity.this;
        SongListAdapter adapter = new SongListAdapter(this, songImages);
        listView=findViewById(R.id.Listview);
        listView.setAdapter(adapter);

        // The clicked position is passed unchanged as the track index.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent=new Intent(MainActivity.this,EndResult.class);
                // The key must match the one EndResult reads.
                intent.putExtra("Key_Position",position);
                startActivity(intent);

            }

        });
        // The banner is made visible only once an ad has loaded.
        adView = findViewById(R.id.adViewCardItem);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {

                if(adView.getVisibility() == View.GONE){
                    adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);   // Start loading the ad in the background.

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and the ones below it in the same task, so the app closes instead
        // of going back to a player screen.
        finishAffinity();
        finishActivity(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from requestPhonePermission(). An empty grantResults array, which a
        // cancelled request returns, is skipped.
        switch (requestCode){
            case 1:
                if (grantResults.length > 0) {
                    boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }

    }

}
