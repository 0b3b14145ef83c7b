/*
 * Lets the user choose between picking a photo from the gallery or taking one with the camera,
 * shown as two clickable rows in a title-less, transparent dialog. The constructor builds the
 * layout first and then wires both rows to one click handler. That handler dismisses the dialog
 * and forwards the choice to the host, so the context must be a FrameEditerActivity.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.FrameEditerActivity;

public class PickPhotoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout llPickFromGallery;
    private LinearLayout llPickFromCamera;

    public PickPhotoDialog(Context context) {
        super(context);
        this.mContext = context;
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick_photo);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        llPickFromGallery = (LinearLayout) findViewById(R.id.ll_pick_image_from_gallery);
        llPickFromCamera = (LinearLayout) findViewById(R.id.ll_pick_image_from_camera);
    }

    private void initControl(Context context) {
        llPickFromGallery.setOnClickListener(this);
        llPickFromCamera.setOnClickListener(this);

    }

    /**
     * Only the two rows have this listener; an id matching neither branch would just dismiss the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.ll_pick_image_from_gallery) {
            ((FrameEditerActivity) mContext).pickImageFromGallery();
        } else if (v.getId() == R.id.ll_pick_image_from_camera) {
            ((FrameEditerActivity) mContext).pickImageFrameCamera();
        }
    }
}
