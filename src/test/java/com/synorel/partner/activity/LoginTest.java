/*
 * Opens LoginActivity by following the start that the launcher makes, then fills the phone and
 * password fields and taps the login button through submit. The tests check the started activity
 * and the stored token and name on success, the field errors and the server's message on failure,
 * and that a double tap leaves no progress dialog showing. setUp must call launch before follow,
 * since the login screen only exists once the launcher has started it.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J2: a new user logs in from the screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;
    private EditText phone, password;

    @Before
    public void setUp() {
        backend();
        launch(SplashActivity.class);
        // With no token stored, the launcher starts the login screen, so the cast holds.
        login = (LoginActivity) follow();
        phone = login.findViewById(R.id.txt_number);
        password = login.findViewById(R.id.txt_password);
    }

    /**
     * Both fields are set before each click, so every call fully replaces the previous input.
     */
    private void submit(String phoneText, String passwordText) {
        phone.setText(phoneText);
        password.setText(passwordText);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void rightPasswordStoresTokenAndNameAndOpensStores() {
        submit("91234567", "secret1");
        assertEquals(StoresActivity.class.getName(), nextStarted().getComponent().getClassName());
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getString(Constants.PREF_TOKEN).length() > 0);
        // The name "Sam" stored under KEY_USERNAME comes from the backend's answer for this phone
        // number.
        assertEquals("Sam", prefs.getString(Constants.KEY_USERNAME));
    }

    @Test
    public void emptyFieldsShowTheirMessageAndWrongPasswordShowsTheServersText() {
        submit("", "secret1");
        // String.valueOf turns the CharSequence error into text; a null error would become "null"
        // and fail the check.
        assertEquals(Constants.ERROR_FIRST_NAME, String.valueOf(phone.getError()));
        submit("91234567", "");
        assertEquals(Constants.ERROR_PASSWORD, String.valueOf(password.getError()));
        // Neither empty-field case reaches the server, so no dialog has been shown yet.
        assertNull(latestDialog());

        submit("91234567", "wrong");
        idleUntil("the error dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog()).contains("The user name or password is incorrect."));
        // A refused login leaves the stored token empty.
        assertEquals("", new PreferenceManager(RuntimeEnvironment.getApplication()).getString(Constants.PREF_TOKEN));
    }

    @Test
    public void doubleTapOnLoginLeavesNoSpinnerBehind() {
        phone.setText("91234567");
        password.setText("wrong");
        // A quick double tap: the second lands before the first answer is in.
        login.findViewById(R.id.btn_login).performClick();
        click(login.findViewById(R.id.btn_login));
        // Waits until two error dialogs with the server's message are showing, one for each tap.
        idleUntil("both answers", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d).contains("The user name or password is incorrect.")).count() == 2);
        // Every spinner must have been dismissed: no dialog still showing may hold the progress
        // bar view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.progress_bar) != null);
        }
    }
}
