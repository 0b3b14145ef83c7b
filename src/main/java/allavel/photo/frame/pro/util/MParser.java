package allavel.photo.frame.pro.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.model.PomCoongAppModel;

/**
 * Reads the cross-promotion API's JSON. The keys are string resources.
 */
public class MParser {

    /**
     * Adds one model per entry of the data array when success is 1. A null JSON, another success
     * value or a malformed entry adds nothing.
     */
    public static void parseListAdsModel(Context context, JSONObject jsonObject, Vector<PomCoongAppModel> vtAppAds) {
        if (jsonObject == null) {
            return;
        }
        Vector<PomCoongAppModel> parsed = new Vector<PomCoongAppModel>();
        try {
            if (jsonObject.getInt(context.getString(R.string.success)) != 1) {
                return;
            }
            JSONArray datas = jsonObject.getJSONArray(context.getString(R.string.data));
            for (int i = 0; i < datas.length(); i++) {
                JSONObject jo = datas.getJSONObject(i);
                parsed.add(new PomCoongAppModel(
                        jo.getString(context.getString(R.string.api_comic_list_package)),
                        jo.getString(context.getString(R.string.api_comic_list_name)),
                        jo.getString(context.getString(R.string.api_comic_list_icon)),
                        jo.optInt(context.getString(R.string.api_comic_list_rank))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        vtAppAds.addAll(parsed);
    }
}
