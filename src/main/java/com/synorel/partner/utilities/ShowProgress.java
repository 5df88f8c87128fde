/*
 * One shared instance holds a single progress dialog reference. showProgress closes any shown
 * dialog and builds a new one on the given context; hideProgress dismisses it and clears the
 * reference.
 */
package com.synorel.partner.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.synorel.partner.R;

public class ShowProgress {
    public static ShowProgress showProgress;
    public Dialog mDialog;


    public static ShowProgress getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (showProgress == null) {
            showProgress = new ShowProgress();
        }

        return showProgress;
    }

    public void showProgress(Context context) {
        // A dialog still shown from an earlier call is closed first, so its reference isn't lost.
        hideProgress();
        // Create custom dialog object
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_progress_layout);

        View mProgress = mDialog.findViewById(R.id.progress_bar);
        mProgress.setVisibility(View.VISIBLE);
        // Transparent background behind the progress layout
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        // Back and outside touches can't close it; only hideProgress does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void hideProgress() {
        // A dialog that exists but isn't showing keeps its reference.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
