/*
 * Shows the files saved in Pictures/Media Downloader as a two-column grid, newest first, with a
 * banner ad, and requests an interstitial when the user leaves with the back key. loadSavedFiles
 * builds the list in onCreate and again in onRestart, so files that appeared while another screen
 * was open show up on return. The back icon skips the interstitial and finishes with a slide-down
 * animation.
 */
package com.com.downloder.activity;

import all.media.downloder.xnxnxn.R;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.downloder.FBInterstial;
import com.com.downloder.GetData;
import com.com.downloder.adapter.GalleryAdapter;
import com.com.downloder.model.FileItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ViewFilesActivity extends AppCompatActivity {

    private GalleryAdapter filesAdapter;
    private RecyclerView filesRecycler;
    /**
     * Listing from the last loadSavedFiles call; only used inside it.
     */
    private File[] savedFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_files);

        FBInterstial.getInstance().init(this);
        dataStore = new GetData(this);

        // An empty VM policy replaces the current one, as on the download screen, so the file Uris
        // carried by the items are not caught by the platform's file-uri-exposure check.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        filesRecycler = findViewById(R.id.recycler_view);
        filesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        filesRecycler.setLayoutManager(gridLayoutManager);

        //create and set adapter
        filesAdapter = new GalleryAdapter(this, loadSavedFiles());
        filesRecycler.setAdapter(filesAdapter);
        filesAdapter.notifyDataSetChanged();

        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
            }
        });
        loadAdBanner();
        hideSystemUi();
    }

    /**
     * Source of the banner ad unit id. It is set in onCreate before loadAdBanner reads it, and
     * calling loadAdBanner any earlier would throw a NullPointerException.
     */
    GetData dataStore;

    /**
     * The adMobView container must be a RelativeLayout for the cast to succeed.
     */
    public void loadAdBanner() {
        View adViewContainer = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.m);
        adView.setAdUnitId(dataStore.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        ((RelativeLayout) adViewContainer).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void hideSystemUi() {
        // API 12 to 18 hide the navigation bar, API 19 and up add sticky immersive mode. API 11
        // and below are left unchanged.
        if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        else if (Build.VERSION.SDK_INT >= 19)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Same listing as the download screen: a missing folder makes listFiles return null, the sort
     * throws, and the catch yields an empty list. Titles are 1-based by sorted position, e.g. the
     * newest file is "Saved Stories: 1".
     */
    private ArrayList<FileItem> loadSavedFiles() {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        // access the device external storage
        savedFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/Media Downloader").listFiles();
        try {
            // Sort the list of files so that latest files are first to show and oldest files last
            Arrays.sort(savedFiles, new Comparator() {
                public int compare(Object o1, Object o2) {

                    // A larger lastModified sorts first, and equal times compare as 0.
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            // navigate through the sorted list of saved files and assign each file place on the list
            for (int j = 0; j < savedFiles.length; j++) {
                File eachFile = savedFiles[j];
                FileItem fileItem = new FileItem();
                fileItem.setTitle("Saved Stories: " + (j + 1));
                fileItem.setName(eachFile.getName());
                fileItem.setUri(Uri.fromFile(eachFile));
                fileItem.setPath(savedFiles[j].getAbsolutePath());
                fileItems.add(fileItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileItems;
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before finishing, unlike on the back icon's path.
        FBInterstial.getInstance().show();
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilding on restart picks up files added while this screen was stopped.
        filesAdapter = new GalleryAdapter(this, loadSavedFiles());
        filesRecycler.setAdapter(filesAdapter);
    }
}
