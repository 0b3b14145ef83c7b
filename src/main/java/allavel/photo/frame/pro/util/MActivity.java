package allavel.photo.frame.pro.util;

import android.app.Activity;

import allavel.photo.frame.lib.R;

/**
 * Base screen. Finishing plays the slide transition unless setAnimActivity(false) was called, as the
 * screens do when they hand a result back.
 */
public class MActivity extends Activity {

    private boolean animActivity = true;

    public void setAnimActivity(boolean animActivity) {
        this.animActivity = animActivity;
    }

    @Override
    public void finish() {
        super.finish();
        if (animActivity) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            overridePendingTransition(0, 0);
        }
    }
}
