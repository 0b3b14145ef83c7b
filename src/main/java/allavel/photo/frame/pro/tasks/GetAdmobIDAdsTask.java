/*
 * Fetches a store-specific ID string for this app's package from a remote list and returns it, or
 * null, as the task result. getResult runs in MAsyncTask's background step only after the
 * connection check passes, and every JSON key it reads comes from string resources.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdmobIDAdsTask extends MAsyncTask {

  private Context mContext;
  public GetAdmobIDAdsTask(Context context) {
    this.mContext  = context;
  }

  @Override
  protected Object getResult() {
    String result = null;
    try {
      String url = MConfig.getCommonApiUrl(MConfig.urlAdsAdmobID);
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
        JSONArray datas = jsonObject.getJSONArray(mContext.getString(R.string.data));
        for (int i = 0; i < datas.length(); i++) {
          JSONObject jo = datas.getJSONObject(i);
          String package_name = jo.getString(mContext.getString(R.string.api_comic_list_package));
      	  if(package_name.equals(mContext.getPackageName())) {
            if(MConfig.appMode == MConfig.AppMode.PLAYSTORE){
              result = jo.getString(mContext.getString(R.string.api_comic_list_admob_id_googleplay));      	    
      	    } else{  
      	      result = jo.getString(mContext.getString(R.string.api_comic_list_admob_id_otherstore));
              break;  
      	    }
      	    break;
      	  }
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
