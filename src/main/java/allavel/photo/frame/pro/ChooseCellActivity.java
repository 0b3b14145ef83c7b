/*
 * Shows a two-column grid of cell layouts and opens ChooseFrameActivity with the tapped index as
 * the "position" extra. initUI must run before initControl, which wires the adapter, click
 * listener and banner manager to the views found there. The banner manager is paused, resumed and
 * destroyed with the activity.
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

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewCellAdapter;
import allavel.photo.frame.pro.ads.BannerAdManager;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.Until;

public class ChooseCellActivity extends MActivity {

    private GridViewCellAdapter adapter;
    private GridView gridView;
    private BannerAdManager mBannerAdManager;
    private ImageView ivAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cell);

        initUI();
        initControl();
    }

    private void initUI() {
        gridView = (GridView) findViewById(R.id.grid_view);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Until.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));
        InitilizeGridLayout();
        adapter = new GridViewCellAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Intent intent = new Intent(ChooseCellActivity.this, ChooseFrameActivity.class);
                // The raw grid index is passed unchanged, and ChooseFrameActivity reads it back
                // under the same key as its cell position.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        mBannerAdManager = new BannerAdManager(this);
    }

    /**
     * creates the grid UI
     */
    private void InitilizeGridLayout() {
        // Converts 10 dp to pixels for the screen density; at density 2.0 this is 20 px, so the
        // grid gets 10 px padding and 20 px between items.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());

        gridView.setNumColumns(2);
        // The cast applies before the division, so an odd pixel count rounds down: 15.0 px gives
        // 15 / 2 = 7 px of padding.
        gridView.setPadding((int) padding / 2, (int) padding / 2, (int) padding / 2, (int) padding / 2);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    public void onPause() {
        mBannerAdManager.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        mBannerAdManager.resume();
    }

    public void onDestroy() {
        mBannerAdManager.destroy();
        super.onDestroy();
    }

}
