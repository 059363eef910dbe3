/*
 * First screen. onCreate posts the package name and a developer string from resources through
 * Volley, and the reply decides where to go. "NoData" clears the stored ad IDs and opens
 * MainActivity. Any other reply is parsed as a JSON array whose objects saveConfig writes through
 * GetData before opening Splash. A network error either shows the no-network layout or opens
 * MainActivity, depending on the stored show-ads flag. Each path that opens another screen calls
 * finish, so back does not return here.
 */
package com.com.downloder;

import all.media.downloder.xnxnxn.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.com.downloder.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {


    String packageName;
    String developer;
    GetData data;
    RelativeLayout splashLayout, noNetworkLayout;

    public void saveConfig(JSONArray jsonArray) {

        Log.e("JSONArraySize", jsonArray.length() + "");
        // Each object overwrites the IDs saved by the one before it, so the last complete entry
        // wins. An object missing a key throws JSONException at that key: IDs already saved stay,
        // and the rest of that object is skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.e("ADDDDDD", jsonObject.getString(GetData.KEY_ADMOB_APP_ID));
                String enabled = jsonObject.getString(GetData.KEY_ENABLED);
                Log.e("ADDDDDD", jsonObject.getString(GetData.KEY_ENABLED));
                // Any value other than the text "true", for example "false", clears both networks'
                // IDs to empty strings.
                if (enabled.equals("true")) {
                    data.saveAdmobIds(jsonObject.getString(GetData.KEY_ADMOB_APP_ID),
                            jsonObject.getString(GetData.KEY_ADMOB_BANNER_ID),
                            jsonObject.getString(GetData.KEY_ADMOB_INTERSTITIAL_ID),
                            jsonObject.getString(GetData.KEY_ADMOB_VIDEO_ID));

                    data.saveFacebookIds(jsonObject.getString(GetData.KEY_FB_NATIVE_ID),
                            jsonObject.getString(GetData.KEY_FB_NATIVE_ID_2),
                            jsonObject.getString(GetData.KEY_FB_BANNER_ID),
                            jsonObject.getString(GetData.KEY_FB_INTERSTITIAL_ID));
                    data.setShowAds(false);

                } else {
                    data.saveAdmobIds("", "", "", "");
                    data.saveFacebookIds("", "", "", "");
                    data.setShowAds(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Splash opens even when the array is empty or every object failed to parse.
        Intent intent = new Intent(SplashScreen.this, Splash.class);
        startActivity(intent);
        finish();

    }

    public void fetchConfig(final String packageName, final String developer) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://config.example/config.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("responseJson", response);
                    // The comparison is exact, so "NoData" with extra whitespace or different case
                    // falls through to JSON parsing.
                    if (response.equals("NoData")) {

                        data.saveAdmobIds("", "", "", "");
                        data.saveFacebookIds("", "", "", "");
                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other reply is parsed as a JSON array. If parsing fails, the
                        // reply is taken as no data and MainActivity opens.
                        JSONArray jsonArray = new JSONArray(response);
                        saveConfig(jsonArray);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // isShowAds defaults to true, so on a first run with nothing saved a network error
                // shows the no-network layout. Once saveConfig has stored false, the same error
                // opens MainActivity instead.
                if (data.isShowAds()) {
                    // Handler() binds to the current thread's looper. Volley delivers callbacks on
                    // the main thread, so the 500 ms delay and the view changes run there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            noNetworkLayout.setVisibility(View.VISIBLE);
                            splashLayout.setVisibility(View.GONE);
                        }
                    }, 500);

                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 500);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", packageName);
                map.put("devloper", developer);
                return map;
            }
        };
        // A new request queue is built on each call.
        Volley.newRequestQueue(SplashScreen.this).add(stringRequest);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        data = new GetData(this);
        packageName = getPackageName();
        developer = getResources().getString(R.string.DEVE);
        noNetworkLayout = findViewById(R.id.Rlt_noNetwork);
        splashLayout = findViewById(R.id.layout_splash);
        fetchConfig(packageName, developer);
    }
}
