/*
 * Follows the partner's path from launch through the Stores screen to a store's board, then works
 * the order lists, moves orders between statuses, opens order details and prints receipts. board
 * taps a store and waits for its tabs, and tab taps a tab and finds the RecyclerView in that
 * page's fragment. orders and row lay out the activity at 480 pixels by the height field and read
 * the texts of the rows that fit. order and store reach into the backend's JSON state, so a test
 * can change what the server holds while the app still shows the old data. setUp stores an
 * accepted token so every launch lands on the Stores screen.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sunmi.printer.SunmiPrinter;
import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubbackend.StubBackend;

/** J6-J10: the order board's lists, status moves, order details and receipts, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * unreachable in waitingForDriverTellsOfNoConnection puts its result here.
     */
    private StubBackend backend;
    private PreferenceManager prefs;
    /**
     * Window height in pixels for layout: only laid-out children are read by orders and row, so
     * 800 shows part of a page while 4000 or 20000 shows every loaded row.
     */
    private int height = 4000;

    @Before
    public void setUp() {
        backend = backend();
        prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setPreference(Constants.PREF_TOKEN, "seed-token-sam");
    }

    @Test
    public void newOrdersPageAcceptAndRejectWithReason() {
        // At 800 pixels the first page does not fit, so scrolling to its last item is a real
        // scroll that reaches the end and asks for page two.
        height = 800;
        MainActivity main = board(launchStores(), 0);
        RecyclerView list = tab(main, 0);
        idleUntil("the first page", () -> orders(main, list).contains("1001"));
        // The user scrolls to the end of the first page; the next one loads a second later.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the main looper's clock by two seconds, past the wait before the next page
        // loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil("the second page", () -> {
            // Each check scrolls to the new end so rows of page two are laid out and can be read.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return orders(main, list).contains("1007");
        });

        // Back to 4000 so rows later in the list can be found without scrolling.
        height = 4000;
        click(row(main, list, "1001").findViewById(R.id.btn_action));
        idleUntil("1001 accepted", () -> !orders(main, list).contains("1001"));
        // Accepting a new order moves it to PREPARING on the server and out of the new orders
        // list.
        assertEquals("PREPARING", backend.orderStatus("ord-1001"));

        click(row(main, list, "1002").findViewById(R.id.btn_reject));
        Activity reasons = follow();
        RecyclerView rv = reasons.findViewById(R.id.rv_cancelReasons);
        idleUntil("the reasons", () -> shown(reasons).contains("Customer asked to cancel"));
        click(row(reasons, rv, "Store is too busy"));
        // Tapping a reason shows the tick on its row.
        assertEquals(View.VISIBLE, row(reasons, rv, "Store is too busy").findViewById(R.id.img_tik).getVisibility());
        click(reasons.findViewById(R.id.btn_submit));
        idleUntil("the reasons screen to close", reasons::isFinishing);
        assertEquals("CANCELLED", backend.orderStatus("ord-1002"));
        // The chosen reason, "Store is too busy", is sent as "cr-2".
        assertEquals("cr-2", order("ord-1002").get("CancellationReasonId").getAsString());

        RecyclerView preparing = tab(main, 1);
        // The accepted order now appears under the second tab.
        idleUntil("1001 under Preparing", () -> orders(main, preparing).contains("1001"));
    }

    @Test
    public void preparingGoesReadyAndMarketplaceCompletesAfterConfirming() {
        MainActivity main = board(launchStores(), 0);
        RecyclerView preparing = tab(main, 1);
        idleUntil("the preparing orders", () -> orders(main, preparing).contains("1009"));
        // On a preparing order of a normal store, the action button reads READY.
        assertEquals("READY", ((TextView) row(main, preparing, "1008").findViewById(R.id.btn_action)).getText().toString());
        click(row(main, preparing, "1008").findViewById(R.id.btn_action));
        idleUntil("1008 ready", () -> "READY".equals(backend.orderStatus("ord-1008")));

        // Back to the stores from the drawer, then the marketplace store's board (three tabs).
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_message, 0);
        // Index 2 on the Stores screen is the marketplace store.
        MainActivity market = board(follow(), 2);
        assertEquals(3, ((TabLayout) market.findViewById(R.id.tabLayout)).getTabCount());
        RecyclerView list = tab(market, 1);
        idleUntil("the marketplace orders", () -> orders(market, list).contains("1023"));
        View button = row(market, list, "1022").findViewById(R.id.btn_action);
        assertEquals("Complete", ((TextView) button).getText().toString());
        click(button);
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertTrue(texts(confirm).contains("Are you sure you want to complete this order?"));
        // Tapping Complete only asks for confirmation; the status stays PREPARING until the
        // positive button.
        assertEquals("PREPARING", backend.orderStatus("ord-1022"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("1022 complete", () -> "COMPLETE".equals(backend.orderStatus("ord-1022")) && !orders(market, list).contains("1022"));

        // The same from the order's details.
        Activity details = details(market, list, "1023");
        assertEquals("Complete", ((TextView) details.findViewById(R.id.btn_ready)).getText().toString());
        click(details.findViewById(R.id.btn_ready));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Completing from the details screen finishes it once the server has answered.
        idleUntil("1023 complete", details::isFinishing);
        assertEquals("COMPLETE", backend.orderStatus("ord-1023"));
        RecyclerView completed = tab(market, 2);
        idleUntil("both under Completed", () -> orders(market, completed).containsAll(List.of("1022", "1023")));
    }

    @Test
    public void driverStagesAndCompletedListTheirOrdersWithTheDriver() {
        MainActivity main = board(launchStores(), 0);
        // One row for each of tabs 2 to 5: order numbers, each followed by the driver text its row
        // must show; tab 5 also holds 1014.
        String[][] tabs = {
                {"1011", "Khalid Driver is on the way to pick the order"},
                {"1012", "Ravi Driver is waiting to pickup your order"},
                {"1013", "Omar Driver picked up the order"},
                {"1015", "Ravi Driver delivered the order", "1016", "Omar Driver delivered the order", "1014"}};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView list = tab(main, t + 2);
            String[] want = tabs[t];
            idleUntil("tab " + (t + 2), () -> orders(main, list).contains(want[0]));
            String seen = shown(main, list);
            for (String w : want) assertTrue(seen, seen.contains(w));
            // A two-entry row means one order in that tab, otherwise three. Example: tab 2 holds
            // only 1011; tab 5 holds 1014, 1015 and 1016.
            assertEquals(want.length == 2 ? 1 : 3, orders(main, list).size());
        }
    }

    @Test
    public void detailsShowTheOrderAndMoveIt() {
        MainActivity main = board(launchStores(), 0);
        RecyclerView preparing = tab(main, 1);
        idleUntil("the preparing orders", () -> orders(main, preparing).contains("1009"));

        Activity details = details(main, preparing, "1008");
        String seen = shown(details);
        for (String w : new String[]{"1008", "Ahmed Al Balushi", "+96899001122", "Al Khuwair", "Zone 1", "Way 3000",
                "Building 10", "1 x Cheese Burger", "OMR 2.200", "Extra cheese", "No onion", "2.810", "0.500", "Ready", "Cancel"}) {
            assertTrue(w + " in " + seen, seen.contains(w));
        }
        // This test sets no SUNMI manufacturer, so the details screen hides the print button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_print).getVisibility());
        click(details.findViewById(R.id.btn_ready));
        idleUntil("1008 ready", details::isFinishing);
        assertEquals("READY", backend.orderStatus("ord-1008"));

        Activity other = details(main, preparing, "1009");
        seen = shown(other);
        assertTrue(seen, seen.contains("2 x Chicken Burger") && seen.contains("3 x French Fries") && seen.contains("7.220"));
        click(other.findViewById(R.id.btn_cancel));
        Activity reasons = follow();
        // Cancel on the details screen finishes it as it opens the reasons screen.
        assertTrue(other.isFinishing());
        RecyclerView rv = reasons.findViewById(R.id.rv_cancelReasons);
        idleUntil("the reasons", () -> shown(reasons).contains("Item out of stock"));
        click(reasons.findViewById(R.id.btn_submit));
        idleUntil("the reasons screen to close", reasons::isFinishing);
        assertEquals("CANCELLED", backend.orderStatus("ord-1009"));
        // Submitting with no reason tapped still sends one, recorded here as "cr-1".
        assertEquals("cr-1", order("ord-1009").get("CancellationReasonId").getAsString());
    }

    @Test
    public void sunmiPrintsTheReceiptInTheUsersLanguage() {
        ShadowBuild.setManufacturer("SUNMI");
        MainActivity main = board(launchStores(), 0);
        RecyclerView preparing = tab(main, 1);
        idleUntil("the preparing orders", () -> orders(main, preparing).contains("1009"));

        Activity details = details(main, preparing, "1008");
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_print).getVisibility());
        // The printer's text keeps growing across prints, so this receipt is the part appended
        // after this length.
        int from = SunmiPrinter.getPrintedText().length();
        click(details.findViewById(R.id.btn_print));
        String receipt = SunmiPrinter.getPrintedText().substring(from);
        for (String w : new String[]{"Order No: 1008", "Ahmed Al Balushi", "1 x Cheese Burger", "OMR 2.200", "Extra cheese",
                "Gross Total", "Delivery Fee", "OMR 0.500", "OMR 0.110", "Total", "OMR 2.810", "[cut]"}) {
            assertTrue(w + " in " + receipt, receipt.contains(w));
        }

        // PREF_IS_ARAB is set before the next details open, so that receipt is printed in Arabic
        // while amounts keep the OMR prefix.
        prefs.setBoolPreference(Constants.PREF_IS_ARAB, true);
        Activity arabic = details(main, preparing, "1009");
        from = SunmiPrinter.getPrintedText().length();
        click(arabic.findViewById(R.id.btn_print));
        receipt = SunmiPrinter.getPrintedText().substring(from);
        for (String w : new String[]{"رقم الطلب: 1009", "2 x برجر دجاج", "OMR 4.000", "3 x بطاطس مقلية", "OMR 2.400",
                "الإجمالي", "OMR 7.220", "الدفع عند الاستلام"}) {
            assertTrue(w + " in " + receipt, receipt.contains(w));
        }
    }

    /** Two quick Accepts: the second goes out before the first answer is in; each answer takes its own row. */
    @Test
    public void twoQuickAcceptsTakeOutJustThoseOrders() throws InterruptedException {
        MainActivity main = board(launchStores(), 0);
        RecyclerView list = tab(main, 0);
        idleUntil("the first page", () -> orders(main, list).contains("1003"));
        // The item count before both accepts; once both answers are in it must be two lower.
        int count = list.getAdapter().getItemCount();
        row(main, list, "1001").findViewById(R.id.btn_action).performClick();
        // Polls in real time, up to 500 × 20 ms = 10 s, until the server has recorded the first
        // accept; the main looper is not idled, so the app has not yet handled that answer when
        // the second tap goes out.
        for (int i = 0; i < 500 && !"PREPARING".equals(backend.orderStatus("ord-1001")); i++) Thread.sleep(20);
        Thread.sleep(200);
        row(main, list, "1002").findViewById(R.id.btn_action).performClick();
        idleUntil("both answers", () -> list.getAdapter().getItemCount() == count - 2);
        assertEquals("PREPARING", backend.orderStatus("ord-1002"));
        List<String> shown = orders(main, list);
        assertTrue(shown.toString(), !shown.contains("1001") && !shown.contains("1002") && shown.contains("1003"));
        // Once both answers are in, the latest dialog must be closed.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void refusedMovesLeaveTheOrderWhereItWas() {
        MainActivity main = board(launchStores(), 0);
        RecyclerView list = tab(main, 0);
        idleUntil("the first page", () -> orders(main, list).contains("1003"));
        // The customer cancelled 1001 and a driver took 1003 while the list was on screen.
        order("ord-1001").addProperty("Status", "CANCELLED");
        order("ord-1003").addProperty("Status", "ENROUTE");
        click(row(main, list, "1001").findViewById(R.id.btn_action));
        idleUntil("the refusal", () -> !latestDialog().isShowing());
        // The refused accept keeps 1001 listed and leaves its server status as CANCELLED.
        assertTrue(orders(main, list).contains("1001"));
        assertEquals("CANCELLED", backend.orderStatus("ord-1001"));

        click(row(main, list, "1003").findViewById(R.id.btn_reject));
        Activity reasons = follow();
        RecyclerView rv = reasons.findViewById(R.id.rv_cancelReasons);
        idleUntil("the reasons", () -> shown(reasons).contains("Item out of stock"));
        click(reasons.findViewById(R.id.btn_submit));
        // The refusal shows up as a "test" log message containing "can't move", and the reasons
        // screen must stay open.
        idleUntil("the refusal", () -> ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.contains("can't move")));
        assertFalse(reasons.isFinishing());
        assertEquals("ENROUTE", backend.orderStatus("ord-1003"));
    }

    @Test
    public void refusedNextPageStopsItsSpinner() {
        height = 800;
        MainActivity main = board(launchStores(), 0);
        RecyclerView list = tab(main, 0);
        idleUntil("the first page", () -> orders(main, list).contains("1001"));
        // Meanwhile the store is handed to another partner: the server refuses the next page.
        store("st-1").addProperty("OwnerId", "u-2");
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The spinner sits beside the list in the list's parent, not inside the list.
        View spinner = ((View) list.getParent()).findViewById(R.id.spin_kit);
        idleUntil("the spinner to stop", () -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void tabsOpenedFromAfarLoadTheirSecondPage() {
        // At 20000 pixels every row of both pages is laid out.
        height = 20000;
        // A tab the board jumps to for the first time is built and resumed at once.
        MainActivity main = board(launchStores(), 0);
        // One fling per tab; tabs 3 and 5 are reached directly from tab 0, then tabs 4 and 2 on
        // another store's board.
        pageEachTab(main, 1, 3, 5);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_message, 0);
        pageEachTab(board(follow(), 0), 1, 4, 2);
    }

    @Test
    public void aSecondFlingWhileTheNextPageWaitsAddsNoRowTwice() {
        height = 20000;
        pageEachTab(board(launchStores(), 0), 2, 5, 2, 4, 1, 3, 0);
    }

    /**
     * Gives each tab's status the seven new orders (two pages), opens the tab, flings at the end
     * of page one the given times within the second the next page waits, and checks that page two
     * shows, each order once.
     */
    private void pageEachTab(MainActivity main, int flings, int... tabs) {
        // Indexed by tab number: giving orders 1001 to 1007 the status of tab t fills that tab
        // with seven orders over two pages.
        String[] status = {"PENDING", "PREPARING", "ENROUTE", "WAITING", "POB", "COMPLETE"};
        for (int t : tabs) {
            for (int n = 1001; n <= 1007; n++) order("ord-" + n).addProperty("Status", status[t]);
            RecyclerView list = tab(main, t);
            idleUntil("page one of tab " + t, () -> orders(main, list).contains("1005"));
            for (int f = 0; f < flings; f++) {
                // Each fling is followed by 300 ms of looper time, so several land within the two
                // seconds the next page waits.
                list.fling(0, 8000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            idleUntil("page two of tab " + t, () -> orders(main, list).contains("1007"));
            // Waits a further half second of real time so any late second answer would already
            // have added its rows.
            long late = System.currentTimeMillis() + 500;
            idleUntil("any later answer", () -> System.currentTimeMillis() > late);
            List<String> seen = orders(main, list);
            // A set smaller than the list means some order number is shown twice.
            assertEquals("tab " + t + ": " + seen, new HashSet<>(seen).size(), seen.size());
        }
    }

    @Test
    public void turningTheDeviceKeepsTheTabsLists() {
        String[] first = {"1001", "1008", "1011", "1012", "1013", "1015"};
        MainActivity main = board(launchStores(), 0);
        for (int at : new int[]{1, 4}) {
            tab(main, at);
            // The page and its neighbours come back as the system rebuilds them.
            main = turn(main, at == 1 ? "+land" : "+port");
            // A final copy of main for the lambdas below.
            MainActivity turned = main;
            for (int p = at - 1; p <= at + 1; p++) {
                ViewPager pager = turned.findViewById(R.id.pager);
                // Reads the page at p, from tab at-1 to at+1. Example: for at = 1, pages 0, 1 and
                // 2 must show 1001, 1008 and 1011.
                RecyclerView list = find(((Fragment) pager.getAdapter().instantiateItem(pager, p)).getView());
                String want = first[p];
                idleUntil("tab " + p + " after turning", () -> orders(turned, list).contains(want));
            }
        }
        // A marketplace order completes from a turned board (its confirmation needs the screen).
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_message, 0);
        MainActivity market = board(follow(), 2);
        tab(market, 1);
        MainActivity turned = turn(market, "+land");
        RecyclerView list = tab(turned, 1);
        idleUntil("the marketplace orders", () -> orders(turned, list).contains("1022"));
        click(row(turned, list, "1022").findViewById(R.id.btn_action));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("1022 complete", () -> "COMPLETE".equals(backend.orderStatus("ord-1022")));
    }

    @Test
    public void waitingForDriverTellsOfNoConnection() {
        MainActivity main = board(launchStores(), 0);
        // The backend field takes the value unreachable returns, so later uses refer to that.
        backend = unreachable(backend, () -> {
            tab(main, 2);
            idleUntil("the message", () -> "Check your internet connection !".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    // ---- the user's path and what the user sees ----------------------------------------------

    private Activity launchStores() {
        launch(SplashActivity.class);
        return follow();
    }

    /** Taps a store on the Stores screen and waits for its board's tabs. */
    private MainActivity board(Activity stores, int index) {
        RecyclerView rv = stores.findViewById(R.id.rv_stores);
        // The stores are laid out on each check, since a view holder exists only for a laid-out
        // row.
        idleUntil("the stores", () -> {
            layout(stores);
            return rv.findViewHolderForAdapterPosition(index) != null;
        });
        click(rv.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.cv_main));
        MainActivity main = (MainActivity) follow();
        idleUntil("the tabs", () -> ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount() > 0);
        return main;
    }

    /** Taps a tab and returns the list on its page. */
    private RecyclerView tab(MainActivity main, int index) {
        click(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).view);
        ViewPager pager = main.findViewById(R.id.pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return find(page.getView());
    }

    private Activity details(Activity main, RecyclerView list, String orderNo) {
        click(row(main, list, orderNo).findViewById(R.id.cv_main));
        Activity details = follow();
        layout(details);
        return details;
    }

    private void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Measures the decor view at exactly 480 by height pixels and lays it out, so each list
        // binds as many rows as fit.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, height);
    }

    /** What the screen shows, with the list rows laid out. */
    private String shown(Activity a) {
        return shown(a, a.getWindow().getDecorView());
    }

    private String shown(Activity a, View v) {
        layout(a);
        return texts(v);
    }

    /** The order numbers of the rows the list shows. */
    private List<String> orders(Activity a, RecyclerView rv) {
        layout(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView no = rv.getChildAt(i).findViewById(R.id.lbl_orderId);
            // Rows are counted only while the list itself is visible; a hidden list gives an empty
            // result.
            if (no != null && rv.getVisibility() == View.VISIBLE) out.add(no.getText().toString());
        }
        return out;
    }

    /** The shown row holding this text. */
    private View row(Activity a, RecyclerView rv, String text) {
        layout(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Requiring a line break after the text keeps "1001" from matching a longer line such
            // as "10012".
            if (texts(rv.getChildAt(i)).contains(text + "\n")) return rv.getChildAt(i);
        }
        // No matching row fails the test and shows the list's texts.
        throw new AssertionError("no row with " + text + " in " + texts(rv));
    }

    /**
     * Depth-first search of the view tree; returns the first RecyclerView found, or null when
     * there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private com.google.gson.JsonObject store(String id) {
        // Scans the state's "Stores" array by Id; tests write properties on the result to change
        // what the server holds, and null means no store has that Id.
        for (com.google.gson.JsonElement s : backend.state().getAsJsonArray("Stores")) {
            if (s.getAsJsonObject().get("Id").getAsString().equals(id)) return s.getAsJsonObject();
        }
        return null;
    }

    private com.google.gson.JsonObject order(String id) {
        // Same scan over the "Orders" array; a missing Id gives null, and callers use the result
        // without checking for it.
        for (com.google.gson.JsonElement o : backend.state().getAsJsonArray("Orders")) {
            if (o.getAsJsonObject().get("Id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        return null;
    }
}
