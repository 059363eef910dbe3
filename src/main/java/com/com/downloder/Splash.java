/*
 * Menu screen shown after the config step. onCreate starts the AdMob interstitial, a banner and a
 * native ad, using IDs from GetData, and then wires four buttons. One button shows the
 * interstitial and opens MainActivity once it closes, or at once when none is ready. The other
 * three offer the app's store link through one fixed messaging app, the system share sheet, or a
 * view intent. The native ad is drawn only after its load callback confirms it is the ad this
 * activity requested. Back leaves the whole task.
 */
package com.com.downloder;

import all.media.downloder.xnxnxn.R;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.com.downloder.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Splash extends AppCompatActivity {
    RelativeLayout tutorialButton, programButton, importantQuestionButton, quizButton;
    GetData data;

    public void hideSystemUi() {
        // From API 12 to 18 only the navigation bar is hidden, and it returns on the next touch.
        // From API 19, immersive sticky keeps it hidden and lets a swipe show it for a while. At
        // API 11 and below nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task, so
        // back exits instead of returning to an earlier screen.
        finishAffinity();
    }

    public void loadBannerAd() {
        // The banner is created in code and added to the view with this id, so that view must be a
        // RelativeLayout in the splash layout or the cast fails.
        View adMobView = findViewById(R.id.adMobView);
        AdView mAdMobView = new AdView(this);
        mAdMobView.setAdSize(AdSize.m);
        mAdMobView.setAdUnitId(data.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        ((RelativeLayout) adMobView).addView(mAdMobView);

        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdMobView.loadAd(mAdRequest);
    }

    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adLayout;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        hideSystemUi();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        data = new GetData(this);
        // data must be set before loadBannerAd and loadNativeAd read IDs from it. The SDK
        // initialize call comes before the native ad load that depends on it.
        AdmobInterstial.getInstance().init(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        loadBannerAd();
        loadNativeAd();

        tutorialButton = findViewById(R.id.btn_tutorial);
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening MainActivity is placed in the close listener, which show calls at once
                // when no ad is loaded, so this button works with or without an ad.
                AdmobInterstial.getInstance().show(new AdmobInterstial.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        programButton = findViewById(R.id.btn_program);
        programButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareBody = getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Naming one package skips the chooser. If that app is missing, startActivity
                // throws ActivityNotFoundException, and the catch turns it into a toast.
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try {
                    startActivity(sharingIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        importantQuestionButton = findViewById(R.id.btn_imp_que);
        importantQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String message = getString(R.string.app_name) + "\n" + "\n" +
                        "Download This Application"
                        + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                // No package is set, so the system lets the user pick any app that accepts plain
                // text.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        quizButton = findViewById(R.id.btn_quiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(browserIntent);
            }
        });

    }

    private void loadNativeAd() {
        nativeAd = new NativeAd(this, data.getFacebookId(GetData.KEY_FB_NATIVE_ID));
        NativeAdListener nativeAdListener = new NativeAdListener() {


            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored, so only the ad held in nativeAd
                // is rendered.
                if (nativeAd == null || nativeAd != ad) {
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
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    private void renderNativeAd(NativeAd ad) {
        // Unregistering first releases any views a previous render tied to this ad, before the new
        // layout is registered below.
        ad.unregisterView();
        nativeAdLayout = findViewById(R.id.splsh);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with attachToRoot false and then added by hand, so it takes its
        // layout params from nativeAdLayout and is added only once.
        adLayout = (LinearLayout) inflater.inflate(R.layout.item_facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adLayout);

        // The AdChoices container is found through the activity, not adLayout, and is cleared
        // before adding so that repeated renders do not stack options views.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // Without a call to action, the button stays in the layout but is invisible, so it keeps
        // its space.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button are registered as clickable. The media and icon views are
        // passed separately for the SDK to fill.
        ad.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }
}
