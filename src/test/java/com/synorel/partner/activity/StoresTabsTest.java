/*
 * Opens the Stores screen as the seeded partner before each test and drives its bottom bar. Tab 1
 * must show the notifications screen, and tab 2 the profile with the app version, the language
 * spinner and the logout row. The tests check that a language change is stored only after the
 * dialog's Yes, and that the choice survives rotation and logout. They also check that logging out
 * clears the stored token and makes the server reject the old one.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static com.synorel.partner.activity.StoresTest.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the Stores screen's notifications and profile tabs. */
@RunWith(RobolectricTestRunner.class)
public class StoresTabsTest {
    private PreferenceManager prefs;
    private StoresActivity stores;

    @Before
    public void setUp() {
        backend();
        prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        stores = openStores();
    }

    private void tab(int position) {
        // With the bar used here, each tab is one child view in item order, so clicking child n
        // selects tab n. The layout pass and idle let the newly shown screen build its views
        // before texts reads them.
        click(((ViewGroup) stores.findViewById(R.id.bnb_drawable)).getChildAt(position));
        layOut(stores);
        idle();
    }

    /** Picks a language in the profile's spinner and answers its dialog. */
    private void pickLanguage(int position, int answer) {
        ((Spinner) stores.findViewById(R.id.languageSpinner)).setSelection(position);
        layOut(stores);
        idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Makes sure the dialog on screen is the language confirmation and not some other dialog.
        assertTrue(dialog.isShowing() && texts(dialog).contains("Are you sure you want to change the language to"));
        click(dialog.findViewById(answer));
        layOut(stores);
        idle();
    }

    @Test
    public void notificationsAndProfileTabsShowTheirScreens() {
        tab(1);
        assertTrue(texts(stores), texts(stores).contains("No notifications"));
        tab(2);
        String shown = texts(stores);
        assertTrue(shown, shown.contains("V 1.4.2") && shown.contains("English") && !shown.contains("No notifications"));
    }

    @Test
    public void languageChangesOnlyWhenConfirmed() {
        tab(2);
        pickLanguage(1, R.id.btn_No);
        // Answering No must leave the flag unset and the profile still in English.
        assertFalse(prefs.getBoolean(Constants.PREF_IS_ARAB));
        assertTrue(texts(stores).contains("English"));

        pickLanguage(1, R.id.btn_Yes);
        assertTrue(prefs.getBoolean(Constants.PREF_IS_ARAB));
        // Finding the Arabic text shows the screen was redrawn in the new language, not only that
        // the flag was stored.
        assertTrue(texts(stores), texts(stores).contains("اللغة"));
    }

    @Test
    public void profileAndNotificationsTabsSurviveTurningTheDevice() {
        tab(2);
        // turn gives back the activity to use after the orientation change. stores must be
        // replaced, because tab and texts read their views through it.
        stores = turn(stores, "+land");
        tab(1);
        stores = turn(stores, "+port");
        tab(2);
        assertTrue(texts(stores), texts(stores).contains("V 1.4.2"));
    }

    @Test
    public void profileLogoutEndsTheSession() {
        tab(2);
        click(stores.findViewById(R.id.LogoutContainer));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs.getString(Constants.PREF_TOKEN));
        // The stub backend drops the bearer token on logout. The seeded token that openStores
        // stored therefore gets 401 from an endpoint that needs a known token.
        assertEquals(401, serverAnswer("/api/storepartner/stores/list", "seed-token-sam"));
    }

    @Test
    public void languageChoiceOutlivesLogout() {
        tab(2);
        pickLanguage(1, R.id.btn_Yes);
        click(stores.findViewById(R.id.LogoutContainer));
        // Logging back in with the seeded partner's number and password must still show the Arabic
        // profile, so the language flag is not among what logout clears.
        LoginActivity login = (LoginActivity) follow();
        ((EditText) login.findViewById(R.id.txt_number)).setText("91234567");
        ((EditText) login.findViewById(R.id.txt_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        stores = (StoresActivity) follow();
        tab(2);
        assertTrue(texts(stores), texts(stores).contains("اللغة"));
    }
}
