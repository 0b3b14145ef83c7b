/*
 * Shows a two-button question on a window with a transparent background and passes the taps to a
 * listener the caller sets. The constructor inflates the layout and wires both buttons to this
 * dialog's onClick. onClick dismisses the dialog first, then calls actionYes or actionNo depending
 * on the tapped view's id. Subclasses such as VoteAppDialog relabel btYes and btNo and set the
 * listener after super returns, so the listener can be set any time before a tap.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import allavel.photo.frame.lib.R;

/**
 * A question with two buttons. Each button closes the dialog and then calls its action. A null
 * title shows none.
 */
public class YesNoDialog extends Dialog implements View.OnClickListener {

    /**
     * Public, so a subclass can relabel the buttons, as VoteAppDialog does with RATE and EXIT.
     */
    public Button btYes;
    public Button btNo;

    private OnActionClickListener mOnActionClickListener;

    public YesNoDialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_yes_no);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mOnActionClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnActionClickListener == null) {
            return;
        }
        // Any view other than bt_yes counts as no. Only the two buttons are registered to this
        // listener, so in practice that view is bt_no.
        if (v.getId() == R.id.bt_yes) {
            mOnActionClickListener.actionYes();
        } else {
            mOnActionClickListener.actionNo();
        }
    }

    public interface OnActionClickListener {
        void actionYes();

        void actionNo();
    }
}
