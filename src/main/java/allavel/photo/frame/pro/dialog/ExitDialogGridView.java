/*
 * Builds the exit dialog. A grid adapter over the given Vector shows each promoted app's image and
 * name. A tap passes that app's package name to MConfig.voteApp, and the exit button dismisses the
 * dialog and finishes the activity. show is overridden so that the grid slides in every time the
 * dialog appears.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.util.MConfig;

/**
 * The exit dialog: a grid of the promoted apps, a tap opening one's store page, and an exit button
 * that closes the activity.
 */
public class ExitDialogGridView extends Dialog {

    private Activity mActivity;
    private GridView gvApps;

    public ExitDialogGridView(final Activity activity, final Vector<PomCoongAppModel> vtAppAds) {
        super(activity);
        this.mActivity = activity;
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        // The window size is set after the content, making the dialog full width and as tall as
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the layout's own background show at the edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gvApps = (GridView) findViewById(R.id.gv_apps);
        gvApps.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The Vector is read live, so its contents decide the count at each layout.
                return vtAppAds.size();
            }

            @Override
            public Object getItem(int position) {
                return vtAppAds.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A row is inflated only when there is no recycled view to reuse.
                    convertView = getLayoutInflater().inflate(R.layout.item_comicbook_horizontal, parent, false);
                }
                PomCoongAppModel model = vtAppAds.get(position);
                ImageLoader.getInstance().displayImage(model.getComicUri(),
                        (ImageView) convertView.findViewById(R.id.iv_photo), ImageLoaderConfig.getDisplayConfig());
                ((TextView) convertView.findViewById(R.id.tv_comic_name)).setText(model.getComicName());
                return convertView;
            }
        });
        gvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped app's package name goes to MConfig.voteApp.
                MConfig.voteApp(activity, vtAppAds.get(position).getComicPackageName());
            }
        });
        findViewById(R.id.bt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so its window is removed
                // first.
                dismiss();
                mActivity.finish();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show, once the grid is attached to the visible window.
        startShowSlideAnimation();
    }

    /**
     * Slides the app grid in.
     */
    public void startShowSlideAnimation() {
        gvApps.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
    }
}
