/*
 * Opens a store's board, MainActivity, through StoresTest's openBoard and checks its tabs, title
 * texts, drawer header and where the drawer items lead. tabsLoaded waits for the tab count to
 * become nonzero, since the tabs appear only after the store info arrives. drawer runs a menu
 * item, idles, and returns the class name of the next started activity. The store index picks the
 * kind of store: index 0 gives six tabs and the food catalogue, index 1 the grocery catalogue,
 * index 2 a marketplace store with three tabs.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static com.synorel.partner.activity.StoresTest.*;
import static org.junit.Assert.*;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** J4: the order board's title, tabs, drawer header and drawer items. */
@RunWith(RobolectricTestRunner.class)
public class OrderBoardTest {

    @Before
    public void setUp() {
        backend();
    }

    private static TabLayout tabsLoaded(MainActivity board) {
        TabLayout tabs = board.findViewById(R.id.tabLayout);
        // A tab count of zero means the store info has not arrived yet.
        idleUntil("the store info", () -> tabs.getTabCount() > 0);
        return tabs;
    }

    private static String drawer(MainActivity board, int item) {
        NavigationView nav = board.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as if it were tapped, without the drawer having to
        // be open.
        nav.getMenu().performIdentifierAction(item, 0);
        // Idling lets the item's handler run before the next started intent is read.
        idle();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void normalStoreHasSixTabsAndDrawerHeader() {
        MainActivity board = openBoard(0);
        assertEquals(6, tabsLoaded(board).getTabCount());
        assertTrue(texts(board), texts(board).contains("Burger Yard") && texts(board).contains("Picked Up"));
        ((DrawerLayout) board.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation; laying out the board then makes the header's views
        // readable.
        layOut(board);
        String header = texts(board.findViewById(R.id.nav_view));
        // The header shows the store name, the partner's phone number with its country code, and a
        // Logout entry.
        assertTrue(header, header.contains("Burger Yard") && header.contains("+96891234567") && header.contains("Logout"));
    }

    @Test
    public void marketplaceStoreHasThreeTabs() {
        MainActivity board = openBoard(2);
        TabLayout tabs = tabsLoaded(board);
        assertEquals(3, tabs.getTabCount());
        assertTrue(texts(board).contains("Souq Corner"));
        // The marketplace board has no "Picked Up" tab among its three.
        assertFalse(texts(tabs).contains("Picked Up"));
    }

    @Test
    public void backOnASunmiDeviceLeavesTheBoard() {
        // The manufacturer is set before the board is built, so the board sees SUNMI from the
        // start.
        ShadowBuild.setManufacturer("SUNMI");
        MainActivity board = openBoard(0);
        // The store's status has come and gone back to the server before the user leaves.
        idleUntil("the online status", () -> texts(board.findViewById(R.id.lbl_statusType)).contains("Online"));
        board.onBackPressed();
        assertTrue(board.isFinishing());
    }

    @Test
    public void catalogueOpensFoodOrGroceryScreen() {
        assertEquals(IndividualStoreActivity.class.getName(), drawer(openBoard(0), R.id.nav_chat));
        assertEquals(GroceryActivity.class.getName(), drawer(openBoard(1), R.id.nav_chat));
    }

    @Test
    public void drawerGoesBackToStoresAndLogsOut() {
        assertEquals(StoresActivity.class.getName(), drawer(openBoard(1), R.id.nav_message));
        assertEquals(LoginActivity.class.getName(), drawer(openBoard(1), R.id.nav_send));
        // Logout clears the stored token and also ends it on the server: the same token now gets
        // 401 from the stores list.
        assertEquals("", new PreferenceManager(RuntimeEnvironment.getApplication()).getString(Constants.PREF_TOKEN));
        assertEquals(401, serverAnswer("/api/storepartner/stores/list", "seed-token-sam"));
    }
}
