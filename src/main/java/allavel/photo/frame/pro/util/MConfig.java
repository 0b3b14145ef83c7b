package allavel.photo.frame.pro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.bramerel.frame.lib.NativeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide settings: the store the build targets, the cross-promotion API and what is kept of its
 * answers, and the rating state.
 */
public class MConfig {

    public enum AppMode {
        PLAYSTORE, APPSTOREVN, SAMSUNGSTORE
    }

    public static AppMode appMode = AppMode.PLAYSTORE;

    /**
     * Host of the cross-promotion API: endpoint names are appended to it. The system property
     * photoframe.api.host sets it, or it is assigned before the fetches run.
     */
    public static String apiHost = System.getProperty("photoframe.api.host", "http://localhost:8080/");

    public static char[] urlAdsAdmobID = new char[]{'a', 'p', 'i', 'A', 'd', 'm', 'o', 'b', 'I', 'D'};
    public static char[] urlAdsOrder = new char[]{'a', 'p', 'i', 'A', 'd', 's', 'O', 'r', 'd', 'e', 'r'};
    public static char[] urlAdsSamsungStore = new char[]{'a', 'p', 'i', 'A', 'p', 'p', 'S', 'a', 'm', 's', 'u', 'n', 'g', 'S', 't', 'o', 'r', 'e'};
    public static char[] urlAdsExit = new char[]{'a', 'p', 'i', 'A', 'd', 's', 'E', 'x', 'i', 't'};

    private static final String PREF_NAME = "mconfig";
    private static final String KEY_ADS_OFFLINE = "ads_offline";
    private static final String KEY_ADS_ORDER = "ads_order";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_VOTED = "voted";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * With no Context there is nothing to check and the answer is true. Otherwise it tells whether
     * the device has a connected network.
     */
    public static boolean getConnectionStatus(Context... contexts) {
        if (contexts == null || contexts.length == 0 || contexts[0] == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) contexts[0].getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCommonApiUrl(char[] endpoint) {
        return apiHost + new String(endpoint);
    }

    /**
     * The last app list that was fetched and parsed, or null when none is stored.
     */
    public static JSONObject getAdsRespondeOffline(Context context) {
        String stored = getPref(context).getString(KEY_ADS_OFFLINE, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setAdsRespondeOffline(Context context, JSONObject jsonObject) {
        getPref(context).edit().putString(KEY_ADS_OFFLINE, jsonObject.toString()).apply();
    }

    public static void setAdsOrder(Context context, int order) {
        getPref(context).edit().putInt(KEY_ADS_ORDER, order).apply();
    }

    /**
     * On the first launch only, fetches the promoted-app list into the offline store. It does
     * network work, so it runs off the main thread.
     */
    public static void getOlalaPackageFirstTime(Context context) {
        SharedPreferences pref = getPref(context);
        if (!pref.getBoolean(KEY_FIRST_TIME, true)) {
            return;
        }
        pref.edit().putBoolean(KEY_FIRST_TIME, false).apply();
        String url = getCommonApiUrl(NativeConfig.urlAds);
        RestClient client = new RestClient(url);
        client.get(url);
        if (client.getResponse() == null) {
            return;
        }
        try {
            setAdsRespondeOffline(context, new JSONObject(client.getResponse()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page of the package. Voting for this app's own package is remembered, so the
     * vote dialog is not offered again.
     */
    public static void voteApp(Activity activity, String packageName) {
        if (packageName.equals(activity.getPackageName())) {
            getPref(activity).edit().putBoolean(KEY_VOTED, true).apply();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * True while the user has not rated the app.
     */
    public static boolean checkDisplayVoteAppMode(Context context) {
        return !getPref(context).getBoolean(KEY_VOTED, false);
    }
}
