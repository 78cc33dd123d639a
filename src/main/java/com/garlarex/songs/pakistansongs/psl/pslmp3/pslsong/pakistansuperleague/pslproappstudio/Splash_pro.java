/*
 * Forwards at once to MainActivity and shows nothing itself; finishing right after the start keeps
 * this screen off the back stack, so back from the list leaves the app instead of landing here.
 */
package com.garlarex.songs.pakistansongs.psl.pslmp3.pslsong.pakistansuperleague.pslproappstudio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: opens the song list and finishes. AppOpenManager shows no app-open ad over it.
 */
public class Splash_pro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(Splash_pro.this, MainActivity.class));
        finish();
    }
}
