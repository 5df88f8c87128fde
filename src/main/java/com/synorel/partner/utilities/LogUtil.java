/*
 * Error-level log; a null message is written as the text "null".
 */
package com.synorel.partner.utilities;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg){
        Log.e(tag, msg+"");
    }
}
