// Stand-in for BottomNavigationBar of com.vincent.bottomnavigationbar, which no package registry
// serves; written from StoresActivity's calls: a working bar of tabs that switches its icons and
// reports the tapped tab.
package com.vincent.bottomnavigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of tabs. Add the items, call {@link #initialize()}, then select one. The
 * selected tab shows its active icon and the others their inactive icon; an icon id of 0 shows
 * nothing.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface OnSelectedListener {
        /** index is the previously selected position (-1 at first), position the selected one. */
        void OnSelected(int index, int position);
    }

    private final List<BottomItem> items = new ArrayList<>();
    private final List<OnSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addOnSelectedListener(OnSelectedListener listener) {
        listeners.add(listener);
    }

    public void addItem(BottomItem item) {
        items.add(item);
    }

    /** Builds one tab view per added item. */
    public void initialize() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setPadding(0, 16, 0, 16);
            tab.setOnClickListener(v -> setSelectedPosition(position));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.CENTER;
            addView(tab, params);
        }
        redraw();
    }

    /** Selects the tab at position, redraws the icons and tells the listeners. */
    public void setSelectedPosition(int position) {
        int previous = selected;
        selected = position;
        redraw();
        for (OnSelectedListener listener : listeners) {
            listener.OnSelected(previous, position);
        }
    }

    private void redraw() {
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            BottomItem item = items.get(i);
            int icon = i == selected ? item.activeIconResID : item.inactiveIconResID;
            ImageView tab = (ImageView) getChildAt(i);
            if (icon != 0) {
                tab.setImageResource(icon);
            } else {
                tab.setImageDrawable(null);
            }
            tab.setSelected(i == selected);
        }
    }
}
