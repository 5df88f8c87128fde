// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which no package registry
// serves; the app only declares it and inflates it from XML, so a plain spinning ProgressBar is enough.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** An indeterminate progress spinner. */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
