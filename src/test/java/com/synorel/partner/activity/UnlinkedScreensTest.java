/*
 * Starts the app from the splash screen with a stored token, then launches by class the screens
 * that the app's own navigation never reaches, and checks that each one builds and behaves. Home's
 * three tabs must resolve to the new-order, preparing and ready fragments, and its switch relabels
 * the status as soon as it is clicked. Categories load the sectors from the stub backend and pass
 * the tapped sector to Stores. The promo field shows its apply and close buttons only while it
 * holds text. Three plain screens need only stay open with their layout inflated.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.fragment.FragmentNewOrder;
import com.synorel.partner.fragment.FragmentPreparing;
import com.synorel.partner.fragment.FragmentReady;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J17: the screens nothing in the app opens, each started from an intent once the app is running. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {
    private Activity stores;

    @Before
    public void setUp() {
        backend();
        // With a token already stored, the splash must go straight to Stores and skip login, which
        // the assertion below confirms.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setPreference(Constants.PREF_TOKEN, "seed-token-sam");
        launch(SplashActivity.class);
        stores = follow();
        assertTrue(stores instanceof StoresActivity);
    }

    private static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Selects a tab and returns the page fragment the ViewPager shows. A pager can keep
     * neighbouring pages resumed, so the one returned must also have its user-visible hint set.
     * The assertion first makes sure the tab selection really moved the pager.
     */
    private static Fragment pageShown(FragmentActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(position).select();
        idle();
        assertEquals(position, pager.getCurrentItem());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getUserVisibleHint()) return f;
        }
        throw new AssertionError("no page shown at " + position);
    }

    @Test
    public void homeTabsPickTheirFragmentsAndTheSwitchRelabels() {
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(3, ((TabLayout) view(home, R.id.tab)).getTabCount());
        String shown = texts(home);
        // The expected text has the status label followed by the three tab titles, one per line,
        // in this order.
        assertTrue(shown, shown.contains("Offline\nNew Order\nPreparing\nReady\n"));
        assertFalse(texts(stores), texts(stores).contains("Store status"));
        // Pages are visited 2, 1, 0, so every selection moves away from the page shown before,
        // starting from the pager's first page.
        assertTrue(pageShown(home, 2) instanceof FragmentReady);
        assertTrue(pageShown(home, 1) instanceof FragmentPreparing);
        assertTrue(pageShown(home, 0) instanceof FragmentNewOrder);

        TextView status = view(home, R.id.lbl_statusType);
        click(view(home, R.id.sw_onOff));
        // No idle runs between the click and the read, so the label must change as soon as the
        // switch is clicked.
        assertEquals("Online", status.getText().toString());
        click(view(home, R.id.sw_onOff));
        assertEquals("Offline", status.getText().toString());
    }

    @Test
    public void categoriesListTheSectorsAndATapOpensStores() {
        // Built through a controller rather than launch, so the test can destroy the activity at
        // the end.
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class).setup();
        CategoriesActivity categories = controller.get();
        RecyclerView grid = view(categories, R.id.rv_categories);
        // The grid fills only after the sectors answer arrives, so this waits for both rows. The
        // test expects Food and Grocery as the two sectors.
        idleUntil("the sectors", () -> grid.getChildCount() == 2);
        // Once the sectors are shown, the shimmer placeholder must be hidden.
        assertEquals(View.GONE, view(categories, R.id.shimmerLayout).getVisibility());
        String shown = texts(grid);
        assertTrue(shown, shown.contains("Food") && shown.contains("Grocery"));

        // Clicks the card inside row 1, the Grocery row. Stores must then be started with that
        // sector's code and name as extras.
        click(grid.getChildAt(1).findViewById(R.id.cv_main));
        Intent next = nextStarted();
        assertEquals(StoresActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GROC", next.getStringExtra(Constants.BUNDLE_CODE));
        assertEquals("Grocery", next.getStringExtra(Constants.BUNDLE_CATEGORY_NAME));
        controller.destroy(); // stops the banner timer
    }

    @Test
    public void promoCodeShowsApplyAndCloseWhileTyped() {
        PromoCodeActivity promo = launch(PromoCodeActivity.class);
        assertTrue(texts(promo), texts(promo).contains("Add Promo Code"));
        EditText field = view(promo, R.id.txt_promo);
        assertEquals(View.GONE, view(promo, R.id.btn_apply).getVisibility());
        field.setText("SAVE10");
        assertEquals(View.VISIBLE, view(promo, R.id.btn_apply).getVisibility());
        assertEquals(View.VISIBLE, view(promo, R.id.img_close).getVisibility());
        // SAVE10 has six characters, so deleting 5..6 leaves SAVE1. Both buttons must stay visible
        // while any text remains.
        field.getText().delete(5, 6);
        assertEquals(View.VISIBLE, view(promo, R.id.btn_apply).getVisibility());
        assertEquals(View.VISIBLE, view(promo, R.id.img_close).getVisibility());
        // Close empties the field, and an empty field hides both buttons again.
        click(view(promo, R.id.img_close));
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, view(promo, R.id.btn_apply).getVisibility());
        assertEquals(View.GONE, view(promo, R.id.img_close).getVisibility());
    }

    @Test
    public void plainScreensOpenWithTheirLayouts() {
        for (Class<? extends Activity> cls : java.util.Arrays.asList(NotificationActivity.class,
                NotificationDetailsActivity.class, OrderDetailsActivity.class)) {
            Activity a = launch(cls);
            assertFalse(cls.getSimpleName(), a.isFinishing());
            // A screen that inflated its layout has exactly one child in the android.R.id.content
            // frame.
            assertEquals(cls.getSimpleName(), 1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
