/*
 * Shows a long toast asking the user to check their internet connection.
 */
package com.synorel.partner.utilities;

import android.content.Context;
import android.widget.Toast;

public class ErrorHandler {

    public static void showNoInternetMessage(Context context) {
        Toast.makeText(context, "Check your internet connection !", Toast.LENGTH_LONG).show();
    }
}
