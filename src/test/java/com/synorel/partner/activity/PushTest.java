package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.synorel.partner.R;
import com.synorel.partner.adapter.FeaturedStoreAdapter;
import com.synorel.partner.service.MyFirebaseMessagingService;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stubbackend.StubBackend;

/**
 * J11 pushes, J1's notification branch and J15 the no-internet alarm. FCM is played as FCM plays it:
 * the manifest's messaging service is created (on the main thread) for each message and its worker
 * hands it FCM's intent through handleIntent, which the app overrides.
 *
 * The tests that open the new-order and cancel dialogs run under INSTRUMENTATION_TEST with the main
 * looper unpaused: the main thread loops by itself as on a device, and the test thread acts on the
 * screens through onMain. A receiver that never returned (a loop nested in onReceive) then shows on the
 * main thread's stack instead of blocking the test thread for good, as it would under the PAUSED looper.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = backend();
        new PreferenceManager(app).setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        // A device's ringer is up (the host starts it at 0, and Ringtone.play() stays silent then).
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        if (ShadowLooper.looperMode() == LooperMode.Mode.INSTRUMENTATION_TEST) shadowOf(Looper.getMainLooper()).unPause();
    }

    /** Runs a step on the main thread, as the system runs UI work there, and waits for it. */
    private static <T> T onMain(Callable<T> step) {
        try {
            if (Looper.getMainLooper().isCurrentThread()) return step.call();
            FutureTask<T> task = new FutureTask<>(step);
            new Handler(Looper.getMainLooper()).post(task);
            return task.get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void tap(View view) {
        onMain(view::performClick);
        idle();
    }

    private static String shown(View view) {
        return onMain(() -> texts(view));
    }

    private static String shownDialog() {
        return onMain(() -> latestDialog() != null && latestDialog().isShowing() ? texts(latestDialog()) : "");
    }

    private static Intent started() {
        Intent[] next = {null};
        idleUntil("an activity to start", () -> (next[0] = onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        return onMain(() -> launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent));
    }

    /** FCM's message intent: notification title/body and the data key "message" (api-spec §10). */
    private static void fcm(Intent intent) {
        MyFirebaseMessagingService service = onMain(() -> {
            MyFirebaseMessagingService created = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            // Its onCreate re-opens Stores whenever no board is open; not what these tests look at.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            return created;
        });
        service.handleIntent(intent);
        idle();
    }

    private void push(String status, String orderId, String title, String body) {
        com.google.gson.JsonObject o = order(orderId);
        String json = String.format("{\"Id\":\"%s\",\"OrderNo\":\"%s\",\"Status\":\"%s\",\"StoreId\":\"%s\",\"CustomerName\":\"%s %s\",\"ItemCount\":%d,\"Location\":{\"LocationText\":\"%s\"}}",
                orderId, o.get("OrderNo").getAsString(), status, o.getAsJsonObject("StoreSummary").get("Id").getAsString(),
                o.get("CustomerFirstName").getAsString(), o.get("CustomerLastName").getAsString(), o.getAsJsonArray("Items").size(),
                o.getAsJsonObject("Shipping").getAsJsonObject("Address").get("Area").getAsString());
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", json);
        if (title != null) intent.putExtra("gcm.notification.title", title);
        if (body != null) intent.putExtra("gcm.notification.body", body);
        fcm(intent);
    }

    private void push(String status, String orderId) {
        push(status, orderId, "Order " + orderId, "Order is " + status);
    }

    private com.google.gson.JsonObject order(String id) {
        for (JsonElement o : backend.state().getAsJsonArray("Orders"))
            if (o.getAsJsonObject().get("Id").getAsString().equals(id)) return o.getAsJsonObject();
        throw new AssertionError(id);
    }

    private static void layOut(Activity a) {
        onMain(() -> {
            View decor = a.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            return null;
        });
    }

    private static StoresActivity stores() {
        onMain(() -> launch(SplashActivity.class));
        return open(started());
    }

    /** From the launcher through Stores: taps the store in that row (st-1..st-4) and opens its board. */
    private static MainActivity board(int row) {
        return board(stores(), row);
    }

    private static MainActivity board(StoresActivity stores, int row) {
        RecyclerView rv = stores.findViewById(R.id.rv_stores);
        idleUntil("the store list", () -> rv.getAdapter() instanceof FeaturedStoreAdapter);
        layOut(stores);
        tap(rv.findViewHolderForAdapterPosition(row).itemView);
        return tabsLoaded(open(started()));
    }

    private static MainActivity tabsLoaded(MainActivity board) {
        TabLayout tabs = board.findViewById(R.id.tabLayout);
        idleUntil("the store info", () -> tabs.getTabCount() > 0);
        return board;
    }

    /** The board's tab a second later (the app selects tabs after 1000 ms). */
    private static int tabAfterDelay(MainActivity board) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return onMain(() -> ((TabLayout) board.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    /** What the page at that tab shows once its list has loaded. */
    private static String page(MainActivity board, int tab, String expected) {
        ViewPager pager = board.findViewById(R.id.pager);
        Fragment f = onMain(() -> (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, tab));
        String[] text = {""};
        idleUntil(expected + " on tab " + tab, () -> {
            layOut(board);
            return (text[0] = shown(f.getView())).contains(expected);
        });
        return text[0];
    }

    private static Intent boardIntent(String store, String tab) {
        Intent i = started();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(store, i.getStringExtra(Constants.BUNDLE_STORE_ID));
        assertEquals(tab, i.getStringExtra("selectIndex"));
        return i;
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void newOrderOnStoresRingsAndAcceptOpensPreparingTab() {
        StoresActivity stores = stores();
        push("PENDING", "ord-1004");
        assertTrue(shownDialog(), shownDialog().contains("1004\nFatma Al Harthy\nSeeb\n2\n") && shownDialog().contains("Accept"));
        assertTrue(onMain(stores.ringtone::isPlaying));
        // The receiver has returned: the main thread is in no screen's onReceive any more.
        assertTrue(onMain(() -> java.util.Arrays.stream(Thread.currentThread().getStackTrace()).noneMatch(e -> e.getMethodName().equals("onReceive"))));
        tap(latestDialog().findViewById(R.id.btn_accept));
        idleUntil("the order accepted", () -> "PREPARING".equals(backend.orderStatus("ord-1004")));
        MainActivity board = tabsLoaded(open(boardIntent("st-1", "1")));
        assertFalse(onMain(stores.ringtone::isPlaying));
        assertEquals(1, tabAfterDelay(board));
        page(board, 1, "1004");
    }

    /*
     * On the board each live screen's receiver builds the dialog on the board (currentContext). The
     * second new order rings the screen's Ringtone again after stop().
     */
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void newOrderOnBoardAcceptSwitchesTabThenCustomerCancelsAnotherThenSecondNewOrderShows() {
        MainActivity board = board(0);
        push("PENDING", "ord-1003");
        assertTrue(shownDialog(), shownDialog().contains("1003\nJohn Smith\n"));
        tap(latestDialog().findViewById(R.id.btn_accept));
        idleUntil("the order accepted", () -> "PREPARING".equals(backend.orderStatus("ord-1003")));
        // The server holds the change before its answer reaches the app, which then switches the tab.
        idleUntil("the Preparing tab", () -> tabAfterDelay(board) == 1);
        page(board, 1, "1003");

        push("CANCELLED", "ord-1017");
        assertTrue(shownDialog(), shownDialog().contains("Maria Lopez has cancelled the order 1017"));
        tap(latestDialog().findViewById(R.id.btn_okay));
        assertEquals("", shownDialog());

        push("PENDING", "ord-1018");
        assertTrue(shownDialog(), shownDialog().contains("1018\nAhmed Al Balushi\nAl Khuwair\n1\n") && shownDialog().contains("Accept"));
    }

    /** How many dialogs on screen show this line (an order number, a title). */
    private static long popups(String line) {
        return onMain(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d).contains(line + "\n")).count());
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void rotatedStoresShowsOnePopupAndANewerOrderOutlivesTheAcceptBeforeIt() {
        onMain(() -> launch(SplashActivity.class));
        Intent storesIntent = started();
        ActivityController<StoresActivity> stores = onMain(() -> Robolectric.buildActivity(StoresActivity.class, storesIntent).setup());
        onMain(stores::recreate);
        push("PENDING", "ord-1004");
        assertEquals(1, popups("1004"));

        // The server answers the accept only after the next new order is on screen.
        synchronized (backend) {
            tap(latestDialog().findViewById(R.id.btn_accept));
            push("PENDING", "ord-1018");
        }
        idleUntil("the order accepted", () -> "PREPARING".equals(backend.orderStatus("ord-1004")));
        boardIntent("st-1", "1");
        assertEquals(1, popups("1018"));
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void customerCancelNoticeThenNewOrderCancelOpensReasons() {
        stores();
        push("CANCELLED", "ord-1005");
        assertTrue(shownDialog(), shownDialog().contains("Ahmed Al Balushi has cancelled the order 1005"));
        tap(latestDialog().findViewById(R.id.btn_okay));

        push("PENDING", "ord-1002");
        tap(latestDialog().findViewById(R.id.btn_cancel));
        Intent reasons = started();
        assertEquals(CancelReasonActivity.class.getName(), reasons.getComponent().getClassName());
        assertEquals("ord-1002", reasons.getStringExtra("orderId"));
        assertEquals("st-1", reasons.getStringExtra(Constants.BUNDLE_STORE_ID));
        Activity screen = open(reasons);
        idleUntil("the cancel reasons", () -> {
            layOut(screen);
            return shown(screen.getWindow().getDecorView()).contains("Store is too busy");
        });
        assertEquals("PENDING", backend.orderStatus("ord-1002"));
    }

    @Test
    public void statusPushesOpenTheStoreOrSwitchAndReloadTheTab() {
        stores();
        push("READY", "ord-1010");
        MainActivity board = tabsLoaded(open(boardIntent("st-1", "1")));
        assertEquals(1, tabAfterDelay(board));

        push("POB", "ord-1013");
        assertEquals(4, tabAfterDelay(board));
        assertFalse(page(board, 4, "1013").contains("1011"));
        // The driver picks up 1011: the push for the tab in front reloads it from the server.
        order("ord-1011").addProperty("Status", "POB");
        push("POB", "ord-1011");
        page(board, 4, "1011");

        // WAITING has no tab: the board stays.
        push("WAITING", "ord-1012");
        assertEquals(4, tabAfterDelay(board));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The board is paused and resumed (the shade pulled down) before a push for another store.
        onMain(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(board);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(board);
            return null;
        });
        push("ENROUTE", "ord-1022");
        boardIntent("st-3", "2");
        assertTrue(board.isFinishing());
    }

    @Test
    public void statusPushesForTabsTheBoardLacksLeaveItAsItIs() {
        // Completed (5) was the tab last picked on a six-tab board; the marketplace board has no tab 5.
        MainActivity first = board(0);
        onMain(() -> {
            ((TabLayout) first.findViewById(R.id.tabLayout)).getTabAt(5).select();
            return ((NavigationView) first.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_message, 0);
        });
        MainActivity market = board(open(started()), 2);
        push("COMPLETE", "ord-1022");
        assertEquals(0, tabAfterDelay(market));

        // A push for another store whose info comes later than the tab selection.
        MainActivity board;
        synchronized (backend) {
            push("READY", "ord-1010");
            board = open(boardIntent("st-1", "1"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(6, ((TabLayout) tabsLoaded(board).findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void trayNotificationOpensTheAppAndNotificationLaunchOpensThatBoard() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("COMPLETE", "ord-1015", "Order delivered", "");
        assertEquals(0, shadowOf(nm).size());
        push("ARRIVED", "ord-1014", "Driver arrived", "Order 1014 has arrived");
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Driver arrived", shadowOf(n).getContentTitle());
        assertEquals("Order 1014 has arrived", shadowOf(n).getContentText());
        try {
            n.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());

        // A tap on a push shown by the system starts the launcher with the data under "message".
        Intent launcher = new Intent(app, SplashActivity.class).putExtra("message",
                "{\"Id\":\"ord-1022\",\"OrderNo\":\"1022\",\"Status\":\"PREPARING\",\"StoreId\":\"st-3\"}");
        open(launcher);
        Intent board = started();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertTrue(texts(tabsLoaded(open(board))).contains("Souq Corner"));
    }

    /**
     * The system reclaims Stores in the background (destroyed, not finished) and the user opens the
     * app again: a status push opens the board once, not from the old screen too.
     */
    @Test
    public void statusPushAfterStoresWasReclaimedOpensTheBoardOnce() {
        onMain(() -> launch(SplashActivity.class));
        Robolectric.buildActivity(StoresActivity.class, started()).setup().pause().stop().destroy();
        stores();
        push("READY", "ord-1010");
        boardIntent("st-1", "1");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newTokenRegistersTheDeviceThenUpdatesIt() {
        fcm(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        idleUntil("the device registered", () -> "fcm-token-1".equals(backend.deviceToken("91234567")));
        idleUntil("the token stored", () -> "fcm-token-1".equals(new PreferenceManager(app).getString(Constants.PREF_REFRESH_TOKEN)));
        fcm(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        idleUntil("the token updated", () -> "fcm-token-2".equals(backend.deviceToken("91234567")));
        assertEquals("fcm-token-2", backend.deviceToken("u-1"));
    }

    @Test
    public void losingConnectivityRingsTheAlarmUntilItComesBack() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String title = app.getString(R.string.noInternetTitle);

        stores();
        network(false);
        assertTrue(shownDialog(), shownDialog().contains(title));
        MediaPlayer alarm = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(alarm).getState());
        assertEquals(R.raw.timer, shadowOf(alarm).getSourceResId());
        // Lost again before it came back: still one alarm and one dialog.
        network(false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        alarm = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(alarm).getState());
        assertEquals(1, popups(title));
        network(true);
        assertEquals("", shownDialog());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
    }

    /** The system's CONNECTIVITY_ACTION broadcast after the active network changed. */
    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
