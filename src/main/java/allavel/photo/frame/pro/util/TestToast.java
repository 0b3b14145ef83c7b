package allavel.photo.frame.pro.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast that tells which lifecycle step a screen has reached.
 */
public class TestToast {

    private Context mContext;
    private String mMessage;

    public TestToast(Context context, String message) {
        this.mContext = context;
        this.mMessage = message;
    }

    public void show() {
        Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
    }
}
