/*
 * Shows the frames for the cell picked in ChooseCellActivity as a two-column grid and opens
 * FrameEditerActivity for the tapped frame. getData must run before initControl, because
 * GridViewFrameAdapter is built with the cell index it reads. A tap goes ahead only when MConfig
 * reports a connection; otherwise a no-connection dialog is shown. The banner manager follows the
 * activity lifecycle.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.frame.lib.FrameHolder;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewFrameAdapter;
import allavel.photo.frame.pro.ads.BannerAdManager;
import allavel.photo.frame.pro.dialog.NoInternetConnectionDialog;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.Until;

public class ChooseFrameActivity extends MActivity {

    private GridViewFrameAdapter adapter;
    private GridView gridView;
    private BannerAdManager mBannerAdManager;
    private int positionCell = 0;
    private ImageView ivAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_frame);
        getData();
        initUI();
        initControl();
    }

    private void getData() {
        // Defaults to 0, the first cell, when the activity is started without a "position" extra.
        positionCell = getIntent().getIntExtra("position", 0);
    }

    private void initUI() {
        gridView = (GridView) findViewById(R.id.grid_view);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Until.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));
        InitilizeGridLayout();
        adapter = new GridViewFrameAdapter(this, positionCell);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                if (MConfig.getConnectionStatus(ChooseFrameActivity.this)) {

                    Intent intent = new Intent(ChooseFrameActivity.this, FrameEditerActivity.class);
                    // Counts from the end of FrameHolder.ListFrame, so the grid lists frames in
                    // reverse; with 20 frames, grid position 0 gives 19 and position 19 gives 0.
                    int realPosition = FrameHolder.ListFrame.length - 1 - position;
                    intent.putExtra("positionFrames", realPosition);
                    // The cell index is forwarded, so the editor receives both choices made on the
                    // two grids.
                    intent.putExtra("positionCell", positionCell);
                    startActivity(intent);

                } else {
                    new NoInternetConnectionDialog(ChooseFrameActivity.this).show();
                }
            }
        });

        mBannerAdManager = new BannerAdManager(this);
    }

    /**
     * creates the grid UI
     */
    private void InitilizeGridLayout() {
        // Same spacing as the cell grid: 10 dp in pixels, half of it as padding and the full
        // amount between columns and rows.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());

        gridView.setNumColumns(2);
        gridView.setPadding((int) padding / 2, (int) padding / 2, (int) padding / 2, (int) padding / 2);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    public void onPause() {
        mBannerAdManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerAdManager.resume();
    }

    @Override
    public void onDestroy() {
        mBannerAdManager.destroy();
        super.onDestroy();
    }

}
