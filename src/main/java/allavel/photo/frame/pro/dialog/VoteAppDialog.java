package allavel.photo.frame.pro.dialog;

import android.app.Activity;

import allavel.photo.frame.pro.util.MConfig;

/**
 * Asks to rate the app before leaving: rate opens this app's store page, exit closes the app.
 */
public class VoteAppDialog extends YesNoDialog {

    public VoteAppDialog(final Activity activity) {
        super(activity, "Rate this app", "Do you enjoy the app? Please rate it before you go.");
        btYes.setText("RATE");
        btNo.setText("EXIT");
        setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void actionYes() {
                MConfig.voteApp(activity, activity.getPackageName());
            }

            @Override
            public void actionNo() {
                activity.finish();
            }
        });
    }
}
