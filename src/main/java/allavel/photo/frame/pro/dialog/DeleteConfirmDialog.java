/*
 * Asks the user to confirm deleting an image in a title-less dialog with a transparent window and
 * yes/no buttons. Both buttons share one click handler that closes the dialog first. A yes click
 * then calls deleteImage on the host, so the dialog must be built with a FullScreenViewActivity as
 * its context.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.FullScreenViewActivity;

public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private Button btYes;
    private Button btNo;

    private Context mContext;

    public DeleteConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
        initUI(context);
        initControl(context);
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * features once content is set; the buttons are found here so initControl can wire them next.
     */
    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();

        // Only "yes" deletes; "no" just closes the dialog
        if (v.getId() == R.id.bt_yes) {
            ((FullScreenViewActivity) mContext).deleteImage();
        }
    }
}
