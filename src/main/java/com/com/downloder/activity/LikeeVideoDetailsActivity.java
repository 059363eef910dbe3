/*
 * Lets the user paste a page link, extract a video address from it and save the video with the
 * system DownloadManager into a Pictures subfolder, while a two-column grid lists the files
 * already saved there. The download button picks a path by substrings of the link: two groups only
 * get an information popup, and every other link shows a loading dialog and runs PageFetchTask.
 * That task parses JSON embedded in the fetched page and either downloads video_url directly or,
 * when it is empty, queries a web API and offers the returned links in a bottom sheet. The dialog,
 * links, bottomSheet and downloadId fields carry state between these steps and the completion
 * receiver.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeeVideoDetailsActivity extends AppCompatActivity {
    /**
     * Grid of saved files; galleryAdapter is replaced by a new adapter built from loadSavedVideos
     * whenever the folder may have changed, not updated in place.
     */
    public RecyclerView gridRecycler;
    public GalleryAdapter galleryAdapter;
    String url;
    EditText urlField;
    /**
     * Last listing of the save folder, overwritten by each loadSavedVideos call; null when the
     * folder does not exist.
     */
    private File[] files;
    /**
     * Shared by every popup: the download click assigns it, and onPostExecute, the API callbacks
     * and the close buttons dismiss whichever dialog it holds at that moment.
     */
    AlertDialog dialog;
    String videoUrl;
    BottomSheetDialog bottomSheet;
    /**
     * Parsed API results; positions match the rows of the bottom sheet list, so a tapped position
     * indexes straight into this list.
     */
    ArrayList<VideoLink> links;
    public RecyclerView bottomSheetRecycler;
    /**
     * Id of the most recently enqueued download; downloadReceiver reacts only to the completion
     * carrying this id.
     */
    public long downloadId;
    GetData data;

    Document pageDocument;
    /**
     * Builds a banner in code and adds it to the adMobView container. The unit id comes from data,
     * so this must run after onCreate has created GetData, as it does at the end of onCreate.
     */
    public void loadAdBanner() {
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.m);
        String bannerAdUnitID = data.getAdmobId(GetData.KEY_ADMOB_BANNER_ID);
        adView.setAdUnitId(bannerAdUnitID);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likee_video_details);
        // Initialised here so onBackPressed can show the interstitial later.
        FBInterstial.getInstance().init(this);
        data = new GetData(this);
        // Installs a VM policy built with no detections, replacing the one in force for the
        // process, so no StrictMode VM check, such as the one on exposed file scheme Uris, stays
        // active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        gridRecycler = findViewById(R.id.recycler_view);
        gridRecycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(LikeeVideoDetailsActivity.this, 2);
        gridRecycler.setLayoutManager(layoutManager);
        // The grid is filled synchronously from disk on creation; an absent folder yields an empty
        // grid.
        galleryAdapter = new GalleryAdapter(this, loadSavedVideos());
        gridRecycler.setAdapter(galleryAdapter);
        galleryAdapter.notifyDataSetChanged();



        urlField = findViewById(R.id.url);

        // Prefills the link field from sharedFile.sharedText when that holds any text.
        if (!TextUtils.isEmpty(sharedFile.sharedText)) {
            urlField.setText("");
            urlField.setText(sharedFile.sharedText);
        }
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeeVideoDetailsActivity.this.finish();
                LikeeVideoDetailsActivity.this.overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
            }
        });
        findViewById(R.id.past).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: with text in the field it only clears it, and only an empty
                // field is filled from the clipboard.
                try {
                    if (urlField.getText().toString().length() != 0) {
                        urlField.getText().clear();
                        return;
                    }

                    ClipboardManager clipboard = (ClipboardManager) LikeeVideoDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboard.getPrimaryClip();
                    if (clipData != null) {
                        // Takes the first clip item only; an item with no text makes getText
                        // return null, and the NullPointerException is swallowed by the catch
                        // below, leaving the field empty.
                        urlField.setText(clipData.getItemAt(0).getText().toString());
                    }
                } catch (Exception e) {
                }
            }
        });

        Button downloadBtn = findViewById(R.id.download);

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = urlField.getText().toString();
                // For links of the domain tested here, a /p/ segment becomes /tv/, e.g. a link
                // ending /p/abc/ is fetched as /tv/abc/.
                if(url.contains("instagram.com")){
                    url = url.replace("/p/","/tv/");
                }
                // An empty field stops here with a toast, before any dialog or fetch.
                if (url.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Links containing either substring get an information popup only; no fetch is
                // started.
                if (url.contains("youtube")||url.contains("youtu")) {



                    View popupView = LayoutInflater.from(LikeeVideoDetailsActivity.this).inflate(R.layout.popup, findViewById(R.id.likee), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LikeeVideoDetailsActivity.this);
                    builder.setView(popupView);
                    ImageView close = popupView.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog holds this popup here because it is assigned below, before
                            // the popup can be shown and clicked.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }


                        }
                    });
                    dialog = builder.create();
                    dialog.show();

                }else


                       if (url.contains("blogger")||url.contains("blogspot")) {



                    View popupView = LayoutInflater.from(LikeeVideoDetailsActivity.this).inflate(R.layout.popup1, findViewById(R.id.likee), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LikeeVideoDetailsActivity.this);
                    builder.setView(popupView);
                    ImageView close = popupView.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }




                        }
                    });
                    dialog = builder.create();
                    dialog.show();



                }else {


                    // Every other link shows the loading dialog; it must be stored in dialog
                    // before the task starts, since onPostExecute and the API callbacks dismiss it
                    // through that field.
                    View popupView = LayoutInflater.from(LikeeVideoDetailsActivity.this).inflate(R.layout.my_dialog, findViewById(R.id.gif1), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LikeeVideoDetailsActivity.this);
                    builder.setView(popupView);
                    dialog = builder.create();
                    dialog.show();

                    // Fetches the page off the main thread; the result is handled in onPostExecute
                    // on the main thread.
                    new PageFetchTask().execute(url);
                }
            }
        });
        // Runs last, after data was created at the top of onCreate.
        loadAdBanner();
        hideSystemUi();


    }




    public void hideSystemUi() {
        int version = Build.VERSION.SDK_INT;
        // API 11 and below get no call; 12 to 18 hide the navigation bar.
        if (version > 11 && version < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (version >= 19) {
            // From API 19 the sticky immersive flag lets a swipe reveal the bars briefly and hides
            // them again without clearing the flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }


    public ArrayList<FileItem> loadSavedVideos() {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        // Built from the external storage root plus Pictures, the same folder the downloads target
        // through getExternalStoragePublicDirectory.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/Example Video Saver");
        // listFiles returns null if the folder is missing or unreadable; Arrays.sort then throws,
        // and the catch returns the still empty list.
        files = file.listFiles();
        try {
            // Newest files first
            Arrays.sort(files, new Comparator() {
                public int compare(Object obj, Object obj2) {
                    File file1 = (File) obj;
                    File file2 = (File) obj2;
                    // Descending by modification time with ties left in place, so the newer of two
                    // files compares as smaller and goes first.
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    return file1.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
            for (int i2 = 0; i2 < files.length; i2++) {
                File file3 = files[i2];
                FileItem video = new FileItem();
                // Titles number the sorted files from 1, so the newest file is Saved Stories: 1
                // and the third newest Saved Stories: 3.
                video.setTitle("Saved Stories: " + (i2 + 1));
                video.setName(file3.getName());
                video.setUri(Uri.fromFile(file3));
                video.setPath(files[i2].getAbsolutePath());
                fileItems.add(video);
            }
            return fileItems;
        } catch (Exception e) {
            e.printStackTrace();
            return fileItems;
        }
    }






    /**
     * doInBackground performs the network fetch on a worker thread, and onPostExecute does all
     * parsing, dialogs and downloads on the main thread. The task reads the url and dialog fields
     * set by the download click.
     */
    public class PageFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                // On IOException the field is cleared, so no earlier page is used. The null makes
                // onPostExecute throw at toString, and its outer catch reports "Invalid URL".
                pageDocument = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                pageDocument = null;
            }
            // The page is both stored in pageDocument and passed on to onPostExecute as likeePage.
            return pageDocument;
        }

        @Override
        public void onPostExecute(Document likeePage) {

            try {
                // Extracts the JSON assigned to window.data in the page source
                Pattern MY_PATTERN = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
                // Scans the whole serialized HTML; since dot does not cross line breaks, the
                // object must sit on one line, and the lazy quantifier ends it at the first
                // closing brace followed by a semicolon.
                Matcher m = MY_PATTERN.matcher(likeePage.toString());
                String dataObject = "";

                // When the page holds several matches only the last is kept; with none, dataObject
                // stays empty and the JSONObject constructor below throws, landing in the outer
                // catch with the Invalid URL toast.
                while (m.find()) {
                    String s = m.group();
                    s = s.replaceFirst("window.data = ", "");
                    // Removes every semicolon in the match, not only the trailing one.
                    s = s.replace(";", "");
                    dataObject = s;
                }

                JSONObject jsonObject = new JSONObject(dataObject);
                // getString throws if video_url is absent, which also ends in the outer catch.
                // Every _4 in the value is removed, e.g. a value ending clip_4.mp4 becomes
                // clip.mp4.
                videoUrl = jsonObject.getString("video_url").replace("_4", "");
                // The API fallback below therefore runs only when video_url exists but is an empty
                // string.
                if (!videoUrl.equals("")) {
                try {


                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Direct path: the file is named examplesaver.mp4 and no completion
                        // receiver is registered, so the grid refreshes only through onRestart or
                        // onActivityResult.
                        DownloadManager mManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(videoUrl));
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Example Video Saver");
                        // Both branches create the folder and set the same destination.
                        if (destination.isDirectory()) {
                            destination.mkdirs();
                            mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Example Video Saver/" + "examplesaver.mp4");

                        } else {
                            destination.mkdirs();
                            mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Example Video Saver/" + "examplesaver.mp4");
                        }
                        Toast.makeText(LikeeVideoDetailsActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                        downloadId = mManager.enqueue(mRequest);
                    Log.d("Result", videoUrl);
                }catch (Exception e){
                    e.printStackTrace();
                }
                } else {


                    // The sheet is built now but shown only after the API answers, by
                    // showDownloadOptions. Being non-cancelable, it closes only through the close
                    // button or a tapped row.
                    bottomSheet = new BottomSheetDialog(LikeeVideoDetailsActivity.this);
                    bottomSheet.setContentView(getLayoutInflater().inflate(R.layout.activity_rec, null));
                    bottomSheet.setCancelable(false);

                    LinearLayout watch = bottomSheet.findViewById(R.id.watch);
                    ImageView close = bottomSheet.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheet.isShowing()) {
                                bottomSheet.dismiss();
                            }
                        }
                    });
                    bottomSheetRecycler = bottomSheet.findViewById(R.id.recycler);



                    Log.e("strrrrrr", "https://media-api.example/videodownloader/system/api.php?url=" + url);

                    // The page link is percent encoded so it travels as a single query parameter;
                    // the log line above prints it unencoded.
                    String url1 = "https://media-api.example/videodownloader/system/api.php?url=" + Uri.encode(url);

                    // Fallback: ask the download API for the available links
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.GET,
                            url1,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Volley calls this on the main thread, so dialogs and the
                                    // sheet can be touched directly.
                                    Log.e("strrrrr", ">>" + response);
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    JSONObject result;
                                    {
                                        try {
                                            result = new JSONObject(response);
                                            // links is replaced before parsing; each entry needs
                                            // url, type, size and quality, and a missing key
                                            // throws JSONException, which shows Invalid URL and
                                            // leaves the sheet hidden.
                                            links = new ArrayList<>();
                                            JSONArray array = result.getJSONArray("links");
                                            for (int i = 0; i < array.length(); i++) {
                                                VideoLink link = new VideoLink();
                                                JSONObject object = array.getJSONObject(i);
                                                link.setUrl(object.getString("url"));
                                                link.setType(object.getString("type"));
                                                link.setSize(object.getString("size"));
                                                link.setQuality(object.getString("quality"));
                                                links.add(link);
                                            }
                                            // Stores the first link for the watch button, or null
                                            // when the array is empty.
                                            VideoDetailsActivity.firstLinkUrl = links.isEmpty() ? null : links.get(0).getUrl();
                                            showDownloadOptions();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(LikeeVideoDetailsActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(LikeeVideoDetailsActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    // A new request queue is created for each lookup.
                    RequestQueue requestQueue1 = Volley.newRequestQueue(LikeeVideoDetailsActivity.this);
                    // 20000 ms timeout, one retry, backoff multiplier 1: the retry waits up to
                    // 20000 + 20000 × 1 = 40000 ms, so a lookup can take about a minute before
                    // onErrorResponse runs.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
                    requestQueue1.add(stringRequest);

                    watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LikeeVideoDetailsActivity.this, PlayVideoActivity.class);
                            // Plays the first entry of links, which the response handler keeps
                            // in VideoDetailsActivity.firstLinkUrl.
                            intent.putExtra("playurl", VideoDetailsActivity.firstLinkUrl);
                            startActivity(intent);
                            LikeeVideoDetailsActivity.this.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                        }
                    });

                    // Row taps go through RecyclerItemTouchListener; the position indexes links,
                    // the same list the adapter in showDownloadOptions displays.
                    bottomSheetRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(LikeeVideoDetailsActivity.this, bottomSheetRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            VideoLink link = links.get(position);
                            // The receiver is registered on every tap and unregisters itself once
                            // the download with the latest downloadId finishes.
                            registerReceiver(downloadReceiver,
                                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link.getUrl()));
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // The extension is the last path part of type, e.g. type video/mp4
                            // gives new File("video/mp4").getName() = mp4 and the name
                            // examplesaver.mp4; type mp3 gives examplesaver.mp3.
                            String fileName = "examplesaver" + "." + new File(link.getType()).getName();
                            File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Example Video Saver");
                            if (destination.isDirectory()) {
                                destination.mkdirs();
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Example Video Saver/" + fileName);

                            } else {
                                destination.mkdirs();
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Example Video Saver/" + fileName);
                            }
                            Toast.makeText(LikeeVideoDetailsActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                            // Overwrites downloadId, so if a second row is tapped before the first
                            // finishes, only the later download triggers the refresh.
                            downloadId = downloadManager.enqueue(request);
                            bottomSheet.dismiss();



                        }
                    }));


                }



            } catch (Exception e) {
                // Catches any failure from the page parse or from building the sheet; a null page,
                // missing JSON or missing video_url all end with the Invalid URL toast.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(LikeeVideoDetailsActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs links, bottomSheet and bottomSheetRecycler set by onPostExecute first; it is called
     * only from the API response handler.
     */
    public void showDownloadOptions() {
        // A lookup that answers after the screen was closed shows no sheet.
        if (isFinishing()) {
            return;
        }
        // The adapter receives the same list that row taps index, keeping positions in step.
        QualityAdapter qualityAdapter = new QualityAdapter(LikeeVideoDetailsActivity.this, links);
        bottomSheetRecycler.setAdapter(qualityAdapter);
        bottomSheetRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        bottomSheet.show();
    }
    /**
     * Registered on each row tap in the bottom sheet and unregistered by itself on the matching
     * completion.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A broadcast without an id reads as -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == id) {
                Toast.makeText(ctx, "Download completed", Toast.LENGTH_SHORT).show();
                // Rebuilds the grid from disk so the finished file appears first as the newest.
                galleryAdapter = new GalleryAdapter(LikeeVideoDetailsActivity.this, loadSavedVideos());
                gridRecycler.setAdapter(galleryAdapter);
                // Stops listening after the matching completion; other completions leave the
                // receiver registered.
                ctx.unregisterReceiver(downloadReceiver);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the grid as it is.
        if (resultCode == RESULT_FIRST_USER) {
            // Reloads the folder listing into a fresh adapter.
            galleryAdapter = new GalleryAdapter(LikeeVideoDetailsActivity.this, loadSavedVideos());
            gridRecycler.setAdapter(galleryAdapter);

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the grid whenever the screen comes back, which picks up files saved by a direct
        // download, where no receiver refreshes it.
        galleryAdapter = new GalleryAdapter(LikeeVideoDetailsActivity.this, loadSavedVideos());
        gridRecycler.setAdapter(galleryAdapter);

    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial initialised in onCreate, then finishes without calling the
        // superclass method.
        FBInterstial.getInstance().show();
        finish();

    }

}
