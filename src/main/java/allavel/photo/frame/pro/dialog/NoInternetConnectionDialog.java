package allavel.photo.frame.pro.dialog;

import android.content.Context;
import android.view.View;

/**
 * Tells that there is no connection; its one button closes it.
 */
public class NoInternetConnectionDialog extends YesNoDialog {

    public NoInternetConnectionDialog(Context context) {
        super(context, "No connection", "Please connect to the internet and try again.");
        btYes.setText("OK");
        btNo.setVisibility(View.GONE);
    }
}
