/*
 * Lists the offline promoted-app entries: onCreate parses the stored offline response into
 * vtAppAds, orders it, and attaches ListAppAdapter. Each row shows an app's image and name, and a
 * tap opens the vote flow for that app's package. The list is built once and not refreshed
 * afterwards.
 */
package allavel.photo.frame.pro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.MParser;

public class PomCoongListAdsActivity extends MActivity {

    private ListView lvListPomCoongAds;

    private ListAppAdapter adapter;

    /**
     * Backing list read directly by the adapter; it is filled once in iniControl.
     */
    private Vector<PomCoongAppModel> vtAppAds = new Vector<PomCoongAppModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pomcoongads);
        initUI();
        iniControl();
    }

    private void initUI() {
        lvListPomCoongAds = (ListView) findViewById(R.id.lv_list_apps);
        adapter = new ListAppAdapter();
    }

    private void iniControl() {
        MParser.parseListAdsModel(this, MConfig.getAdsRespondeOffline(this),
                vtAppAds);

        Logger.e(this.getClass(), "Size of list apps = " + vtAppAds.size());

        // With no entries, no adapter is attached and the ListView stays empty.
        if (vtAppAds.size() > 0) {
            // Shuffle list
            Collections.shuffle(vtAppAds);
            Collections.sort(vtAppAds);

            lvListPomCoongAds.setAdapter(adapter);
        }
    }

    private class ListAppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vtAppAds.size();
        }

        @Override
        public Object getItem(int position) {
            return vtAppAds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row gets id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView,
                            final ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) viewGroup
                    .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates only when no recycled row is offered. Recycled rows are fully rebound
            // below, including a new click listener for this position.
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.item_comicbook_horizontal, null);
            }

            ImageView ivComicPhoto = (ImageView) convertView
                    .findViewById(R.id.iv_photo);
            ivComicPhoto.setTag(R.string.data, "ZOOM");

            TextView tvComicName = (TextView) convertView
                    .findViewById(R.id.tv_comic_name);

            // Final so that the click listener captures this row's model.
            final PomCoongAppModel model = vtAppAds.get(position);

            ImageLoader.getInstance().displayImage(model.getComicUri(),
                    ivComicPhoto, ImageLoaderConfig.getDisplayConfig(),
                    ImageLoaderConfig.getImageLoadingListener());

            tvComicName.setText(model.getComicName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on the parent's context being the hosting Activity, which the cast
                    // requires.
                    MConfig.voteApp((Activity) viewGroup.getContext(),
                            model.getComicPackageName());
                }
            });

            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
