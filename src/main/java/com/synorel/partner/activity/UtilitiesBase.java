/*
 * Holds a public context and activity pair, with no behavior of its own.
 */
package com.synorel.partner.activity;

import android.app.Activity;
import android.content.Context;

public class UtilitiesBase {
    public Context mContext;
    public Activity mActivity;

}
