/*
 * Reads a single integer order value from a remote endpoint and returns it as an Integer from
 * getResult during MAsyncTask's background step.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsOrderTask extends MAsyncTask {

  private Context mContext;

  public GetAdsOrderTask(Context context) {
    this.mContext = context;
  }

  @Override
  protected Object getResult() {
    Integer result = null;
    int order = 1;
    try {
      String url = MConfig.getCommonApiUrl(MConfig.urlAdsOrder);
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
      if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
        order = jsonObject.getInt(mContext.getString(R.string.data));
        Logger.w("CONCRETE", "ADS ORDER = " + order);
      }
      result = order;
    } catch (Exception e) {
      e.printStackTrace();
      return order;
    }
    return result;
  }
}
