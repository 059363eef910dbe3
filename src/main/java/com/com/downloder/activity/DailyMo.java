/*
 * Lets the user paste a video page link, sends it to a remote web page whose HTML is scraped for a
 * direct download link, and hands that link to the system DownloadManager, which saves into a
 * folder under the public Pictures directory. The grid of saved files is rebuilt from that folder
 * by loadSavedFiles when the activity is created or restarted, when a RESULT_FIRST_USER result
 * comes back, and when the completion broadcast for the enqueued download arrives. The download
 * button sends YouTube and Blogger links to an info popup and every other link to
 * fetchDownloadLink, which works on a background thread and posts back to the UI thread.
 */
package com.com.downloder.activity;

import all.media.downloder.xnxnxn.R;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DailyMo extends AppCompatActivity {
    public GalleryAdapter adapter;
    AlertDialog dialog;
    /**
     * Id returned by the latest enqueue. The receiver compares completion broadcasts against it,
     * so only that download refreshes the grid.
     */
    public long downloadId;
    GetData dataSource;
    EditText urlInput;
    private File[] files;
    public RecyclerView recyclerView;
    String url;
    /**
     * Registered right after each enqueue and unregistered by itself on the matching completion,
     * so a broadcast for another download leaves it registered and waiting. A broadcast without
     * the id extra reads as -1.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DailyMo.this.downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
                adapter = new GalleryAdapter(DailyMo.this, loadSavedFiles());
                recyclerView.setAdapter(adapter);
                // Pairs with the registerReceiver call in fetchDownloadLink. The next enqueue
                // registers it again.
                context.unregisterReceiver(DailyMo.this.downloadReceiver);
            }
        }
    };

    /**
     * Adds a banner AdView to the adMobView container, using the banner unit id read from
     * dataSource, so dataSource must be set before this runs, as onCreate does.
     */
    public void loadAd() {
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.m);
        adView.setAdUnitId(dataSource.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Above API 11 and below 19 it hides the navigation bar. From 19 on it adds sticky immersive
     * mode. At 11 or below nothing is changed.
     */
    public void applyImmersiveMode() {
        int i = Build.VERSION.SDK_INT;
        if (i <= 11 || i >= 19) {
            if (i >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Lists the app's folder under external Pictures, sorts it newest first and makes one FileItem
     * per file, titled by its 1-based position, so the third newest becomes "Saved Stories: 3". If
     * the folder does not exist, listFiles gives null, Arrays.sort then throws, and the catch
     * returns the empty list.
     */
    public ArrayList<FileItem> loadSavedFiles() {
        ArrayList<FileItem> arrayList = new ArrayList<>();
        // The listing is also kept in the files field, which is replaced on every call.
        this.files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/Acme Media Downloader").listFiles();
        try {
            // Newest files first
            Arrays.sort(this.files, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    // Equal timestamps return 0. The object sort is stable, so tied files keep the
                    // order listFiles gave them.
                    return file.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
            int i = 0;
            while (true) {
                if (i >= this.files.length) {
                    return arrayList;
                }
                File file = this.files[i];
                FileItem fileItem = new FileItem();
                StringBuilder sb = new StringBuilder();
                sb.append("Saved Stories: ");
                // i2 is both the shown number and the next index, so titles count from 1 while
                // indexes count from 0.
                int i2 = i + 1;
                sb.append(i2);
                fileItem.setTitle(sb.toString());
                fileItem.setName(file.getName());
                fileItem.setUri(Uri.fromFile(file));
                fileItem.setPath(this.files[i].getAbsolutePath());
                arrayList.add(fileItem);
                i = i2;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Runs the page request off the UI thread, then enqueues the download on the UI thread. A
     * 20000 value is passed as the connection's timeout setting. A page that can't be fetched or
     * has no download link gives "Invalid URL" and no download.
     */
    public void fetchDownloadLink(final String str) {
        new Thread(new Runnable(){

            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                try {
                    // Uri.encode percent-encodes the input, so its slashes and query characters
                    // stay inside the url parameter.
                    Connection connection = Jsoup.connect("https://dmvideo.download/?url=" + Uri.encode(str) + "\n");
                    connection.timeout(20000);
                    Document document = connection.get();
                    // Takes the href of the first large button inside the first col-md-8 div of
                    // the second section that has a class attribute. If an element is missing,
                    // get(1) throws IndexOutOfBoundsException, or first() returns null and the
                    // next call throws NullPointerException. The RuntimeException catch below
                    // handles both.
                    sb.append(document.select("section[class]").get(1).select("div.col-md-8").first().select("a.btn-lg").first().attr("href"));
                    sb.append("\n");
                } catch (IOException | RuntimeException e2) {
                    sb.append("Error : ");
                    sb.append(e2.getMessage());
                    sb.append("\n");
                }
                DailyMo.this.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        if (sb.toString().startsWith("Error : ")) {
                            Toast.makeText(DailyMo.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DownloadManager downloadManager = (DownloadManager) DailyMo.this.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sb.toString()));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                        sb2.append("/Acme Media Downloader");
                        File file = new File(sb2.toString());
                        // Creates the target folder before the request so DownloadManager has a
                        // directory to write into. When the folder already exists, mkdirs just
                        // returns false.
                        file.mkdirs();
                        // Every download is given the same file name inside the folder.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Acme Media Downloader/" + "acmedownloader.mp4");
                        Toast.makeText(DailyMo.this, "Download Started", Toast.LENGTH_SHORT).show();
                        // The id is stored before the receiver is registered, so the completion
                        // check compares against this download.
                        DailyMo.this.downloadId = downloadManager.enqueue(request);
                        DailyMo.this.registerReceiver(DailyMo.this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        Log.d("Result", sb2.toString());
                    }
                });
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER triggers a reload. The request code is ignored.
        if (resultCode == RESULT_FIRST_USER) {
            this.adapter = new GalleryAdapter(this, loadSavedFiles());
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void onBackPressed() {
        FBInterstial.getInstance().show();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_daily_mo);
        // Initialises the interstitial singleton with this activity so onBackPressed can show it
        // later.
        FBInterstial.getInstance().init(this);
        // Must be ready before loadAd, at the end of onCreate, reads the banner id from it.
        dataSource = new GetData(this);
        // Installs the policy from an empty builder, so no VM checks are active. GalleryAdapter
        // installs the same policy when binding.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new GalleryAdapter(this, loadSavedFiles());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

        this.urlInput = findViewById(R.id.url);

        // Text shared into the app prefills the input. Clearing and then setting leaves only the
        // shared text in the field.
        if (!TextUtils.isEmpty(sharedFile.sharedText)) {
            this.urlInput.setText("");
            this.urlInput.setText(sharedFile.sharedText);
        }

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyMo.this.finish();
                DailyMo.this.overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
            }
        });
        // The paste button toggles. With text present it clears the field, and only an empty field
        // is filled from the clipboard's first item. Any failure, such as a first item with no
        // text, is swallowed.
        findViewById(R.id.past).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (DailyMo.this.urlInput.getText().toString().length() != 0) {
                        DailyMo.this.urlInput.getText().clear();
                        return;
                    }
                    ClipData primaryClip = ((ClipboardManager) DailyMo.this.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                    if (primaryClip != null) {
                        DailyMo.this.urlInput.setText(primaryClip.getItemAt(0).getText().toString());
                    }
                } catch (Exception e2) {
                }
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the input fresh on each tap. Instagram post links have /p/ rewritten to
                // /tv/ before any other check.
                DailyMo.this.url = DailyMo.this.urlInput.getText().toString();
                if (DailyMo.this.url.contains("instagram.com")) {
                    DailyMo.this.url = DailyMo.this.url.replace("/p/", "/tv/");
                }
                // The empty check comes after the rewrite, which cannot make an empty string
                // non-empty.
                if (DailyMo.this.url.isEmpty()) {
                    Toast.makeText(DailyMo.this.getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                    return;
                }
                // YouTube and Blogger links only get the info popup
                if (DailyMo.this.url.contains("youtube") || DailyMo.this.url.contains("youtu")) {
                    // The "youtu" substring also covers short share links.
                    View popupView = LayoutInflater.from(DailyMo.this).inflate(R.layout.popup1, (ViewGroup) DailyMo.this.findViewById(R.id.dailymotion), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(DailyMo.this);
                    builder.setView(popupView);
                    popupView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DailyMo.this.dialog.isShowing()) {
                                DailyMo.this.dialog.dismiss();
                            }
                        }
                    });
                    // The dialog field is assigned before any close tap can happen, since the
                    // close listener reads it.
                    DailyMo.this.dialog = builder.create();
                    DailyMo.this.dialog.show();
                } else if (DailyMo.this.url.contains("blogger") || DailyMo.this.url.contains("blogspot")) {
                    View popupView2 = LayoutInflater.from(DailyMo.this).inflate(R.layout.popup1, (ViewGroup) DailyMo.this.findViewById(R.id.dailymotion), false);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(DailyMo.this);
                    builder2.setView(popupView2);
                    popupView2.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DailyMo.this.dialog.isShowing()) {
                                DailyMo.this.dialog.dismiss();
                            }
                        }
                    });
                    DailyMo.this.dialog = builder2.create();
                    DailyMo.this.dialog.show();
                } else {
                    // Every other link, including ones from unknown hosts, is sent for scraping.
                    Toast.makeText(DailyMo.this, "Checking URL", Toast.LENGTH_SHORT).show();
                    DailyMo.this.fetchDownloadLink(DailyMo.this.url);
                }
            }
        });
        loadAd();
        applyImmersiveMode();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to the activity rebuilds the grid from disk, which picks up files added or
        // removed while it was stopped.
        this.adapter = new GalleryAdapter(this, loadSavedFiles());
        this.recyclerView.setAdapter(this.adapter);
    }
}
