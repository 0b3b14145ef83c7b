/*
 * Asks whether to save the edited photo before leaving the editor. Yes dismisses the dialog and
 * starts saving through the host's initSaveImageTask in ORIGINAL mode. No dismisses it and
 * finishes the host activity without saving. Because of these casts, the context must be a
 * FrameEditerActivity.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.FrameEditerActivity;
import allavel.photo.frame.pro.tasks.SaveImageTask;

public class SavePhotoBeforQuitDialog extends Dialog implements View.OnClickListener {

    private Button btYes;
    private Button btNo;

    private Context mContext;

    public SavePhotoBeforQuitDialog(Context context) {
        super(context);
        this.mContext = context;
        initUI(context);
        initControl(context);

    }

    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_photo_befor_quit);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dismissing before acting keeps the dialog from staying attached to an activity that the
        // no branch is about to finish.
        dismiss();
        if (v.getId() == btYes.getId()) {
            ((FrameEditerActivity) mContext).initSaveImageTask(SaveImageTask.SaveMode.ORIGINAL);
        }
        if (v.getId() == btNo.getId()) {
            ((Activity) mContext).finish();
        }

    }

}
