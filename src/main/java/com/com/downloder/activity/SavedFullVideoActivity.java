package com.com.downloder.activity;

import android.os.Bundle;

/**
 * Plays the saved video whose path comes in the "urls" extra, as PlayVideoActivity plays its link.
 */
public class SavedFullVideoActivity extends PlayVideoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("playurl", getIntent().getStringExtra("urls"));
        super.onCreate(savedInstanceState);
    }
}
