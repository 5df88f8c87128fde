/*
 * Drives SplashActivity under Robolectric against a StubBackend and checks where each launch goes:
 * the activity it starts next, what it leaves in the preferences, and which dialog it shows. Each
 * test sets the stored token, the saved store id, the backend's minimum version or its offline
 * flag before calling launch, because the launcher reads them as it starts. setUp gives every test
 * a fresh backend and preference handle. nextStarted yields started intents in order, so the
 * checks must follow the order in which the launcher starts screens.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;

/** J1: the launcher routes by connectivity and by what the server says of the stored token. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The backend from backend() in setUp; tests change its minimum version or offline flag before
     * launching.
     */
    private StubBackend backend;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        backend = backend();
        // Uses the application's preferences, so a token written here is the one the launcher
        // finds at start.
        prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void noTokenOpensLoginAndValidTokenOpensStores() {
        launch(SplashActivity.class);
        // With no token stored, the launch goes straight to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The backend accepts "seed-token-sam", so with it stored the launch opens the stores
        // list.
        prefs.setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        launch(SplashActivity.class);
        assertEquals(StoresActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedOnlineStoreOpensItsBoardAndAnOfflineOneIsForgotten() {
        prefs.setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        prefs.setPreference(Constants.PREF_ONLINE_STORE_ID, "st-1");
        launch(SplashActivity.class);
        // A saved store id yields two starts in order: the stores list first, then the board for
        // that store.
        assertEquals(StoresActivity.class.getName(), nextStarted().getComponent().getClassName());
        android.content.Intent board = nextStarted();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        // The board's intent carries the saved id, "st-1", as its store id extra.
        assertEquals("st-1", board.getStringExtra(Constants.BUNDLE_STORE_ID));

        // "st-2" is the store this test expects the launcher to find offline: the saved id is
        // cleared and no board follows the stores list.
        prefs.setPreference(Constants.PREF_ONLINE_STORE_ID, "st-2");
        launch(SplashActivity.class);
        assertEquals(StoresActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleUntil("the offline store to be forgotten", () -> prefs.getString(Constants.PREF_ONLINE_STORE_ID).isEmpty());
        // One more idle lets any pending start run, so a null next start proves no board was
        // opened.
        idle();
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rejectedTokenIsClearedAndOpensLogin() {
        prefs.setPreference(Constants.PREF_TOKEN, "expired-token");
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A rejected token is cleared to an empty string rather than kept for the next launch.
        assertEquals("", prefs.getString(Constants.PREF_TOKEN));
    }

    @Test
    public void oldAppVersionShowsTheServersUpdateText() {
        // A minimum version of "9.0.0" makes the launcher show the update dialog even with a valid
        // token.
        backend.setMinAppVersion("9.0.0");
        prefs.setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        launch(SplashActivity.class);
        idleUntil("the update dialog", () -> latestDialog() != null && latestDialog().isShowing());
        String shown = texts(latestDialog());
        assertTrue(shown, shown.contains("Update Available"));
        // The dialog must not show the raw value "UPDATEREQUIRED", and must contain the word
        // "update" from the server's text.
        assertFalse(shown, shown.contains("UPDATEREQUIRED"));
        assertTrue(shown, shown.contains("update"));
    }

    @Test
    public void offlineShowsRetryDialogAndRetryGoesOnOnceOnline() {
        backend.setOffline(true);
        launch(SplashActivity.class);
        idleUntil("the no-internet dialog", () -> latestDialog() != null && latestDialog().isShowing());
        Dialog dialog = latestDialog();
        String title = RuntimeEnvironment.getApplication().getString(R.string.noInternetTitle);
        assertTrue(texts(dialog), texts(dialog).contains(title));

        // The backend is online again before Retry is tapped; with no token stored, the retry goes
        // on to the login screen.
        backend.setOffline(false);
        click(((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
