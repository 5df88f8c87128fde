/*
 * A ScrollView that stops intercepting a drag once its accumulated horizontal travel exceeds its
 * vertical travel, leaving sideways gestures to its children.
 */
package com.synorel.partner.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float xDistance, yDistance, lastX, lastY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    // Lets mostly horizontal drags pass to the children instead of scrolling vertically.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the totals and records its starting point.
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // The totals add absolute per-move deltas; e.g. moves of (+10,+2) then (-5,+8)
                // give x=15 and y=10, so the drag stays with the children. A tie goes to the
                // ScrollView.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }


}
