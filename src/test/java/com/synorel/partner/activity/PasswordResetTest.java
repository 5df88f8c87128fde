/*
 * Tests the password-reset journey under Robolectric against a stub backend. The path runs from
 * Login's forgot-password label to a screen that takes the phone number, and then to a form that
 * takes the code, a new password and its confirmation. Helpers type into fields, compare the
 * latest toast with a string resource, and wait after a click for a fresh AlertDialog or a started
 * activity. The tests chain these helpers in the order the screens open. The backend is fetched
 * before each test, so a test can read the reset code that was issued for a phone.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.synorel.partner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

/** J16: Login's "forgot password" label, a code requested for the phone, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void assertToast(int id) {
        assertEquals(str(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The dialog showing before the click is recorded first, so one left on screen by an earlier
     * step cannot end the wait. Only a different AlertDialog that is showing counts.
     */
    private static String dialogAfter(Activity a, int button) {
        Object before = latestDialog();
        click(a.findViewById(button));
        idleUntil("a dialog", () -> latestDialog() instanceof AlertDialog && latestDialog() != before && latestDialog().isShowing());
        return texts(latestDialog());
    }

    /** Opens Login from the launcher (no token) and follows its "forgot password" label. */
    private static Activity resetScreen() {
        launch(SplashActivity.class);
        Activity login = follow();
        assertTrue(login instanceof LoginActivity);
        click(login.findViewById(R.id.lbl_forgotPassword));
        Activity reset = follow();
        assertTrue(reset instanceof ResetPasswordActivity);
        return reset;
    }

    /** Types the number and password on a Login screen and returns the screen it opens or the dialog it shows. */
    private static String login(Activity login, String password) {
        Object before = latestDialog();
        type(login, R.id.txt_number, "91234567");
        type(login, R.id.txt_password, password);
        click(login.findViewById(R.id.btn_login));
        // A one-element array lets the lambda store the outcome, since a captured local must be
        // effectively final.
        String[] shown = {null};
        idleUntil("the login outcome", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A started activity is checked before any dialog. Its short class name is
            // package-relative, such as ".activity.StoresActivity".
            if (next != null) shown[0] = next.getComponent().getShortClassName();
            else if (latestDialog() instanceof AlertDialog && latestDialog() != before && latestDialog().isShowing()) shown[0] = texts(latestDialog());
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void newPasswordReplacesTheOldOne() {
        Activity reset = resetScreen();
        type(reset, R.id.txt_number, "91234567");
        click(reset.findViewById(R.id.btn));
        Activity form = follow();
        assertTrue(form instanceof ForgotPasswordActivity);
        // The form's txt_email field holds the phone passed on by the reset screen. The test
        // expects a "+" followed by the typed digits, and uses that exact string to fetch the
        // issued code.
        String phone = ((EditText) form.findViewById(R.id.txt_email)).getText().toString();
        assertTrue(phone, phone.startsWith("+") && phone.endsWith("91234567"));

        type(form, R.id.txt_code, backend.lastResetCode(phone));
        type(form, R.id.txt_newPassword, "fresh9");
        type(form, R.id.txt_confirmPassword, "fresh9");
        String shown = dialogAfter(form, R.id.btn_reset);
        assertTrue(shown, shown.contains("Password changed successfully"));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent started = nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(form.isFinishing());

        // Login is relaunched with the started intent, so it receives the same extras.
        Activity login = launch(LoginActivity.class, started);
        // After the reset, the old password "secret1" must be refused and "fresh9" must reach
        // Stores.
        String old = login(login, "secret1");
        assertTrue(old, old.contains("The user name or password is incorrect."));
        assertEquals(".activity.StoresActivity", login(login, "fresh9"));
    }

    @Test
    public void emptyFieldsAndMismatchShowTheirMessagesAndWrongCodeTheServersRefusal() {
        Activity reset = resetScreen();
        click(reset.findViewById(R.id.btn));
        // An empty number only shows a toast; no activity may start.
        assertToast(R.string.contactNoEmpty);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(reset, R.id.txt_number, "99999999");
        assertTrue(dialogAfter(reset, R.id.btn).contains("No account was found with this phone number."));

        type(reset, R.id.txt_number, "91234567");
        click(reset.findViewById(R.id.btn));
        Activity form = follow();
        click(form.findViewById(R.id.btn_reset));
        assertToast(R.string.codeNoEmpty);
        // This picks a code that differs from the one the backend reports for this key. It uses
        // "111111" when that code is "000000", and "000000" otherwise.
        type(form, R.id.txt_code, "000000".equals(backend.lastResetCode("91234567")) ? "111111" : "000000");
        click(form.findViewById(R.id.btn_reset));
        // Each click adds one more field, so each validation message surfaces in turn.
        assertToast(R.string.emptyNewPassword);
        type(form, R.id.txt_newPassword, "fresh9");
        click(form.findViewById(R.id.btn_reset));
        assertToast(R.string.emptyConformPassword);
        // "Fresh9" differs from "fresh9" only in case, so the mismatch toast needs a
        // case-sensitive comparison.
        type(form, R.id.txt_confirmPassword, "Fresh9");
        click(form.findViewById(R.id.btn_reset));
        assertToast(R.string.passwordsDiffrent);

        type(form, R.id.txt_confirmPassword, "fresh9");
        String shown = dialogAfter(form, R.id.btn_reset);
        assertTrue(shown, shown.contains("The code is invalid or has expired."));
        // A refused code keeps the form open, and the old password still logs in.
        assertFalse(form.isFinishing());
        assertEquals(".activity.StoresActivity", login(launch(LoginActivity.class), "secret1"));
    }
}
