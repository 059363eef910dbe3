/*
 * Shows one saved image full screen: the path from the "url" extra becomes a File in a one-item
 * list, handed to a ViewPager built in code with no layout file.
 */
package com.com.downloder.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.com.downloder.wastatus.CustomSliderAdapter;

import java.io.File;
import java.util.Collections;

/**
 * Shows the saved image whose path comes in the "url" extra full screen.
 */
public class SavedFullImageActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // The adapter receives a single file.
        pager.setAdapter(new CustomSliderAdapter(this, Collections.singletonList(new File(getIntent().getStringExtra("url")))));
        setContentView(pager);
    }
}
