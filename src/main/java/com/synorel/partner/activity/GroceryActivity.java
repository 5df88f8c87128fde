/*
 * Shows one store's products as a paged list that loads more as you scroll, under a header filled
 * from launch extras. onCreate binds the views through init, fills the header, adds a scroll
 * listener and calls loadData for the first page, and from then on the listener drives
 * loadNextPage. The two share currentPage, TOTAL_PAGES, isLastPage and isLoading. Once a response
 * has been handled, currentPage holds the page to ask for next. Tapping a product opens a detail
 * screen for a result, and its stock answer is written back into the row whose position was saved
 * on the tap.
 */
package com.synorel.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synorel.partner.R;
import com.synorel.partner.adapter.GroceryAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.Product;
import com.synorel.partner.model.ProductMain;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

public class GroceryActivity extends BaseActivity {
    GroceryAdapter groceryAdapter;
    ImageView img_filter, img_storeBack, img_shopBanner, img_search;
    TextView lbl_storeName, lbl_cuisines, lbl_deliveryTime, lbl_storeName2;
    RatingBar rating;
    RecyclerView rv_products;
    String storeId;

    ProgressBar progressBar;

    private StoreService storeService;
    private static final int PAGE_START = 1;
    /**
     * Set by the scroll listener before the delayed request and cleared only in loadNextPage's
     * callbacks, so it blocks a second request during both the 3000 ms wait and the network call.
     */
    private boolean isLoading = false;
    /**
     * Set once a response shows no page beyond currentPage; after that, reaching the bottom only
     * logs.
     */
    private boolean isLastPage = false;
    /**
     * Page count from the latest successful response, compared with currentPage to decide whether
     * another page follows.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private String productCode;
    /**
     * Adapter position of the last product whose detail was opened, read back in
     * updateProductWithStockStatus when the detail screen returns.
     */
    private int positionOfDetailViewItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        // content_frame is looked up after super.onCreate, which must already have set the layout
        // that holds it.
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_grocery, frameLayout);
        // init must run first: it binds every view field and creates storeService and
        // groceryAdapter, which everything below uses.
        init();
        img_storeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        rv_products.setLayoutManager(linearLayoutManager);
        rv_products.setItemAnimator(new DefaultItemAnimator());
        rv_products.setAdapter(groceryAdapter);

        // A non-empty category code switches loadData to its category branch.
        productCode = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_GROC_CATEGORY);

        storeId = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_ID);
        String banner = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_BANNER);
        String storeName = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_NAME);
        String cuisine = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_CUISINE);
        String deliveryTime = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_DELIVERY_TIME);
        String ratingString = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_RATING);

        // For banner, name and delivery time, a non-empty extra is saved to preferences and an
        // empty one is replaced by the saved value, so a screen opened without these extras still
        // shows the last store's header.
        if (ExtenstionMethods.isNotEmptyString(banner)) {
            preferenceManager.setPreference(Constants.PREF_STORE_BANNER, banner);
        } else {
            banner = preferenceManager.getString(Constants.PREF_STORE_BANNER);
        }
        if (ExtenstionMethods.isNotEmptyString(storeName)) {
            preferenceManager.setPreference(Constants.PREF_STORE_NAME, storeName);
        } else {
            storeName = preferenceManager.getString(Constants.PREF_STORE_NAME);
        }
        if (ExtenstionMethods.isNotEmptyString(deliveryTime)) {
            preferenceManager.setPreference(Constants.PREF_STORE_DELIVERY, deliveryTime);
        } else {
            deliveryTime = preferenceManager.getString(Constants.PREF_STORE_DELIVERY);
        }
        // The store id is only saved here; loadData's category branch and the detail launch read
        // it back from preferences.
        if (ExtenstionMethods.isNotEmptyString(storeId)) {
            preferenceManager.setPreference(Constants.PREF_STORE_ID, storeId);
        }
        // The filter screen gets only the store id, and this activity finishes, so the list is not
        // kept behind it.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProductFilterActivity.class);
                intent.putExtra(Constants.BUNDLE_STORE_ID, storeId);
                mainUtilities.startActivityExtra(intent);
                finish();
            }
        });

        // Cuisine and rating have no saved fallback: a missing rating leaves the bar as laid out,
        // and a missing cuisine hides its label.
        if (ExtenstionMethods.isNotEmptyString(ratingString)) {
            rating.setRating(Float.parseFloat(ratingString));
        }
        if (ExtenstionMethods.isNotEmptyString(banner)) {
            // The banner is loaded at 600x200, with default_cover shown while it loads and if it
            // fails.
            Glide.with(getApplicationContext()).
                    load(banner).
                    override(600, 200).
                    placeholder(R.drawable.default_cover).
                    error(R.drawable.default_cover).
                    into(img_shopBanner);
        }

        if (ExtenstionMethods.isNotEmptyString(storeName)) {
            lbl_storeName.setText(storeName);
            lbl_storeName2.setText(storeName);
        }

        if (ExtenstionMethods.isNotEmptyString(cuisine)) {
            lbl_cuisines.setText(cuisine);
        } else {
            lbl_cuisines.setVisibility(View.GONE);
        }
        if (ExtenstionMethods.isNotEmptyString(deliveryTime)) {
            lbl_deliveryTime.setText(deliveryTime);
        }

        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when the list cannot scroll further down and has come to rest, so one
                // settle at the bottom gives one check. While a page is on its way, a further
                // settle asks for nothing.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("Recycler View End ", "reached to next page no : " + currentPage);
                    if (!isLastPage && !isLoading) {
                        isLoading = true;
                        // The request starts 3000 ms later through a Handler on the current
                        // thread; isLoading is already true, so a settle during this wait starts
                        // nothing more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Recycler View End ", " Calling next page no : " + currentPage);
                                loadNextPage();
                            }
                        }, 3000);
                    } else {
                        Log.e("Recycler View End ", "The End Of Pages");
                    }
                }
            }
        });

        // Fetches only the first page; later pages come from the scroll listener alone.
        loadData();
    }

    /**
     * Clears the list, restarts at page 1 and fetches it. With a category code, storeId is reread
     * from preferences and the code is sent with null in the first slot; without one, empty
     * strings fill those slots and the storeId field is used as it stands.
     */
    private void loadData() {
        groceryAdapter.clearAll();
        currentPage = PAGE_START;
        progressBar.setVisibility(View.VISIBLE);
        if (ExtenstionMethods.isNotEmptyString(productCode)) {
            storeId = preferenceManager.getString(Constants.PREF_STORE_ID);
            storeService.getProduct(null, currentPage,
                    false, null,
                    null, storeId,
                    null, productCode,
                    new OnNetworkResponseListener<ProductMain, String>() {

                        @Override
                        public void onSuccessResponse(ProductMain data) {
                            progressBar.setVisibility(View.GONE);
                            if (data.getItems().size() > 0) {
                                groceryAdapter.addAll(data.getItems());
                            }
                            // With a page count of 3, loading page 1 moves currentPage to 2 and
                            // adds a loading footer. A count of 1 or 0 marks the last page at once
                            // and adds no footer.
                            TOTAL_PAGES = data.getPageCount();
                            if (currentPage < TOTAL_PAGES) {
                                currentPage += 1;
                                groceryAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNetworkErrorResponse(String errorMessage) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            storeService.getProduct("", currentPage,
                    false, null,
                    null, storeId,
                    "", "",
                    new OnNetworkResponseListener<ProductMain, String>() {

                        @Override
                        public void onSuccessResponse(ProductMain data) {
                            progressBar.setVisibility(View.GONE);
                            if (data.getItems().size() > 0) {
                                groceryAdapter.addAll(data.getItems());
                            }
                            TOTAL_PAGES = data.getPageCount();
                            if (currentPage < TOTAL_PAGES) {
                                currentPage += 1;
                                groceryAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNetworkErrorResponse(String errorMessage) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void init() {
        // Hides the base layout's header_top; this screen shows its own back button and store name
        // instead.
        header_top.setVisibility(View.GONE);
        rv_products = findViewById(R.id.rv_products);
        img_storeBack = findViewById(R.id.img_storeBack);
        img_shopBanner = findViewById(R.id.img_shopBanner);
        img_search = findViewById(R.id.img_search);
        img_filter = findViewById(R.id.img_filter);
        lbl_deliveryTime = findViewById(R.id.lbl_deliveryTime);
        lbl_storeName = findViewById(R.id.lbl_storeName);
        lbl_cuisines = findViewById(R.id.lbl_cuisines);
        lbl_storeName2 = findViewById(R.id.lbl_storeName2);
        rating = findViewById(R.id.rating);
        progressBar = findViewById(R.id.spin_kit);
        storeService = new StoreService(getApplicationContext(), this);

        groceryAdapter = new GroceryAdapter(getApplicationContext(), this, this);

        groceryAdapter.setProductDetailClickListener(new GroceryAdapter.ItemClickListener() {
            @Override
            public void onItemDetailClicked(Product product, int position) {
                // The position is kept so the stock answer from the detail screen can be applied
                // to this row in onActivityResult.
                positionOfDetailViewItem = position;
                navigateToIndividualProductDetail(product);
            }
        });

        lbl_deliveryTime.setTypeface(fontStyles.montserrat_reg);
        lbl_storeName.setTypeface(fontStyles.montserrat_bold);
        lbl_cuisines.setTypeface(fontStyles.montserrat_reg);
        lbl_storeName2.setTypeface(fontStyles.montserrat_bold);
    }

    /**
     * The request uses currentPage and productCode, which may be null or empty. isLoading is
     * cleared when the answer comes, so after an error the next scroll to the end asks again.
     */
    public void loadNextPage() {
        // Unlike loadData's category branch, the first and seventh arguments are empty strings and
        // storeId is the field, not the saved preference.
        storeService.getProduct("", currentPage,
                false, null,
                null, storeId,
                "", productCode,
                new OnNetworkResponseListener<ProductMain, String>() {

                    @Override
                    public void onSuccessResponse(ProductMain response) {
                        progressBar.setVisibility(View.GONE);
                        // The footer added after the previous page is removed before the new items
                        // go in, and is added back below only when another page follows.
                        groceryAdapter.removeLoadingFooter();
                        isLoading = false;
                        if (response.getItems().size() > 0) {
                            groceryAdapter.addAll(response.getItems());
                        }

                        TOTAL_PAGES = response.getPageCount();
                        // The same page count check as in loadData: after page 3 of 3, 3 < 3
                        // fails, so isLastPage is set and no footer is added.
                        if (currentPage < TOTAL_PAGES) {
                            currentPage += 1;
                            groceryAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        // The footer stays and currentPage is unchanged, so the next scroll to the
                        // end asks for the same page again.
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }

                    @Override
                    public void onNetworkErrorResponse(String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }
                });
    }

    /**
     * Sends the detail screen the product's fields and the saved store id, and starts it with
     * request code 121, which onActivityResult matches.
     */
    private void navigateToIndividualProductDetail(Product product) {
        Intent intent = new Intent(this, IndividualProductActivity.class);
        intent.putExtra("id", product.getId());
        intent.putExtra("storeId", preferenceManager.getString(Constants.PREF_STORE_ID));
        intent.putExtra("image", product.getImageUrl());
        intent.putExtra("price", ExtenstionMethods.getDecimal(product.getPrice().getPrice()));
        intent.putExtra("productName", product.getName());
        intent.putExtra(Constants.BUNDLE_IS_STOCK, product.getInStock());
        activity.startActivityForResult(intent, 121);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                // Only an OK result carrying is_inStock changes the list; any other result leaves
                // the row as it was.
                if (data.hasExtra("is_inStock")) {
                    updateProductWithStockStatus(data.getBooleanExtra("is_inStock", false));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateProductWithStockStatus(boolean inStock) {

        // Updates the model at the saved position and redraws only that row.
        groceryAdapter.getItem(positionOfDetailViewItem).setInStock(inStock);
        groceryAdapter.notifyItemChanged(positionOfDetailViewItem);

    }
}
