/*
 * Lets the user enter or paste a media link, sends it to a lookup service and lists the returned
 * download links in a bottom sheet; tapping one hands it to the system DownloadManager, which
 * saves it under Pictures/Media Downloader. Below the input, a two-column grid shows the files
 * already in that folder, newest first. loadSavedFiles rebuilds that grid on restart, after a
 * matching completed download and on a RESULT_FIRST_USER result. Links to YouTube or Blogger hosts
 * only get a popup dialog instead of a lookup. The download button, the response callback and the
 * sheet pass state through the fields linkList, linksSheet, linksRecycler, loadingDialog and
 * downloadId.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.com.downloder.FBInterstial;
import com.com.downloder.GetData;
import com.com.downloder.adapter.GalleryAdapter;
import com.com.downloder.adapter.QualityAdapter;
import com.com.downloder.model.FileItem;
import com.com.downloder.model.VideoLink;
import com.com.downloder.touch.RecyclerItemTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsActivity extends AppCompatActivity {

    EditText urlInput;
    /**
     * Url of the first link in the latest successful lookup. It is static, so every instance of
     * this screen shares it, and the Watch button passes it on as "playurl".
     */
    public static String firstLinkUrl;

    /**
     * One dialog field serves all three branches of the download button: the loading dialog for
     * lookups and the popups for YouTube and Blogger links. Its close and dismiss calls act on
     * whichever dialog was created last.
     */
    AlertDialog loadingDialog;
    /**
     * Links parsed from the latest lookup, in response order. The sheet's adapter and the item
     * taps both index into this same list.
     */
    ArrayList<VideoLink> linkList;
    public RecyclerView linksRecycler;
    GetData dataStore;

    /**
     * A new sheet is created on each lookup tap, so this field and linksRecycler always refer to
     * the newest one.
     */
    BottomSheetDialog linksSheet;
    public GalleryAdapter filesAdapter;
    public RecyclerView filesRecycler;
    /**
     * Id of the most recently enqueued download. downloadReceiver only reacts to a completion
     * carrying this id, so if a second download starts before the first ends, only the second one
     * refreshes the grid.
     */
    public long downloadId;

    /**
     * Listing from the last loadSavedFiles call; only read inside that method.
     */
    private File[] savedFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        FBInterstial.getInstance().init(this);
        dataStore = new GetData(this);

        // Installs a VM policy with no checks, replacing whatever policy was active for the
        // process. One effect is that the file Uris built in loadSavedFiles no longer trip the
        // platform's file-uri-exposure check if they are passed to another app.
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

        urlInput = findViewById(R.id.url);

        // Text from sharedFile.sharedText prefills the input only when it is not empty; otherwise
        // the box keeps its layout default.
        if (!TextUtils.isEmpty(sharedFile.sharedText)) {
            urlInput.setText("");
            urlInput.setText(sharedFile.sharedText);
        }

        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
            }
        });

        Button paste = findViewById(R.id.past);
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: if the box has text it is cleared, and if the box is empty
                // the first clipboard item is pasted. Any exception, such as the
                // NullPointerException from a clip item that holds no text, is swallowed and the
                // box stays as it was.
                try {
                    if (urlInput.getText().toString().length() != 0) {
                        urlInput.getText().clear();
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = clipboard.getPrimaryClip();
                        if (clip != null) {
                            urlInput.setText(clip.getItemAt(0).getText().toString());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        Button download = findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputUrl = urlInput.getText().toString();
                // Instagram post links are rewritten before any check, e.g. a path like /p/ABC/
                // becomes /tv/ABC/. Other links pass unchanged, and an empty input cannot match
                // here.
                if (inputUrl.contains("instagram.com")) {
                    inputUrl = inputUrl.replace("/p/", "/tv/");
                }
                if (inputUrl.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else if (inputUrl.contains("youtube") || inputUrl.contains("youtu")) {
                    LayoutInflater inflater = LayoutInflater.from(VideoDetailsActivity.this);
                    View subview = inflater.inflate(R.layout.popup, (ViewGroup) findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailsActivity.this);
                    builder.setView(subview);
                    ImageView close = subview.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    loadingDialog = builder.create();
                    loadingDialog.show();
                } else if (inputUrl.contains("blogger") || inputUrl.contains("blogspot")) {
                    LayoutInflater inflater = LayoutInflater.from(VideoDetailsActivity.this);
                    View subview = inflater.inflate(R.layout.popup1, (ViewGroup) findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailsActivity.this);
                    builder.setView(subview);
                    ImageView close = subview.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    loadingDialog = builder.create();
                    loadingDialog.show();
                } else {
                    // For every other link the loading dialog is shown first, then the sheet is
                    // built but kept hidden so the response callback can fill and show it.
                    LayoutInflater inflater = LayoutInflater.from(VideoDetailsActivity.this);
                    View subview = inflater.inflate(R.layout.my_dialog, (ViewGroup) findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailsActivity.this);
                    builder.setView(subview);
                    loadingDialog = builder.create();
                    loadingDialog.show();

                    linksSheet = new BottomSheetDialog(VideoDetailsActivity.this);
                    linksSheet.setContentView(getLayoutInflater().inflate(R.layout.activity_rec, null));
                    // The sheet is not cancelable, so only the close icon or a tap on a link
                    // dismisses it.
                    linksSheet.setCancelable(false);
                    LinearLayout watch = linksSheet.findViewById(R.id.watch);
                    ImageView close = linksSheet.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (linksSheet.isShowing()) {
                                linksSheet.dismiss();
                            }
                        }
                    });

                    linksRecycler = linksSheet.findViewById(R.id.recycler);

                    //making network call
                    Log.e("strrrrrr", "https://api.example/videodownloader/system/api.php?url=" + inputUrl);
                    // the pasted link is encoded so that its own query parameters stay part of it
                    final String url = "https://api.example/videodownloader/system/api.php?url=" + Uri.encode(inputUrl);
                    Request<String> stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("strrrrr", ">>" + response);
                            // The loading dialog is closed before parsing, so it goes away on both
                            // the success path and the JSONException path.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            try {
                                // Expected shape: an object with a "links" array whose entries
                                // each carry string fields url, type, size and quality. A missing
                                // key or a non-JSON body throws JSONException, which ends in the
                                // Invalid URL toast without showing the sheet.
                                JSONObject obj = new JSONObject(response);
                                linkList = new ArrayList<>();
                                JSONArray jsonArray = obj.getJSONArray("links");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VideoLink link = new VideoLink();
                                    JSONObject singlelink = jsonArray.getJSONObject(i);
                                    link.setUrl(singlelink.getString("url"));
                                    link.setType(singlelink.getString("type"));
                                    link.setSize(singlelink.getString("size"));
                                    link.setQuality(singlelink.getString("quality"));
                                    linkList.add(link);
                                }
                                // An empty "links" array throws here after the loop. A result with
                                // no links therefore also ends as Invalid URL, and the sheet stays
                                // hidden.
                                firstLinkUrl = jsonArray.getJSONObject(0).getString("url");
                                showLinks();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(VideoDetailsActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(VideoDetailsActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

                    RequestQueue requestQueue = Volley.newRequestQueue(VideoDetailsActivity.this);
                    // Initial timeout of 20 seconds, one retry and a backoff multiplier of 1, so
                    // the retry also waits 20 seconds. An unresponsive server reaches the error
                    // listener after roughly 40 seconds.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
                    requestQueue.add(stringRequest);

                    // showLinks only shows the sheet after firstLinkUrl has been set, so Watch
                    // plays the first link of the current result.
                    watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(VideoDetailsActivity.this, PlayVideoActivity.class);
                            intent.putExtra("playurl", firstLinkUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                        }
                    });

                    linksRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(VideoDetailsActivity.this, linksRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // position comes from the same linkList that showLinks gave to
                            // QualityAdapter, so it maps directly to the tapped row.
                            VideoLink selectedItem = linkList.get(position);
                            // The completion receiver is registered on each tap and unregisters
                            // itself once the matching completion arrives.
                            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(selectedItem.getUrl()));
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // The name is fixed apart from the type, e.g. type "mp4" gives
                            // downloader.mp4 for every mp4 download.
                            String fileName = "downloader." + selectedItem.getType();
                            // This is the same folder loadSavedFiles lists, because the public
                            // Pictures directory sits under the external storage root. The folder
                            // is created when missing, and both branches then set the same
                            // destination.
                            File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Media Downloader");
                            if (!filePath.isDirectory()) {
                                filePath.mkdirs();
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Media Downloader/" + fileName);
                            } else {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Media Downloader/" + fileName);
                            }

                            Toast.makeText(VideoDetailsActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                            // The returned id is the value downloadReceiver compares completion
                            // broadcasts against.
                            downloadId = downloadManager.enqueue(request);
                            linksSheet.dismiss();
                        }
                    }));
                }
            }
        });
        loadAdBanner();
        hideSystemUi();
    }

    /**
     * Adds a banner built in code to the adMobView container, which must be a RelativeLayout or
     * the cast throws. The ad unit id is read from dataStore under KEY_ADMOB_BANNER_ID, so
     * dataStore has to be set first, as onCreate does.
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
     * Called from the response callback after linkList is filled. It binds the list with
     * QualityAdapter and a vertical LinearLayoutManager, then shows the hidden sheet.
     */
    public void showLinks() {
        // A lookup that answers after the screen was closed shows no sheet.
        if (isFinishing()) {
            return;
        }
        QualityAdapter adapter = new QualityAdapter(this, linkList);
        linksRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        linksRecycler.setLayoutManager(layoutManager);
        linksSheet.show();
    }

    /**
     * Listens for DownloadManager completions. For the one matching downloadId (-1 is used when
     * the extra is missing), it shows a toast, rebuilds the grid so the new file appears first,
     * and unregisters itself, so the next item tap has to register it again.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadid =
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == downloadid) {
                //download complete
                Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
                filesAdapter = new GalleryAdapter(VideoDetailsActivity.this, loadSavedFiles());
                filesRecycler.setAdapter(filesAdapter);
                context.unregisterReceiver(downloadReceiver);
            }
        }
    };

    /**
     * Text of the input as of the last download tap, after the Instagram rewrite; read only inside
     * that handler.
     */
    String inputUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER reloads the grid. Any other code leaves it as it is.
        if (resultCode == RESULT_FIRST_USER) {
            filesAdapter = new GalleryAdapter(this, loadSavedFiles());
            filesRecycler.setAdapter(filesAdapter);
        }
    }

    /**
     * Lists the download folder, sorts it newest first by last-modified time and wraps each file
     * in a FileItem with a 1-based title, name, file Uri and absolute path. When the folder is
     * missing, listFiles returns null, Arrays.sort throws, and the catch returns an empty list, so
     * the grid shows nothing.
     */
    public ArrayList<FileItem> loadSavedFiles() {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        // access the device external storage
        savedFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/Media Downloader").listFiles();
        try {
            // Sort the list of files so that latest files are first to show and oldest files last
            Arrays.sort(savedFiles, new Comparator() {
                public int compare(Object o1, Object o2) {

                    // Descending order: times 200 and 100 give -1, so the file at 200 comes first
                    // and becomes "Saved Stories: 1".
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
                // Titles follow sorted position, so each new download renumbers all older files.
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
        // The interstitial is requested before finishing. The back icon instead finishes with the
        // slide-down animation and no interstitial.
        FBInterstial.getInstance().show();
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The grid is rebuilt on every return to this screen, e.g. after PlayVideoActivity, so
        // files that appeared meanwhile are listed.
        filesAdapter = new GalleryAdapter(VideoDetailsActivity.this, loadSavedFiles());
        filesRecycler.setAdapter(filesAdapter);
    }

}
