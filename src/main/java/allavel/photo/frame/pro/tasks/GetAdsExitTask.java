/*
 * Runs in the background to fetch the exit-ad endpoint and turn its JSON into an ExitObject. The
 * URL is the API host plus urlAdsExit, and RestClient does the GET. The JSON keys come from string
 * resources, so mContext is needed to read them.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.model.ExitObject;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the own exit ad. Returns null when there is no response, the body is not JSON, success is
 * not 1, or a key is missing.
 */
public class GetAdsExitTask extends MAsyncTask {

  private Context mContext;

  public GetAdsExitTask(Context context) {
    this.mContext = context;
  }

  @Override
  protected Object getResult() {
    ExitObject result = null;
    try {
      String url = MConfig.getCommonApiUrl(MConfig.urlAdsExit);
      RestClient client = new RestClient(url);
      client.get(url);
      if (client.getResponse() == null) {
        return result;
      }
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(client.getResponse());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (jsonObject == null) {
        return result;
      }
      // The ad counts as switched on only when the actived value equals 1. Any other number still
      // gives an ExitObject, but a switched-off one rather than null.
      if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
        JSONObject data = jsonObject.getJSONObject(mContext.getString(R.string.data));
        result = new ExitObject(data.getInt(mContext.getString(R.string.api_exit_actived)) == 1,
            data.getString(mContext.getString(R.string.api_exit_cover)),
            data.getString(mContext.getString(R.string.api_comic_list_package)));
      }
    } catch (Exception e) {
      // A missing key or a wrong type from getInt, getJSONObject or getString ends up here.
      e.printStackTrace();
      return null;
    }
    return result;
  }
}
