/*
 * Displays the activity_gallery layout and adds no behaviour of its own beyond standard activity
 * setup.
 */
package com.com.downloder.activity;

import all.media.downloder.xnxnxn.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
    }
}
