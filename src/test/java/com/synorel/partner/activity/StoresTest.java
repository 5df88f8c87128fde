package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.adapter.FeaturedStoreAdapter;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;

/** J3: the partner's stores are listed and tapping one opens its order board. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        backend();
        prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsOwnStoresAndTapOpensBoard() {
        RecyclerView rv = storeList();
        String shown = texts(rv);
        assertTrue(shown, shown.contains("Burger Yard") && shown.contains("Fresh Mart") && shown.contains("Souq Corner"));
        assertFalse(shown, shown.contains("Lina's Bakery"));
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent board = nextStarted();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("st-2", board.getStringExtra(Constants.BUNDLE_STORE_ID));
        assertEquals("st-2", prefs.getString(Constants.PREF_CURRENT_STORE));
        assertEquals("GROC", prefs.getString(Constants.KEY_SECTOR_CODE));
    }

    /** Sam logged in: from the launcher to the Stores screen. */
    static StoresActivity openStores() {
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        prefs.setPreference(Constants.KEY_CONTACT, "+96891234567");
        launch(SplashActivity.class);
        StoresActivity stores = (StoresActivity) follow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return stores;
    }

    /** Sam logged in: from the launcher to the Stores screen, its list loaded and laid out as on a screen. */
    static RecyclerView storeList() {
        StoresActivity stores = openStores();
        RecyclerView rv = stores.findViewById(R.id.rv_stores);
        idleUntil("the store list", () -> rv.getAdapter() instanceof FeaturedStoreAdapter);
        layOut(stores);
        return rv;
    }

    /** A layout pass, as a screen would make, so list rows and drawer contents exist. */
    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /** Taps the store in that row and opens its order board (st-1..st-4 are rows 0..3). */
    static MainActivity openBoard(int row) {
        click(storeList().findViewHolderForAdapterPosition(row).itemView);
        return (MainActivity) follow();
    }

    /** The HTTP code the stub backend answers a request to path made with this token. */
    static int serverAnswer(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.start().url() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return c.getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
