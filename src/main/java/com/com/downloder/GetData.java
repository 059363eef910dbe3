/*
 * Stores ad unit IDs and a show-ads flag in the private "ADS" shared preferences, so every
 * GetData, whatever context built it, reads and writes the same values. Each save method writes
 * all four IDs of one network together, and each get method returns one ID by its key. The public
 * key strings serve both as preference keys and as the field names SplashScreen reads from the
 * config reply.
 */
package com.com.downloder;

import android.content.Context;
import android.content.SharedPreferences;

public class GetData {

    private SharedPreferences preferences;

    public static String KEY_SHOW_ADS="FT";
    public static String KEY_ADMOB_APP_ID="AA";
    public static String KEY_ENABLED="L";
    public static String KEY_ADMOB_BANNER_ID="AB";
    public static String KEY_ADMOB_INTERSTITIAL_ID="AI";
    public static String KEY_ADMOB_VIDEO_ID="AV";
    public static String KEY_FB_NATIVE_ID="FN1";
    public static String KEY_FB_NATIVE_ID_2="FN2";
    public static String KEY_FB_BANNER_ID="FNB";
    public static String KEY_FB_INTERSTITIAL_ID="FI";

    public GetData(Context context) {
        preferences = context.getSharedPreferences("ADS", Context.MODE_PRIVATE);
    }

    /**
     * Only the four AdMob keys are answered. Any other key, including a Facebook key, gives null,
     * as does a key that was never saved. A null key throws NullPointerException at key.equals.
     */
    public String getAdmobId(String key){
        if (key.equals(KEY_ADMOB_APP_ID))
            return preferences.getString(KEY_ADMOB_APP_ID,null);
        else if (key.equals(KEY_ADMOB_BANNER_ID))
            return preferences.getString(KEY_ADMOB_BANNER_ID,null);
        else if (key.equals(KEY_ADMOB_INTERSTITIAL_ID))
            return preferences.getString(KEY_ADMOB_INTERSTITIAL_ID,null);
        else if (key.equals(KEY_ADMOB_VIDEO_ID))
            return preferences.getString(KEY_ADMOB_VIDEO_ID,null);
        else return null;
    }

    /**
     * Only the four Facebook keys are answered. Any other key, or one never saved, gives null.
     */
    public String getFacebookId(String key){
        if (key.equals(KEY_FB_NATIVE_ID))
            return preferences.getString(KEY_FB_NATIVE_ID,null);
        else if (key.equals(KEY_FB_NATIVE_ID_2))
            return preferences.getString(KEY_FB_NATIVE_ID_2,null);
        else if (key.equals(KEY_FB_BANNER_ID))
            return preferences.getString(KEY_FB_BANNER_ID,null);
        else if (key.equals(KEY_FB_INTERSTITIAL_ID))
            return preferences.getString(KEY_FB_INTERSTITIAL_ID,null);
        else return null;
    }

    public void setShowAds(Boolean bool){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(KEY_SHOW_ADS,bool);
        // commit writes synchronously and returns only once the change is stored, unlike apply.
        editor.commit();
    }

    public boolean isShowAds(){
        // Defaults to true, so ads count as enabled until a value has been saved.
        return preferences.getBoolean(KEY_SHOW_ADS,true);
    }

    /**
     * Storing an empty string keeps "" under the key, and the get methods then return it in place
     * of null.
     */
    public void saveAdmobIds(String app_id,String banner_id,String interstitial_id,String video_id){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(KEY_ADMOB_APP_ID,app_id);
        editor.putString(KEY_ADMOB_BANNER_ID,banner_id);
        editor.putString(KEY_ADMOB_INTERSTITIAL_ID,interstitial_id);
        editor.putString(KEY_ADMOB_VIDEO_ID,video_id);
        editor.commit();
    }

    public void saveFacebookIds(String native_id,String native_id_2,String banner_id,String interstitial_id){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(KEY_FB_NATIVE_ID,native_id);
        editor.putString(KEY_FB_NATIVE_ID_2,native_id_2);
        editor.putString(KEY_FB_BANNER_ID,banner_id);
        editor.putString(KEY_FB_INTERSTITIAL_ID,interstitial_id);
        editor.commit();
    }

}
