// Stand-in for ElegantNumberButton (com.cepheuen.elegantnumberbutton), which no package registry
// serves. The app only declares a field of this type and calls nothing on it, so this is a plain
// layout with the constructor that inflation uses.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ElegantNumberButton extends LinearLayout {

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
