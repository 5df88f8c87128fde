package com.synorel.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.provider.FirebaseInitProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.synorel.partner.activity.BaseActivity;
import com.synorel.partner.activity.MainActivity;
import com.synorel.partner.activity.StoresActivity;
import com.synorel.partner.apiService.implementation.HeaderProvider;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.sunmiutils.SunmiPrintHelper;

import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Drives the app as Android would: the stub backend, the launcher, started intents, the main looper. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Sets the host up as a device would be (the manifest's Firebase provider, a media player that
     * plays the app's sounds), starts the stub backend with its seed state and points the app at it.
     */
    public static StubBackend backend() {
        // Answers to the previous test's requests that are still on their way land first, while
        // the state they expect is still there.
        long quiet = System.currentTimeMillis() + 200;
        idleUntil("the previous test's answers", () -> System.currentTimeMillis() > quiet);
        // Each test is a new process on a device: static state that the app keeps across screens
        // starts empty.
        clear(HeaderProvider.class, null, "headerMap");
        clear(ExtenstionMethods.class, null, "preferenceManager");
        clear(SunmiPrintHelper.class, SunmiPrintHelper.getInstance(), "printer");
        // The screens' static fields (network receiver and its listener, alarm, "board in front",
        // selected tab, NOTIFICATION_OBJECT) and the in-app broadcast registry with the screens'
        // receivers also start empty.
        for (Class<?> c : new Class<?>[]{BaseActivity.class, MainActivity.class, StoresActivity.class, LocalBroadcastManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    f.set(null, java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.synorel.partner.firebaseinitprovider");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        StubBackend backend = StubBackend.start();
        backend.reset();
        return backend;
    }

    private static void clear(Class<?> owner, Object instance, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(instance, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the steps while the server can't be reached, then starts it again where the app looks for it. */
    public static StubBackend unreachable(StubBackend backend, Runnable steps) {
        int port = java.net.URI.create(backend.url()).getPort();
        backend.stop();
        try {
            steps.run();
        } finally {
            StubBackend.start(port);
        }
        return StubBackend.start(port);
    }

    /** Turns the device: Android rebuilds the activity (and its fragments) from its saved state. */
    public static <T extends Activity> T turn(T activity, String orientation) {
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        RuntimeEnvironment.setQualifiers(orientation);
        controller.recreate();
        idle();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (Retrofit callbacks, AsyncTask results) until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pending;

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent nextStarted() {
        pending = null;
        idleUntil("an activity to start", () -> (pending = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return pending;
    }

    /** Waits for the next started activity and creates it from its intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        Intent intent = nextStarted();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every shown text under a view: what a user reads on the screen. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
