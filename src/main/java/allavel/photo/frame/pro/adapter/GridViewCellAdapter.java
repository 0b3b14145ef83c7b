/*
 * Builds one square FrameLayout thumbnail per Cell[] in CellHolder.listCells, with a white view
 * for each cell. makeThumbnail is protected so that a subclass can reuse it with another
 * background. The side length is computed once in the constructor from the screen width.
 */
package allavel.photo.frame.pro.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.model.Cell;
import allavel.photo.frame.pro.model.CellHolder;
import allavel.photo.frame.pro.util.Utils;

/**
 * One square thumbnail per cell layout of CellHolder, showing that layout's cells.
 */
public class GridViewCellAdapter extends BaseAdapter {

    protected Context mContext;
    protected CellHolder mCellHolder;
    private int side;

    public GridViewCellAdapter(Context context) {
        this.mContext = context;
        // Each adapter builds its own CellHolder, and listCells is read by position in every
        // method.
        this.mCellHolder = new CellHolder(context);
        // Two columns with 10dp spacing and 5dp padding on each side, as the choosing screens lay out.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F,
                context.getResources().getDisplayMetrics());
        // For example, a 1080 px screen at density 3 makes padding 30 px, so side = (1080 − 60) /
        // 2 = 510 px.
        side = (new Utils(context).getScreenWidth() - 2 * padding) / 2;
    }

    @Override
    public int getCount() {
        return mCellHolder.listCells.size();
    }

    @Override
    public Object getItem(int position) {
        return mCellHolder.listCells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view is recycled: each call builds a new thumbnail.
        return makeThumbnail(mCellHolder.listCells.get(position), R.color.panel);
    }

    /**
     * A square on the given background with the cells drawn over it.
     */
    protected View makeThumbnail(Cell[] cells, int backgroundRes) {
        FrameLayout thumbnail = new FrameLayout(mContext);
        // AbsListView.LayoutParams are used because the thumbnail's parent is the grid.
        thumbnail.setLayoutParams(new AbsListView.LayoutParams(side, side));
        thumbnail.setBackgroundResource(backgroundRes);
        for (Cell cell : cells) {
            // getRect(side) gives each cell's rect for a square of this side. Its left and top
            // become margins inside the thumbnail.
            Rect rect = cell.getRect(side);
            View vCell = new View(mContext);
            vCell.setBackgroundResource(R.drawable.bg_camera_cell_white);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
            thumbnail.addView(vCell, params);
        }
        return thumbnail;
    }
}
