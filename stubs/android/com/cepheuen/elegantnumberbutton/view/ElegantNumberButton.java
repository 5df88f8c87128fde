// Stand-in for ElegantNumberButton (com.cepheuen.elegantnumberbutton), which no package registry
// serves; the app only declares a field of this type, so this is a plain "- number +" stepper.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A horizontal number stepper: tapping "-" or "+" changes the number shown, never below 1. */
public class ElegantNumberButton extends LinearLayout {
    private int number = 1;
    private final TextView lblNumber;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = part(context, "-");
        lblNumber = part(context, String.valueOf(number));
        TextView plus = part(context, "+");
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    private TextView part(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 8, 24, 8);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void step(int delta) {
        number = Math.max(1, number + delta);
        lblNumber.setText(String.valueOf(number));
    }
}
