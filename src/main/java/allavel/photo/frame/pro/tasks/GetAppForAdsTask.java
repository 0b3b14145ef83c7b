/*
 * Fills a caller-supplied Vector of PomCoongAppModel entries from a remote ad list. The vector is
 * shared by reference, so the caller sees the entries once the task finishes. The parsed JSON is
 * also passed to MConfig.setAdsRespondeOffline and becomes the task result.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import com.bramerel.frame.lib.NativeConfig;

import java.util.Vector;

import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.MParser;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppForAdsTask extends MAsyncTask {
  /**
   * Owned by the caller; the task only adds to it, and a non-empty vector means no request is
   * made.
   */
  private Vector<PomCoongAppModel> vtAppAds;
  private Context mContext;

  public GetAppForAdsTask(Context context, Vector<PomCoongAppModel> vt) {
    super();
    this.mContext = context;
    this.vtAppAds = vt;
  }

  @Override
  protected Object getResult() {
    JSONObject jsonObject = null;
    try {
      if (MConfig.appMode == MConfig.AppMode.APPSTOREVN) {
        Thread.sleep(1000);
      } else {
        if (vtAppAds.size() <= 0) {
          String url = null;
          // PLAYSTORE uses NativeConfig's URL and SAMSUNGSTORE its own; any other mode leaves url
          // null before RestClient is built.
          switch (MConfig.appMode) {
            case PLAYSTORE:
              url = MConfig.getCommonApiUrl(NativeConfig.urlAds);
              break;
            case APPSTOREVN:
              url = MConfig.getCommonApiUrl(NativeConfig.urlAds);
              break;
            case SAMSUNGSTORE:
              url = MConfig.getCommonApiUrl(MConfig.urlAdsSamsungStore);
              break;
            default:
              break;
          }
          RestClient client = new RestClient(url);
          client.get(url);
          if (client.getResponse() == null) {
            return jsonObject;
          }
          try {
            jsonObject = new JSONObject(client.getResponse());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          if (jsonObject == null) {
            return jsonObject;
          }
          Logger.d(this.getClass(), "jsonObject = " + jsonObject);
          MParser.parseListAdsModel(mContext, jsonObject, vtAppAds);
          MConfig.setAdsRespondeOffline(mContext, jsonObject);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return jsonObject;
  }
}
