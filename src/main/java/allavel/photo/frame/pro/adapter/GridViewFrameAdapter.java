package allavel.photo.frame.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.frame.lib.FrameHolder;

/**
 * One thumbnail per frame with the chosen layout's cells over it. Grid position p shows
 * ListFrame[length - 1 - p], as ChooseFrameActivity maps its taps.
 */
public class GridViewFrameAdapter extends GridViewCellAdapter {

    private int positionCell;

    public GridViewFrameAdapter(Context context, int positionCell) {
        super(context);
        this.positionCell = positionCell;
    }

    @Override
    public int getCount() {
        return FrameHolder.ListFrame.length;
    }

    @Override
    public Object getItem(int position) {
        return FrameHolder.ListFrame[FrameHolder.ListFrame.length - 1 - position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeThumbnail(mCellHolder.listCells.get(positionCell), (Integer) getItem(position));
    }
}
