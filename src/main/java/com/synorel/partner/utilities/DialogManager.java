/*
 * Wraps AlertDialog creation for an activity. It offers one-button (OK), two-button (Yes/No),
 * custom-layout error and button-less message dialogs. The show and showError overloads delegate
 * to the prepare methods, and the Class overload uses MainUtilities to move to another activity
 * once OK is pressed. Every dialog is cancelable, so the user can also close it without pressing a
 * button.
 */
package com.synorel.partner.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synorel.partner.activity.UtilitiesBase;
import com.synorel.partner.R;

public class DialogManager extends UtilitiesBase {
    MainUtilities mainUtilities;

    /**
     * Sets the inherited mContext and mActivity before building MainUtilities, so it gets the same
     * pair.
     */
    public DialogManager(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        mainUtilities = new MainUtilities(this.mContext, this.mActivity);
    }

    public void prepareDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        // AlertDialog buttons dismiss the dialog on their own after invoking the listener.
        builder.setPositiveButton("OK", listener);

        builder.show();

    }

    public void prepareDialogBothButton(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", listener);
        // No does nothing beyond the automatic dismiss, so only Yes reaches the caller.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    public void prepareErrorDialog(Activity activity, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.layout_error_pop, null);
        final TextView messageView = dialogView.findViewById(R.id.message);
        final Button button = dialogView.findViewById(R.id.btn_Yes);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        messageView.setText(message);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The layout's own button is not a dialog button, so it must dismiss the dialog
        // explicitly.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    public void show(Activity activity, String title, String message) {
        prepareDialog(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public void show(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        prepareDialog(activity, title, message, listener);
    }

    public void showError(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        // Shows the Yes/No dialog, so the listener runs only when the user picks Yes.
        prepareDialogBothButton(activity, title, message, listener);
    }

    public void show(Activity activity, String title, String message, final Class<?> mClass) {
        prepareDialog(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on OK; cancelling the dialog does not start the activity.
                mainUtilities.startActivityFinish(mClass);
            }
        });
    }


    /**
     * No button is set, so this dialog closes only by being cancelled.
     */
    public void show(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

}
