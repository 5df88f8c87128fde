// Stand-in for BottomItem of com.vincent.bottomnavigationbar, which no package registry serves;
// it holds what StoresActivity sets on each tab of the bottom bar.
package com.vincent.bottomnavigationbar;

/** One tab of a {@link BottomNavigationBar}: its icons for the selected and the unselected state. */
public class BottomItem {
    /** The tab shows a drawable icon. */
    public static final int DRAWABLE_MODE = 1;

    int mode;
    int activeIconResID;
    int inactiveIconResID;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setActiveIconResID(int activeIconResID) {
        this.activeIconResID = activeIconResID;
    }

    public void setInactiveIconResID(int inactiveIconResID) {
        this.inactiveIconResID = inactiveIconResID;
    }
}
