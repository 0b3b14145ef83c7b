/*
 * A YesNoDialog with its own title, message and button texts. Yes passes the package name in
 * R.string.video_creator_package to MConfig.voteApp.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.content.Context;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.MConfig;

/**
 * Offers the video-creator app; yes opens its store page.
 */
public class GoToVideoCreatorAppDialog extends YesNoDialog {

    public GoToVideoCreatorAppDialog(final Context context) {
        super(context, "Create video", "Make a video from your photos with our video creator app?");
        // The labels are set after the superclass constructor has created btYes and btNo.
        btYes.setText("GET IT");
        btNo.setText("LATER");
        setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void actionYes() {
                // The cast needs the dialog to be built with an Activity context.
                MConfig.voteApp((Activity) context, context.getString(R.string.video_creator_package));
            }

            @Override
            public void actionNo() {
            }
        });
    }
}
