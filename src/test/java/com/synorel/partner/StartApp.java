/*
 * Robolectric entry point that boots the app against the stub backend and lets it navigate by
 * itself. Each activity the app starts is launched from its intent in turn, so the last one
 * launched is the screen reported. A dialog is reported only while the latest one is still
 * showing, and a failure to render the screen skips only the picture.
 */
package com.synorel.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.synorel.partner.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: starts the stub backend, launches the manifest's launcher activity in
 * Robolectric (the host), follows the screens the app opens by itself and prints the one it
 * reaches (its activity and visible texts) and writes target/screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.backend();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppDriver.launch(SplashActivity.class, launcher);
        // nextStarted throws AssertionError once its wait ends with no new activity, and that is
        // the only way out of this loop.
        while (true) {
            Intent next;
            try {
                next = AppDriver.nextStarted();
            } catch (AssertionError settled) {
                break;
            }
            screen = AppDriver.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("=== Screen reached: " + screen.getClass().getName());
        System.out.println(AppDriver.texts(screen));
        if (AppDriver.latestDialog() != null && AppDriver.latestDialog().isShowing()) {
            System.out.println("=== Dialog:\n" + AppDriver.texts(AppDriver.latestDialog()));
        }
        try {
            View root = screen.getWindow().getDecorView();
            // Math.max keeps the bitmap at least 1×1, because a view that was never laid out has
            // zero size and createBitmap rejects that.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== Picture: target/screen.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("=== No picture: " + e);
        }
    }
}
