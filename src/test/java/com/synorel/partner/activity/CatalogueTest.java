package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.synorel.partner.R;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubbackend.StubBackend;

/** J12 grocery catalogue and J13 food menu, reached from a store board's drawer. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backend();
        new PreferenceManager(RuntimeEnvironment.getApplication()).setPreference(Constants.PREF_TOKEN, "seed-token-sam");
    }

    @Test
    public void groceryPagesRowSwitchDetailAndCategoryFilter() {
        Activity groc = openCatalogue("Fresh Mart");
        assertEquals(GroceryActivity.class, groc.getClass());
        assertTrue(texts(groc).contains("Fresh Mart"));
        // 14 products in pages of 5: every product of every page once, and no footer left over.
        scrollToEnd(groc, 3);
        assertEquals(products(""), rows(groc, R.id.rv_products));

        // The row switch: Croissant is out of stock; switching it on reaches the server and the label.
        View croissant = row(groc, R.id.rv_products, "Croissant");
        assertTrue(texts(croissant).contains("Out Of Stock"));
        click(croissant.findViewById(R.id.btn_status));
        idleUntil("Croissant in stock", () -> backend.productInStock("p-9"));
        idleUntil("the row label", () -> texts(row(groc, R.id.rv_products, "Croissant")).contains("In Stock"));

        // The row's detail: its switch updates the server, shows the success dialog and hands the
        // state back to the row.
        click(row(groc, R.id.rv_products, "Muffin").findViewById(R.id.cv_main));
        Intent open = nextStarted();
        Activity detail = launch(IndividualProductActivity.class, open);
        idleUntil("the product", () -> texts(detail).contains("Muffin from our shelves"));
        assertTrue(texts(detail), texts(detail).contains("Muffin\n") && texts(detail).contains("0.300"));
        click(detail.findViewById(R.id.btn_status));
        idleUntil("Muffin out of stock", () -> !backend.productInStock("p-11"));
        idleUntil("the success dialog", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(detail.isFinishing());
        shadowOf(groc).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(texts(row(groc, R.id.rv_products, "Muffin")).contains("Out Of Stock"));

        // The filter lists the store's categories; picking one reopens the list with only its
        // products, paged under the same category.
        click(groc.findViewById(R.id.img_filter));
        Activity filter = follow();
        View[] dairy = new View[1];
        idleUntil("the categories", () -> (dairy[0] = row(filter, R.id.rv_groc_cat, "Dairy")) != null);
        assertEquals(Arrays.asList("Dairy", "Bakery", "Drinks"), rows(filter, R.id.rv_groc_cat));
        click(dairy[0].findViewById(R.id.ll_main));
        Activity only = follow();
        scrollToEnd(only, 2);
        assertTrue(texts(only).contains("Fresh Mart"));
        assertEquals(products("dairy"), rows(only, R.id.rv_products));
    }

    @Test
    public void categoryFilterSurvivesTurningTheDevice() {
        Activity groc = openCatalogue("Fresh Mart");
        click(groc.findViewById(R.id.img_filter));
        // Turned at once: the categories come to the rebuilt screen (and the first answer to a
        // list no longer shown).
        Activity turned = turn(follow(), "+land");
        idleUntil("the categories", () -> row(turned, R.id.rv_groc_cat, "Dairy") != null);
        assertEquals(Arrays.asList("Dairy", "Bakery", "Drinks"), rows(turned, R.id.rv_groc_cat));
    }

    /**
     * A refused stock change: the row keeps its label and lets go of the progress dialog; the
     * detail shows the server's message and turns its switch back.
     */
    @Test
    public void refusedStockUpdatesKeepTheLastState() {
        Activity groc = openCatalogue("Fresh Mart");
        idleUntil("products", () -> row(groc, R.id.rv_products, "Laban 1L") != null);
        // Meanwhile the store's admin deletes Fresh Milk from the catalogue.
        backend.state().getAsJsonArray("Products").remove(0);
        View milk = row(groc, R.id.rv_products, "Fresh Milk 1L");
        click(milk.findViewById(R.id.btn_status));
        idleUntil("the progress dialog to close", () -> !latestDialog().isShowing());
        assertTrue(texts(row(groc, R.id.rv_products, "Fresh Milk 1L")).contains("In Stock"));

        click(row(groc, R.id.rv_products, "Laban 1L").findViewById(R.id.cv_main));
        Activity detail = follow();
        idleUntil("the product", () -> texts(detail).contains("Laban 1L from our shelves"));
        backend.state().getAsJsonArray("Products").remove(0);
        SwitchButton status = detail.findViewById(R.id.btn_status);
        click(status);
        idleUntil("the refusal", () -> "Item not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(status.isChecked());
        assertTrue(texts(detail).contains("In Stock"));
    }

    @Test
    public void foodMenuGroupsSearchesAndSwitchesItems() {
        Activity menu = openCatalogue("Burger Yard");
        assertEquals(IndividualStoreActivity.class, menu.getClass());
        idleUntil("the menu", () -> row(menu, R.id.rv_products, "Cheese Burger") != null);
        assertTrue(texts(menu), texts(menu).contains("Burger Yard"));
        assertEquals("Main menu", ((Spinner) menu.findViewById(R.id.SpinnerTestOneActivity_spinner)).getSelectedItem().toString());
        TabLayout tabs = menu.findViewById(R.id.tabs);
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) tabNames.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("Burgers", "Sides", "Drinks"), tabNames);
        assertEquals(Arrays.asList("Burgers", "Cheese Burger", "Chicken Burger", "Veggie Burger", "Sides", "French Fries",
                "Onion Rings", "Drinks", "Cola", "Lemon Mint"), rows(menu, R.id.rv_products));

        EditText search = menu.findViewById(R.id.search_edit_text);
        search.setText("burg");
        assertEquals(Arrays.asList("Cheese Burger", "Chicken Burger", "Veggie Burger"), rows(menu, R.id.rv_products));

        // An item with customisation groups: its detail shows them, and its switch updates the server.
        click(row(menu, R.id.rv_products, "Chicken Burger").findViewById(R.id.cv_main));
        Activity chicken = follow();
        idleUntil("the item", () -> texts(chicken).contains("Chicken Burger, made fresh"));
        layout(chicken);
        String shown = texts(chicken);
        assertTrue(shown, shown.contains("2.000 OMR") && shown.contains("Extras\nOptional\nExtra cheese") && shown.contains("Size\nRequired\nRegular"));
        click(chicken.findViewById(R.id.btn_status));
        idleUntil("Chicken Burger out of stock", () -> !backend.productInStock("mi-2"));
        idleUntil("the success dialog", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());

        // An item that is out of stock is switched back in.
        search.setText("");
        click(row(menu, R.id.rv_products, "Onion Rings").findViewById(R.id.cv_main));
        Activity rings = follow();
        idleUntil("the item", () -> texts(rings).contains("Onion Rings, made fresh"));
        click(rings.findViewById(R.id.btn_status));
        idleUntil("Onion Rings in stock", () -> backend.productInStock("mi-5"));
    }

    /** The menu can't be had (the store passed to another partner): searching and clearing still work. */
    @Test
    public void failedMenuLeavesTheSearchFieldUsable() {
        Activity menu = openCatalogue("Burger Yard", () -> backend.state().getAsJsonArray("Stores").get(0).getAsJsonObject().addProperty("OwnerId", "u-2"));
        idleUntil("the progress dialog to close", () -> !latestDialog().isShowing());
        EditText search = menu.findViewById(R.id.search_edit_text);
        search.setText("burg");
        search.setText("");
        assertTrue(texts(menu).contains("Burger Yard"));
    }

    /** The server can't be reached during a stock change: the row and the item let go of their progress. */
    @Test
    public void unreachableServerEndsStockUpdates() {
        Activity groc = openCatalogue("Fresh Mart");
        idleUntil("products", () -> row(groc, R.id.rv_products, "Fresh Milk 1L") != null);
        View milk = row(groc, R.id.rv_products, "Fresh Milk 1L");
        backend = unreachable(backend, () -> {
            click(milk.findViewById(R.id.btn_status));
            idleUntil("the progress dialog to close", () -> !latestDialog().isShowing());
        });

        Activity menu = openCatalogue("Burger Yard");
        idleUntil("the menu", () -> row(menu, R.id.rv_products, "Cheese Burger") != null);
        click(row(menu, R.id.rv_products, "Cheese Burger").findViewById(R.id.cv_main));
        Activity item = follow();
        idleUntil("the item", () -> texts(item).contains("Cheese Burger, made fresh"));
        SwitchButton status = item.findViewById(R.id.btn_status);
        int toasts = ShadowToast.shownToastCount();
        backend = unreachable(backend, () -> {
            click(status);
            idleUntil("the failure", () -> ShadowToast.shownToastCount() > toasts);
        });
        assertTrue(status.isChecked());
        assertTrue(backend.productInStock("mi-1"));
    }

    private Activity openCatalogue(String store) {
        return openCatalogue(store, () -> { });
    }

    /** Splash with a stored token, Stores, the store's board, then the drawer's catalogue item. */
    private Activity openCatalogue(String store, Runnable beforeOpening) {
        launch(SplashActivity.class);
        Activity stores = follow();
        View[] row = new View[1];
        idleUntil(store + " in the list", () -> (row[0] = row(stores, R.id.rv_stores, store)) != null);
        click(row[0].findViewById(R.id.cv_main));
        Activity board = follow();
        NavigationView nav = board.findViewById(R.id.nav_view);
        beforeOpening.run();
        nav.getMenu().performIdentifierAction(R.id.nav_chat, 0);
        return follow();
    }

    /** The row of a list that holds the text, scrolled into view. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(activity);
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) return row;
        }
        return null;
    }

    /** Flings the list to its end and waits, page by page, until the given page is in. */
    private static void scrollToEnd(Activity activity, int pages) {
        RecyclerView rv = activity.findViewById(R.id.rv_products);
        idleUntil("the first page", () -> rv.getAdapter().getItemCount() > 0);
        for (int page = 2; page <= pages; page++) {
            int before = rv.getAdapter().getItemCount();
            rv.scrollToPosition(before - 1);
            layout(activity);
            // The app asks for the next page 3 s after the list comes to rest at its end; the
            // list comes to rest there twice before that page is in.
            rv.fling(0, 4000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            rv.fling(0, 4000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            idleUntil("page " + page, () -> rv.getAdapter().getItemCount() != before);
        }
    }

    /** Names of Fresh Mart's products on the server, of one category or of all. */
    private List<String> products(String category) {
        List<String> names = new ArrayList<>();
        backend.state().getAsJsonArray("Products").forEach(e -> {
            JsonObject p = e.getAsJsonObject();
            if (p.get("StoreId").getAsString().equals("st-2") && p.get("CategoryCode").getAsString().startsWith(category)) {
                names.add(p.get("Name").getAsString());
            }
        });
        return names;
    }

    /** The first text of every row of a list, top to bottom. */
    private static List<String> rows(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(activity);
            rows.add(texts(rv.getLayoutManager().findViewByPosition(i)).split("\\n")[0]);
        }
        return rows;
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }
}
