/*
 * Shows one messaging app's statuses in an image tab and a video tab. onCreate maps the "type"
 * extra to a status folder and publishes it in the public static statusPath. It then links the
 * TabLayout and ViewPager both ways and finally loads a banner ad.
 */
package com.com.downloder.wastatus;

import all.media.downloder.xnxnxn.R;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.com.downloder.FBInterstial;
import com.com.downloder.GetData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class WaActivity extends AppCompatActivity {
    public static String statusPath;
    public static String type;
    GetData dataHelper;
    TabLayout tabLayout;
    ViewPager viewPager;

    public void setupAd() {
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.m);
        // dataHelper supplies the banner id, so it must be created before this runs, as onCreate
        // does.
        mAdView.setAdUnitId(dataHelper.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        adContainer.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void hideSystemUi() {
        // At most one flag set applies: API 12–18 hides the navigation bar, API 19 and up add
        // sticky immersive mode, older versions get nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown first and the activity then closes.
        FBInterstial.getInstance().show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wa);
        // The interstitial is initialised here, so it is ready before onBackPressed can show it.
        FBInterstial.getInstance().init(this);
        dataHelper = new GetData(this);
        hideSystemUi();
        // The intent must carry a "type" extra, because a null type would throw on the next
        // comparison.
        type = getIntent().getStringExtra("type");
        // The match ignores case, so "BU" also selects the business folder.
        if (type.equalsIgnoreCase("wa")) {
            statusPath = "/WhatsApp/Media/.Statuses";
        } else if (type.equalsIgnoreCase("gb")) {
            statusPath = "/GWAActivity/Media/.Statuses";
        } else if (type.equalsIgnoreCase("bu")) {
            statusPath = "/WhatsApp Business/Media/.Statuses";
        } else if (type.equalsIgnoreCase("pa")) {
            statusPath = "/parallel_intl/0/WhatsApp/Media/.Statuses";
        } else {
            // Any unrecognised type falls back to the standard folder.
            statusPath = "/WhatsApp/Media/.Statuses";
        }
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaActivity.this.finish();
                // This replaces the default exit transition with a slide-down, and it has to come
                // right after finish.
                WaActivity.this.overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab imageTab = tabLayout.newTab();
        imageTab.setText("Image ");
        tabLayout.addTab(imageTab);
        TabLayout.Tab videoTab = tabLayout.newTab();
        videoTab.setText("Video ");
        tabLayout.addTab(videoTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The pager gets one page per tab, two here, matching the fragments MyAdapter can build.
        viewPager.setAdapter(new MyAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager updates the selected tab, and the listener below moves the pager when
        // a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // The ad loads last, once dataHelper and the layout are ready.
        setupAd();
    }
}
