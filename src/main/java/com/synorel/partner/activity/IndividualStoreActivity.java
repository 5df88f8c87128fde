/*
 * Shows one store's menu. It reads the store details passed in the launch bundle, fills the header
 * with the banner, name, cuisine and delivery time, then fetches the menu through StoreService.
 * buildList flattens that menu into a list of category headers and items for a RecyclerView, and
 * adds one tab per category alongside it. Picking a tab scrolls the list to that header, and
 * scrolling the list selects the matching tab. A search box filters allList by item name into
 * arrayList, the list the adapter shows. initSyncTab must run before the listeners that use the
 * views it finds are attached, and initializeUI must run before the spinner listener is set.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.adapter.ProductListingAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.Menu;
import com.synorel.partner.model.MenuCategory;
import com.synorel.partner.model.StringWithTag;
import com.synorel.partner.model.individualStore.ContentItem;
import com.synorel.partner.model.individualStore.Header;
import com.synorel.partner.model.individualStore.ListItem;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.Contracts.RecyclerViewListener;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.ShowProgress;

import java.util.ArrayList;
import java.util.List;

public class IndividualStoreActivity extends BaseActivity implements RecyclerViewListener {
    /**
     * Tab strip shown only while the app bar is fully collapsed and hidden when it is fully
     * expanded.
     */
    private LinearLayout ll_tab;
    private RecyclerView rv_products;
    private StoreService storeService;
    private TabLayout tabLayout;
    private TextView lbl_storeName, lbl_description, lbl_deliveryTime,lbl_shopName;
    private EditText search_edit_text, txt_search;
    private ImageView img_clearText;
    private ImageView img_storeBack;
    private ImageView image, search_icon;
    private CardView cardView;
    LinearLayoutManager linearLayoutManager;
    private Spinner spinner;
    private SpinKitView progressBar;
    private Menu menu;
    private AppBarLayout appbar;
    private ShowProgress progressDialog;
    /**
     * Set by the scroll listener just before it selects a tab, so onTabSelected, which
     * tab.select() runs while the flag is still true, skips scrolling the list back to the header.
     */
    private boolean isUserScrolling = false;
    /**
     * Stays false until buildList has filled headers and the list; the tab listener ignores
     * selections until then.
     */
    private boolean isDataAvailable = false;
    /**
     * Running total kept by addRemoveItem; it starts at 0 and is never reset here.
     */
    private double totalPrice = 0;
    /**
     * Category names in tab order; the scroll listener turns a category name into a tab index with
     * indexOf.
     */
    private ArrayList<String> stringsList;
    String storeId;
    /**
     * Code of the menu the spinner shows after initializeUI, taken from the selected
     * StringWithTag.
     */
    private String defautSelectedMenuCode;
    /**
     * Parallel to the tabs: header at index n has the title of tab n.
     */
    private List<Header> headers;
    private List<ContentItem> contentItems;
    private ProductListingAdapter adapter;
    /**
     * arrayList is what the adapter displays (headers plus items, or search results); allList
     * keeps every ContentItem so the full list can be restored when the search box is cleared.
     */
    ArrayList<ListItem> arrayList, allList;
    protected MotionLayout ml_toolbar;

    /**
     * The order matters: super.onCreate sets up the base layout, this screen is inflated into its
     * content_frame, views are found, and only then are listeners attached and the menu requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_individual_store, contentFrameLayout);
        activity = this;
        storeService = new StoreService(getApplicationContext(), this);
        // header_top belongs to the base layout and is hidden because this screen brings its own
        // toolbar (ml_toolbar).
        header_top.setVisibility(View.GONE);
        image = findViewById(R.id.image);
        cardView = findViewById(R.id.cardView);
        lbl_shopName = findViewById(R.id.lbl_shopName);
        search_icon = findViewById(R.id.search_icon);
        lbl_description = findViewById(R.id.lbl_description);
        ml_toolbar = findViewById(R.id.ml_toolbar);
        txt_search = findViewById(R.id.txt_search);
        search_edit_text = findViewById(R.id.search_edit_text);
        img_clearText = findViewById(R.id.img_close);
        lbl_storeName = findViewById(R.id.lbl_storeName);
        lbl_deliveryTime = findViewById(R.id.lbl_deliveryTime);
        img_storeBack = findViewById(R.id.img_storeBack);
        ml_toolbar.setVisibility(View.VISIBLE);
        // Must come before the listeners below, because it assigns appbar, tabLayout, rv_products
        // and ll_tab, which they use.
        initSyncTab();
        progressDialog = new ShowProgress();

        img_storeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        storeId = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_ID);
        String bannerUrl = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_BANNER);
        String storeName = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_NAME);
        String storeCuisine = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_CUISINE);
        String deliveryTime = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_DELIVERY_TIME);
        Log.e(getClass().getName(), "store id : " + storeId);
        // The id and name are written to preferences only when non-empty, so any earlier stored
        // value is left in place otherwise.
        if (ExtenstionMethods.isNotEmptyString(storeId)) {
            preferenceManager.setPreference(Constants.PREF_STORE_ID, storeId);
        }
        // The banner loads at 600x200 with default_cover as placeholder and error image; with no
        // URL the whole card is hidden.
        if (ExtenstionMethods.isNotEmptyString(bannerUrl)) {
            Glide.with(getApplicationContext())
                    .load(bannerUrl)
                    .override(600, 200)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .into(image);
        } else {
            cardView.setVisibility(View.GONE);
        }
        if (ExtenstionMethods.isNotEmptyString(storeName)) {
            lbl_storeName.setText(storeName);
            lbl_shopName.setText(storeName);
            preferenceManager.setPreference(Constants.PREF_STORE_NAME, storeName);
        }
        if (ExtenstionMethods.isNotEmptyString(storeCuisine)) {
            lbl_description.setText(storeCuisine);
        } else {
            lbl_description.setVisibility(View.GONE);
        }
        if (ExtenstionMethods.isNotEmptyString(deliveryTime)) {
            lbl_deliveryTime.setText(deliveryTime);
        }

        // Filtering runs on every text change, so each keystroke rescans allList.
        search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until the menu has loaded there is no list or adapter to filter.
                if (adapter == null) return;
                // An empty box refills arrayList in place from allList, headers included, then
                // redraws.
                if (search_edit_text.getText().toString().isEmpty()) {
                    img_clearText.setVisibility(View.GONE);
                    arrayList.clear();
                    for (ListItem str : allList) {
                        arrayList.add(str);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                    performSearch(search_edit_text.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting empty text fires onTextChanged above, which restores the full list and hides
        // this button.
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_edit_text.setText("");
            }
        });


        // Created once; setAdapterItem hands this same instance to rv_products on every rebuild.
        linearLayoutManager = new LinearLayoutManager(this);
        // With a total scroll range of 300, offset 0 gives EXPANDED, -300 gives COLLAPSED and -150
        // gives IDLE. Visibility changes only on entering an end state, and passing through IDLE
        // lets the next end state apply again.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private State state;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != State.EXPANDED) {
                        ll_tab.setVisibility(View.GONE);
                    }
                    state = State.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != State.COLLAPSED) {
                        ll_tab.setVisibility(View.VISIBLE);
                    }
                    state = State.COLLAPSED;
                } else {
                    state = State.IDLE;
                }
            }
        });
        // Shown before the request; each of the three callbacks hides it.
        progressDialog.showProgress(IndividualStoreActivity.this);
        storeService.getMenu(storeId, new OnNetworkResponseListener<Menu, String>() {
            @Override
            public void onSuccessResponse(final Menu response) {
                progressDialog.hideProgress();
                // A null menu leaves the list empty and no spinner listener is set.
                if (response != null) {
                    // initializeUI assigns spinner, which the listener below needs. buildList then
                    // replaces arrayList, so setAdapterItem must run after it to wrap the new
                    // list.
                    initializeUI(response);
                    menu = response;
                    buildList(response);
                    // Each selection rebuilds the whole list from the same response and installs a
                    // new adapter.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> spin, View view, int position, long id) {
                            isDataAvailable = true;
                            StringWithTag str = (StringWithTag) spin.getItemAtPosition(position);
                                    buildList(response);
                                       setAdapterItem();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    setAdapterItem();
                }
            }

            // On either failure only the progress indicator is hidden; the list is never built.
            @Override
            public void onErrorResponse(final String error) {
                progressDialog.hideProgress();
            }

            @Override
            public void onNetworkErrorResponse(final String error) {
                progressDialog.hideProgress();
            }
        });
        // Tab position picks a header title, the adapter maps it to a list position, and an offset
        // of 0 puts that header at the top of the list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isDataAvailable) {
                    int tabIndex = tab.getPosition();
                    // Tabs and headers are appended together in buildList, so the tab position
                    // indexes the matching header.
                    String title = headers.get(tabIndex).getHeader();
                    if (!isUserScrolling) {
                        int position = adapter.getTargetPosition(rv_products, title);
                        LinearLayoutManager mLinearLayoutManager = ((LinearLayoutManager) rv_products.getLayoutManager());
                        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    isUserScrolling = false;
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Keeps the tabs in step with the list: the first visible position gives a category name
        // through the adapter, and stringsList gives its tab index.
        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Nothing to match while the list is empty, for example during a search with no
                // results.
                if (arrayList.size() == 0)
                    return;
                // Set before tab.select() below so the tab listener does not scroll the list back
                // while the user scrolls; it is cleared again at the end.
                isUserScrolling = true;
                int currentIndex = getCurrentItem();
                String currentCategory = adapter.getCurrentPositionName(recyclerView, currentIndex);
                if (isUserScrolling) {
                    /*Select the tab of the category currently at the top of the list*/
                    if (currentCategory != null && !currentCategory.equalsIgnoreCase("")
                            && stringsList.contains(currentCategory)) {
                        // indexOf returns the first tab with that name, since stringsList may hold
                        // the same name more than once.
                        int positon = stringsList.indexOf(currentCategory);
                        TabLayout.Tab tab = tabLayout.getTabAt(positon);
                        if (tab != null)
                            tab.select();
                    }
                }
                isUserScrolling = false;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }
    /**
     * Tries each start index from the last possible one (N - M) down to 0. A cheap check against
     * the lower- and upper-case first character comes before the full case-insensitive
     * regionMatches. An empty searchValue returns true. When searchValue is longer than str, N - M
     * is negative, the loop never runs and the result is false. Example: "Paneer Tikka" with "tik"
     * gives N=12 and M=3; indices 9 and 8 fail the first-character check, and at 7 'T' equals F2
     * and the region matches, so the result is true.
     */
    private boolean containsIgnoreCase(String str, String searchValue) {
        int N = str.length();
        int M = searchValue.length();
        if (M == 0) return true;
        char F1 = Character.toLowerCase(searchValue.charAt(0));
        char F2 = Character.toUpperCase(searchValue.charAt(0));
        for (int i = N - M; i >= 0; --i) {
            char st = str.charAt(i);
            if (st != F1 && st != F2)
                continue;
            if (str.regionMatches(true, i, searchValue, 0, M)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter must already exist; the text watcher checks this before calling. Only
     * ContentItems are in allList, so results show the matching items without category headers. If
     * allList is empty the list stays cleared.
     */
    private void performSearch(String searchType) {
        if (arrayList != null) {
            arrayList.clear();
        }
        adapter.notifyDataSetChanged();
        if (allList.size() > 0){
            for (ListItem dataItem : allList) {
                if (containsIgnoreCase(dataItem.getName(), searchType)) {
                    arrayList.add(dataItem);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            Log.e("ArrayLists", " are empty");
        }
    }

    public void setAdapterItem() {
        // A new adapter is built each time because buildList assigns a new arrayList instance that
        // an older adapter would not see.
        adapter = new ProductListingAdapter(arrayList, getApplicationContext() ,this);
        rv_products.setLayoutManager(linearLayoutManager);
        rv_products.setAdapter(adapter);


    }

    public void addTabs(List<MenuCategory> menuCategories) {
        for (int i = 0; i < menuCategories.size(); i++) {

        }
    }

    /**
     * Builds one spinner entry per menu, each holding the menu under its name, then selects the
     * entry chosen by selectSpinnerValue. arrayList is given an empty list here, and buildList
     * replaces it again afterwards.
     */
    private void initializeUI(Menu response) {
        spinner = findViewById(R.id.SpinnerTestOneActivity_spinner);

        arrayList = new ArrayList<>();
        List<StringWithTag> allMenuCatagory = new ArrayList<>();
        for (int i = 0; i < response.getMenus().size(); i++) {
            allMenuCatagory.add(new StringWithTag(response.getMenus().get(i).getName(), response.getMenus().get(i)));
        }
        int selectedVal = selectSpinnerValue(allMenuCatagory);

        ArrayAdapter<StringWithTag> adapter = new ArrayAdapter<StringWithTag>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, allMenuCatagory);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setSelection(selectedVal);
        // getSelectedItem is null when the menu list is empty, and then the menu code is not set.
        StringWithTag stringWithTag = (StringWithTag) spinner.getSelectedItem();
        if (stringWithTag != null) {
            defautSelectedMenuCode = stringWithTag.menues.getCode();
        }
    }

    /**
     * Returns the index of the last menu flagged current. When more than one is flagged current,
     * it returns the first flagged default instead, or keeps the last current if none is default.
     * With no current menu it returns 0. Example: current = [false, true, true] and default =
     * [true, false, false] gives check = 2 and a result of 0.
     */
    private int selectSpinnerValue(List<StringWithTag> allMenuCatagory) {
        int selectedVal = 0;
        int check = 0;
        Log.e("MenuSelect", allMenuCatagory.size() + ">>>>>>>>>>>>>>>>>> Size <<<<<<<<<<<<<<<<");
        for (int i = 0; allMenuCatagory.size() > i; i++) {
            Log.e("MenuSelect", allMenuCatagory.get(i).menues.getCurrent() + ">>>>>>>>>>>>>>>>>> Current <<<<<<<<<<<<<<<<");
            if (allMenuCatagory.get(i).menues.getCurrent()) {
                check++;
                Log.e("MenuSelect", i + ">>>>>>>>>>>>>>>>>>" + check + "<<<<<<<<<<<<<<<<");
                selectedVal = i;
            }
            Log.e("MenuSelect", ">>>>>>>>>>>>>>>>>> nothing matched <<<<<<<<<<<<<<<<");
        }
        Log.e("MenuSelect", selectedVal + ">>>>>>>>>>>>>>>>>>1");
        Log.e("MenuSelect", check + ">>>>>>>>>>>>>>>>>>1");
        if (check > 1) {

            Log.e("MenuSelect", check + ">>>>>>>>>>>>>>>>>>equeals");
            for (int j = 0; allMenuCatagory.size() > j; j++) {
                if (allMenuCatagory.get(j).menues.getDefault()) {
                    Log.e("MenuSelect", allMenuCatagory.get(j).menues.getDefault() + ">>>>>>>>>>>>>>>>>>equeals");
                    selectedVal = j;
                    break;
                } else {
                    Log.e("MenuSelect", ">>>>>>>>>>>>>>>>>> nothing matched 2<<<<<<<<<<<<<<<<");
                }
            }
        }
        Log.e("MenuSelect", selectedVal + ">>>>>>>>>>>>>>>>>>2");
        return selectedVal;
    }

    /**
     * Scrollable tab mode lets any number of categories fit in the strip.
     */
    public void initSyncTab() {
        rv_products = findViewById(R.id.rv_products);
        tabLayout = findViewById(R.id.tabs);
        appbar = findViewById(R.id.appbar);
        ll_tab = findViewById(R.id.ll_tab);
        stringsList = new ArrayList<>();
        headers = new ArrayList<>();
        contentItems = new ArrayList<>();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * IDLE covers any offset between fully expanded and fully collapsed.
     */
    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * For each menu category in menu order, it scans every item and each category on that item,
     * matching by name. The first match for a category adds a Header to arrayList, its name to
     * stringsList and headers, and a tab. Every match adds a ContentItem to both lists, so an item
     * in two categories appears twice, and a category with no items gets no header or tab.
     * Example: categories [Starters, Mains], A in [Mains] and B in [Starters, Mains] give
     * [Starters, B, Mains, A, B]. stringsList and headers are only appended to here; initSyncTab
     * creates them.
     */
    private ArrayList<ListItem> buildList(Menu menues) {
        arrayList = new ArrayList<>();
        allList = new ArrayList<>();
        tabLayout.removeAllTabs();
        ArrayList<String> catList = new ArrayList<>();
        Header header;
        // Checked after the lists are replaced and the tabs removed, so a null menu leaves empty
        // lists and no tabs.
        if (menues == null)
            return null;
        for (int i = 0; i < menues.getMenuCategories().size(); i++) {
            for (int j = 0; menues.getItems().size() > j; j++) {
                for (int k = 0; menues.getItems().get(j).getMenuCategories().size() > k; k++) {
                    if (menues.getItems().get(j).getMenuCategories().get(k).getName().equals(menues.getMenuCategories().get(i).getName())) {
                        if (!catList.contains(menues.getItems().get(j).getMenuCategories().get(k).getName())) {
                            catList.add(menues.getItems().get(j).getMenuCategories().get(k).getName());
                            header = new Header();
                            header.setHeader(menues.getMenuCategories().get(i).getName());
                            arrayList.add(header);
                            stringsList.add(menues.getMenuCategories().get(i).getName());
                            headers.add(new Header(menues.getMenuCategories().get(i).getName()));
                            tabLayout.addTab(tabLayout.newTab().setText(menues.getMenuCategories().get(i).getName()));
                        }
                        ContentItem contentItem = new ContentItem();
                        contentItem.setHeader(menues.getMenuCategories().get(i).getName());
                        contentItem.setName(menues.getItems().get(j).getName());
                        contentItem.setImage(menues.getItems().get(j).getImageUrl());
                        contentItem.setRating(menues.getItems().get(j).getRating());
                        contentItem.setId(menues.getItems().get(j).getId());
                        contentItem.setInStock(menues.getItems().get(j).getInStock());
                        contentItem.setFeatured(menues.getItems().get(j).getFeatured());
                        allList.add(contentItem);
                        arrayList.add(contentItem);
                    }

                }
            }
        }
        // Set even when no category matched any item.
        isDataAvailable = true;
        return arrayList;
    }

    /**
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is laid out.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rv_products.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * The activity is passed to ProductListingAdapter as its listener, and totalPrice carries over
     * between calls. Example: a total of 0 with a count going from 1 to 2 at a price of 120.5
     * gives 120.5; going back from 2 to 1 gives 0.
     */
    @Override
    public void addRemoveItem(int lastCount, int currentCount, double itemPrice, int positon) {
        // When currentCount is greater than lastCount the price is added; otherwise, including
        // equal counts, it is subtracted.
        if (lastCount < currentCount) {
            totalPrice = totalPrice + itemPrice;
        } else {
            totalPrice = totalPrice - itemPrice;
        }
        // The formatted total is held only in this local variable.
        String convertedValue = ExtenstionMethods.toString(totalPrice);

    }
}
