/*
 * Main screen of a media downloader: a link typed or pasted into a field is sent to a remote
 * lookup api, the returned formats are listed in a bottom sheet, and the chosen one is handed to
 * the system DownloadManager. Data moves from the download click to videoUrl, then a Volley GET,
 * then the JSON "links" array parsed into downloadLinks, then showDownloadLinks and
 * QualityAdapter; tapping a row enqueues the download, stores downloadId, and the completion
 * receiver matches that id. The click handler sets the fields loadingDialog, bottomSheetDialog,
 * recyclerView and downloadLinks, and the asynchronous response and touch handlers read them
 * later, so each new click replaces what older callbacks see. A drawer and a grid of tiles open
 * other screens, most of them only after an AdMob interstitial callback, and banner and Facebook
 * native ads load at the end of onCreate, which must create dataProvider first.
 */
package com.com.downloder.activity;

import all.media.downloder.xnxnxn.R;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.com.downloder.AdmobInterstial;
import com.com.downloder.FBInterstial;
import com.com.downloder.GetData;
import com.com.downloder.adapter.QualityAdapter;
import com.com.downloder.model.VideoLink;
import com.com.downloder.touch.RecyclerItemTouchListener;
import com.com.downloder.wastatus.WaActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Id returned by the latest DownloadManager.enqueue call. Each new download overwrites it, so
     * the receiver reacts only to the completion of the most recent one. It stays 0 until the
     * first enqueue.
     */
    public long downloadId;
    /**
     * Link field. The download button reads it, the paste button clears or fills it, and onCreate
     * may prefill it from shared text.
     */
    EditText urlInput;
    /**
     * Source of the AdMob and Facebook ad unit ids. It is created in onCreate before loadBannerAd
     * and loadNativeAd read from it.
     */
    GetData dataProvider;

    /**
     * Receives DownloadManager completion broadcasts. It is registered on every format tap and
     * unregisters itself once it sees the id of the latest enqueue.
     */
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // A broadcast without the id extra falls back to -1 in this comparison.
            if (downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                Toast.makeText(ctxt, "Download completed", Toast.LENGTH_SHORT).show();
                // Broadcasts for other ids leave the receiver registered. Only the match removes
                // it, through the context the broadcast arrived on.
                ctxt.unregisterReceiver(downloadCompleteReceiver);
            }
        }

    };

    /**
     * Link read from the field at the last download click, after the Instagram rewrite. The lookup
     * request URL is built from it.
     */
    String videoUrl;
    /**
     * Waiting dialog shown by the last download click. The response, error and close handlers read
     * this field when they run, so they act on the dialog of the latest click.
     */
    AlertDialog loadingDialog;
    /**
     * Sheet that lists the formats. It is rebuilt on every non-YouTube lookup, shown by
     * showDownloadLinks, and dismissed after a format is chosen or by its close icon.
     */
    BottomSheetDialog bottomSheetDialog;


    /**
     * Acts on a drawer menu id and then closes the drawer. Ids that match no case still close it.
     */
    private void navigateTo(int itemId) {
        Intent intent;

        switch (itemId) {

            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the store page link built from this app's own package name.
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Sharing Option"));
                break;
            case R.id.Home:
                // Home starts a fresh instance of this screen and finishes the current one, so the
                // old copy does not stay beneath the new one.
                intent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.gallery:
                intent = new Intent(this, ViewFilesActivity.class);
                startActivity(intent);

                // overridePendingTransition takes the entering animation first and this screen's
                // exit animation second. The same pair is used by every screen this class opens.
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                break;

            case R.id.whatsappstatus:
                intent = new Intent(this, WaActivity.class);
                intent.putExtra("type", "wa");
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                break;
            case R.id.nav_send:

                String packageName = getPackageName();
                // The market: scheme needs an app that handles it. If no app does, startActivity
                // throws ActivityNotFoundException.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(intent2);


                break;

        }

        // Runs after every branch of the switch, including ids that have no case.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);


    }

    /**
     * Container inside the main layout that receives the inflated native ad view.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * The ad currently being loaded. onAdLoaded compares against it so that a callback for any
     * other ad is ignored.
     */
    private NativeAd nativeAd;

    /**
     * Fills the Facebook native ad template. It inflates item_facebook_native into R.id.main,
     * places the ad-choices view, copies the ad's text fields, and registers media, icon and
     * clickable views for interaction.
     */
    private void renderNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before registerViewForInteraction is
        // called below.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.main);
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false, inflate returns the inflated LinearLayout itself, which the
        // cast needs. addView then attaches it. With true, inflate would return the parent
        // instead.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.item_facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad-choices container is emptied before the view is added, so rendering again does
        // not stack a second icon.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE hides the button but keeps its space in the layout, so the template does not
        // shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action take clicks. The media and icon views are passed
        // to the SDK separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Creates a NativeAd with the id from dataProvider and starts an asynchronous load. Rendering
     * happens only in onAdLoaded.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, dataProvider.getFacebookId(GetData.KEY_FB_NATIVE_ID));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // A failed load leaves the layout untouched and is not retried.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Stops here when nativeAd was cleared or a stale ad reports in.
                    return;
                }
                // Inflate Native Ad into Container
                renderNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }


    /**
     * Creates an AdMob banner with the banner id from dataProvider and adds it to the adMobView
     * container. The cast requires that container to be a RelativeLayout.
     */
    public void loadBannerAd() {
        View adContainer = findViewById(R.id.adMobView);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.m);
        mAdView.setAdUnitId(dataProvider.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        ((RelativeLayout) adContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads asynchronously and fills the view when it arrives.
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true tells NavigationView to show the item as selected.
        navigateTo(item.getItemId());
        return true;
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial through the singleton initialised in onCreate, then finish()
        // follows in the same call. super.onBackPressed is not used, so back always ends this
        // screen even when the drawer is open.
        FBInterstial.getInstance().show();
        finish();
    }

    /**
     * Replaced by each lookup response. The adapter, the row touch listener and the watch button
     * all read it by index.
     */
    ArrayList<VideoLink> downloadLinks;
    /**
     * Taken from the current bottom sheet before each request, so the list fills the sheet that is
     * about to open.
     */
    public RecyclerView recyclerView;

    public void showDownloadLinks() {
        // A lookup that answers after the screen was closed shows no sheet.
        if (isFinishing()) {
            return;
        }
        // The adapter wraps downloadLinks itself, so its positions match the indexes the touch
        // listener uses on the same list.
        QualityAdapter mAdapter = new QualityAdapter(this, downloadLinks);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The sheet is shown only here, after the list is built, so a failed lookup never opens
        // it.
        bottomSheetDialog.show();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The interstitial singleton receives this activity before onBackPressed can show it.
        FBInterstial.getInstance().init(this);
        // Must exist before loadBannerAd and loadNativeAd at the end of onCreate read ad ids from
        // it.
        dataProvider = new GetData(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button. syncState sets the icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        /* Keep the icons' own colors */
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);


        // Asks for storage read and write together. Both callbacks are empty, so the outcome is
        // not used and nothing below waits for the answer.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                })
                .check();


        // Installs a VM policy built with no checks enabled, replacing whatever VM policy the
        // process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        urlInput = findViewById(R.id.url);
        // TextUtils.isEmpty treats null as empty, so the field is prefilled only when
        // sharedFile.sharedText holds text.
        if (!TextUtils.isEmpty(sharedFile.sharedText)) {
            urlInput.setText("");
            urlInput.setText(sharedFile.sharedText);
        }


        Button past = findViewById(R.id.past);
        // The button toggles. A filled field is cleared, and an empty one receives the text of the
        // first clipboard item.
        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (urlInput.getText().toString().length() != 0) {
                        urlInput.getText().clear();
                    } else {

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = clipboard.getPrimaryClip();

                        if (clip != null) {
                            // Only item 0 is read. A first item with no text makes getText() null,
                            // toString throws, and the empty catch swallows it, leaving the field
                            // unchanged.
                            urlInput.setText(clip.getItemAt(0).getText().toString());
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
        Button download = findViewById(R.id.download);
        // Three outcomes: an empty link shows a toast; a YouTube link shows a dialog and sends no
        // request; any other link runs the lookup and builds the sheet.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoUrl = urlInput.getText().toString();
                // Instagram post links are requested in their /tv/ form
                if (videoUrl.contains("instagram.com")) {
                    videoUrl = videoUrl.replace("/p/", "/tv/");
                }
                if (videoUrl.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();

                } else if (videoUrl.contains("youtube") || videoUrl.contains("youtu")) {
                    // "youtu" also matches "youtube" and "youtu.be" links. These get popup1, whose
                    // only handler is the close icon.
                    View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.popup1, (ViewGroup) findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setView(dialogView);
                    ImageView close = dialogView.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field, which at this point holds the dialog just created
                            // below.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });


                    loadingDialog = builder.create();
                    loadingDialog.show();
                } else {

                    // The waiting dialog is shown before the request starts. The response or error
                    // handler dismisses it.
                    View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.my_dialog, (ViewGroup) findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setView(dialogView);
                    loadingDialog = builder.create();
                    loadingDialog.show();

                    // A new sheet is built per lookup. With setCancelable(false), back and outside
                    // taps do not close it; only the close icon or choosing a format does.
                    bottomSheetDialog = new BottomSheetDialog(MainActivity.this);
                    bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.activity_rec, null));
                    bottomSheetDialog.setCancelable(false);

                    LinearLayout watch = bottomSheetDialog.findViewById(R.id.watch);
                    ImageView close = bottomSheetDialog.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bottomSheetDialog.isShowing()) {
                                bottomSheetDialog.dismiss();
                            }
                        }
                    });
                    // Looked up in this sheet before the request, so showDownloadLinks fills the
                    // list inside the sheet it then shows.
                    recyclerView = bottomSheetDialog.findViewById(R.id.recycler);

                    Log.e("strrrrrr", "https://media-api.example/videodownloader/system/api.php?url=" + videoUrl);
                    Request<String> stringRequest = new StringRequest(Request.Method.GET, "https://media-api.example/videodownloader/system/api.php?url=" + Uri.encode(videoUrl),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("strrrrr", ">>" + response);

                                    // Dismissed before parsing, so the dialog closes even when the
                                    // body is rejected below.
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    try {
                                        // Expects an object whose "links" array holds objects with
                                        // url, type, size and quality strings. A non-JSON body, a
                                        // missing "links" key or any missing field throws
                                        // JSONException, which is handled below.
                                        JSONObject jsonObject = new JSONObject(response);
                                        // A new list per response replaces the previous lookup's
                                        // list before the rows are added.
                                        downloadLinks = new ArrayList<>();
                                        JSONArray jsonArray = jsonObject.getJSONArray("links");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            VideoLink videoLink = new VideoLink();
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            videoLink.setUrl(jsonObject1.getString("url"));
                                            videoLink.setType(jsonObject1.getString("type"));
                                            videoLink.setSize(jsonObject1.getString("size"));
                                            videoLink.setQuality(jsonObject1.getString("quality"));

                                            downloadLinks.add(videoLink);
                                        }
                                        // For example, links [A, B] set firstLinkUrl to A's url.
                                        // An empty array sets it to null, and the sheet still
                                        // opens with no rows.
                                        VideoDetailsActivity.firstLinkUrl = downloadLinks.isEmpty() ? null : downloadLinks.get(0).getUrl();
                                        showDownloadLinks();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(MainActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }

                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures, timeouts and HTTP error statuses all show the same
                            // toast as a parse failure, and the sheet is never shown.
                            Toast.makeText(MainActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();

                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                    });
                    // A fresh request queue is created on each click.
                    RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                    // Uses a 20000 ms timeout, 1 retry and a backoff multiplier of 1.0. Volley
                    // adds timeout × multiplier before the retry, so the retry waits 40000 ms,
                    // about 60 s in all before the error listener runs.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                    requestQueue.add(stringRequest);

                    // firstLinkUrl is read at tap time. Before this lookup's response arrives, it
                    // still holds the value the previous lookup left.
                    watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MainActivity.this, PlayVideoActivity.class);
                            // Plays the first link of this lookup, which the response handler
                            // keeps in VideoDetailsActivity.firstLinkUrl.
                            intent.putExtra("playurl", VideoDetailsActivity.firstLinkUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                        }
                    });

                    // Attached before the response exists. The tapped position indexes
                    // downloadLinks, the same list the adapter shows.
                    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(MainActivity.this, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            VideoLink videoLink = downloadLinks.get(position);

                            // Registered before enqueue, so a completion broadcast cannot arrive
                            // before the receiver is listening.
                            registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // The url from the response is parsed as is. DownloadManager.Request
                            // accepts only http and https URIs and throws IllegalArgumentException
                            // for others.
                            Uri uri = Uri.parse(videoLink.getUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The system notification stays visible while the download runs and
                            // after it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // The name is fixed text plus the type. For example, type "mp4" gives
                            // "downloader.mp4", so every download of the same type targets the
                            // same path.
                            String fname = "downloader" + "." + videoLink.getType();
                            // The folder in shared storage that setDestinationInExternalPublicDir
                            // below saves into.
                            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Media Downloader");
                            boolean exists = direct.isDirectory();
                            // exists records whether the folder was already there, and mkdirs
                            // creates it if it was not.
                            direct.mkdirs();
                            if (exists) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Media Downloader/" + fname);
                            } else {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Media Downloader/" + fname);
                            }

                            Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                            // The returned id is what the receiver compares against. It replaces
                            // the id of any earlier download.
                            downloadId = downloadmanager.enqueue(request);
                            // Closing the sheet after one tap means each lookup starts at most one
                            // download unless the user searches again.
                            bottomSheetDialog.dismiss();
                        }
                    }));
                }
            }
        });


        LinearLayout Facebook;
        // Each tile below opens its screen only from the onAdClosed callback passed to
        // AdmobInterstial's show, never directly from the click.
        Facebook = findViewById(R.id.fb);
        Facebook.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The platform tiles start VideoDetailsActivity and differ only in the
                        // "type" extra; likee and dailymotion use their own activities.
                        intent.putExtra("type", "facebook");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });

        LinearLayout tik;
        tik = findViewById(R.id.tiktok);
        tik.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // VideoDetailsActivity reads this "type" extra to pick the platform it
                        // works with.
                        intent.putExtra("type", "tiktok");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });

        LinearLayout instagram;
        instagram = findViewById(R.id.insta);
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // Instagram tile; the same "type" extra mechanism as the Facebook tile
                        // above.
                        intent.putExtra("type", "instagram");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });

        LinearLayout twitter;
        twitter = findViewById(R.id.twitter);
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // Twitter tile, passing "twitter" as the type.
                        intent.putExtra("type", "twitter");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });
        LinearLayout likee;
        likee = findViewById(R.id.likee);
        likee.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        // Likee opens LikeeVideoDetailsActivity, which receives "likee" as its
                        // type.
                        Intent intent = new Intent(MainActivity.this, LikeeVideoDetailsActivity.class);
                        intent.putExtra("type", "likee");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout vk;
        vk = findViewById(R.id.vk);
        vk.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The vk tile follows the same VideoDetailsActivity path with type "vk".
                        intent.putExtra("type", "vk");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout dailymotion;
        dailymotion = findViewById(R.id.dailymotion);
        dailymotion.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        // The dailymotion tile opens DailyMo and still passes a "type" extra.
                        Intent intent = new Intent(MainActivity.this, DailyMo.class);
                        intent.putExtra("type", "dailymotion");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });


        LinearLayout vimeo;
        vimeo = findViewById(R.id.vimeo);
        vimeo.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The vimeo tile passes "vimeo" to VideoDetailsActivity.
                        intent.putExtra("type", "vimeo");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });


        LinearLayout dailymotions;
        // The dailymotions view id and type are separate from the dailymotion tile above, and this
        // one goes to VideoDetailsActivity rather than DailyMo.
        dailymotions = findViewById(R.id.dailymotions);
        dailymotions.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        intent.putExtra("type", "dailymotions");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });


        LinearLayout flicker;
        flicker = findViewById(R.id.flicker);
        flicker.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // Type value "flicker", spelled as VideoDetailsActivity receives it.
                        intent.putExtra("type", "flicker");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });


        LinearLayout imgur;
        imgur = findViewById(R.id.imgur);
        imgur.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The imgur tile passes "imgur".
                        intent.putExtra("type", "imgur");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout mashable;
        mashable = findViewById(R.id.mashable);
        mashable.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The mashable tile passes "mashable".
                        intent.putExtra("type", "mashable");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout pinterest;
        pinterest = findViewById(R.id.pinterest);
        pinterest.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The pinterest tile passes "pinterest".
                        intent.putExtra("type", "pinterest");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout tumblr;
        tumblr = findViewById(R.id.tumblr);
        tumblr.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The tumblr tile passes "tumblr".
                        intent.putExtra("type", "tumblr");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout igtv;
        igtv = findViewById(R.id.igtv);
        igtv.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(MainActivity.this, VideoDetailsActivity.class);
                        // The igtv type is distinct from "instagram", although both go to
                        // VideoDetailsActivity.
                        intent.putExtra("type", "igtv");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });

        LinearLayout rate;
        rate = findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // Unlike the drawer's market: link, this store page uses an http URL,
                        // which any app that handles web links can open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                    }
                });
            }

        });

        LinearLayout howdown;
        howdown = findViewById(R.id.howto);
        howdown.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        c.c.a.a.a_2.a_3 howToDialog = new c.c.a.a.a_2.a_3(MainActivity.this);
                        howToDialog.j("How to Download Videos?");
                        howToDialog.g("1.Copy the URL which you would like to download\n2.Past the URL and select Video/ Audio Quality to Download");
                        howToDialog.i("Ok");
                        howToDialog.h("#FF4081");
                        howToDialog.f(R.drawable.loadings);
                        howToDialog.e(true);
                        howToDialog.a(new c.c.a.a.b_2() {
                            @Override
                            public void a() {

                            }
                        });
                        howToDialog.d();
                    }
                });
            }
        });


        LinearLayout download_file;
        // Opens the same files screen as the drawer's gallery item, but only after the
        // interstitial callback.
        download_file = findViewById(R.id.gallery);
        download_file.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {

                        startActivity(new Intent(MainActivity.this, ViewFilesActivity.class));
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);

                    }
                });
            }
        });


        LinearLayout send;
        // Unlike the drawer's share item, this sends the intent without a chooser. startActivity
        // throws if no app handles ACTION_SEND with text/plain.
        send = findViewById(R.id.nav_share);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


        LinearLayout parallel;
        // The WaActivity tiles differ only in their "type" extra: "pa" here, then "bu", "gb" and
        // "wa" below. The drawer's whatsappstatus item also sends "wa", but without the
        // interstitial.
        parallel = findViewById(R.id.parallel);
        parallel.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WaActivity.class);
                        intent.putExtra("type", "pa");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });


        LinearLayout business;
        business = findViewById(R.id.business);
        business.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WaActivity.class);
                        intent.putExtra("type", "bu");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });


        LinearLayout gb;
        gb = findViewById(R.id.gbwhatsapp);
        gb.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WaActivity.class);
                        intent.putExtra("type", "gb");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });


        LinearLayout whatsapp;
        whatsapp = findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WaActivity.class);
                        intent.putExtra("type", "wa");
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                });
            }
        });

        // Ads load last, once dataProvider exists and the layout is set. Both load asynchronously
        // and fill their views when they arrive.
        loadBannerAd();
        loadNativeAd();

    }


}
