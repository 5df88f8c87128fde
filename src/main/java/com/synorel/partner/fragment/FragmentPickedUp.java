/*
 * Shows the store's orders with status "POB" as an endlessly scrolling list. refreshItems fetches
 * page 1, fills the adapter or shows the empty container, and records the page count. Scrolling to
 * the bottom then calls loadNextPage after a one-second delay, and each call appends one further
 * page. currentPage, TOTAL_PAGES, isLoading and isLastPage carry the paging state between these
 * calls. Both onCreateView and onResume start a refresh, so the first showing sends two page-1
 * requests, and every callback uses views found in onCreateView.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.adapter.OrderManagementAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

public class FragmentPickedUp extends FragmentBase {
    private View view;

    /**
     * Set when a scroll schedules the next page and cleared when that request answers or fails, so
     * idle events at the bottom in between schedule nothing more.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_START = 1;
    /**
     * The page count from the latest page-1 answer, and 0 until one arrives; only refreshItems
     * sets it.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Once a refresh has answered, this is the page loadNextPage requests next; it advances only
     * when a page answers and more remain.
     */
    private int currentPage = PAGE_START;
    RecyclerView rv_delivered;
    LinearLayout emptyContainer;
    StoreService storeService;
    PreferenceManager preferenceManager;
    OrderManagementAdapter orderManagementAdapter;
    ProgressBar progressBar;
    String storeId="";

    public FragmentPickedUp() {
    }

    /**
     * This constructor creates the dependencies (onAttach does after the no-argument one). The store
     * id is read once here, so later preference changes need a new instance.
     */
    public FragmentPickedUp(Context context, Activity activity) {
        super(context, activity);
        storeService = new StoreService(context, activity);
        preferenceManager = new PreferenceManager(context);
        orderManagementAdapter = new OrderManagementAdapter(activity, context);
        storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Recreated by the system through the no-argument constructor: set up as above.
        if (storeService == null) {
            storeService = new StoreService(context, activity);
            preferenceManager = new PreferenceManager(context);
            orderManagementAdapter = new OrderManagementAdapter(activity, context);
            storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_delivered, container, false);


        rv_delivered = view.findViewById(R.id.rv_delivered);
        progressBar = view.findViewById(R.id.spin_kit);
        // Hidden at first; only a delayed next-page load shows it, and every response callback
        // hides it again.
        progressBar.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_delivered.setLayoutManager(layoutManager);
        rv_delivered.setAdapter(orderManagementAdapter);

        emptyContainer = view.findViewById(R.id.emptyContainer);
        rv_delivered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the list can no longer scroll down and has come to rest, and no next
                // page is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(RecyclerView.VERTICAL) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("Recycler View End ", "reached to next page no : "+currentPage);
                    if (!isLastPage) {
                        isLoading = true;
                        // isLoading is set before the one-second wait so that idle events during
                        // the wait queue nothing more. Handler() binds to the current thread's
                        // looper, which is the main thread in scroll callbacks, so run() may touch
                        // the views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("Recycler View End ", " Calling next page no : "+currentPage);
                                loadNextPage();
                            }
                        }, 1000);
                    } else {
                        // At the last page nothing more is requested until refreshItems clears
                        // isLastPage.
                        progressBar.setVisibility(View.GONE);
                        Log.e("Recycler View End ", "The End Of Pages");
                    }
                }
            }
        });
        refreshItems();
        return view;
    }

    /**
     * Example with a page count of 3: after the refresh currentPage is 2; this call appends page 2
     * and, since 2 < 3, re-adds the footer and moves to 3; the next call appends page 3 and, since
     * 3 < 3 fails, sets isLastPage.
     */
    public void loadNextPage() {
        Log.e("NextPage", "called page : " + currentPage);
        storeService.getOrders(storeId, "POB",currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain order) {
                progressBar.setVisibility(View.GONE);
                // The footer added by the previous answer comes off before new rows are appended,
                // so it stays the last row only while pages remain.
                orderManagementAdapter.removeLoadingFooter();
                isLoading = false;
                if (order.getItemSummaryList().size() > 0) {
                    orderManagementAdapter.addAll(order.getItemSummaryList());
                    Log.e("NextPage", order.getItemSummaryList().size() + " size");
                }
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage += 1;

                } else {
                    isLastPage = true;
                }
            }

            // Only isLoading is cleared; currentPage stays put, so the next stop at the bottom
            // asks for the same page again.
            @Override
            public void onErrorResponse(String failureMessage) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void onNetworkErrorResponse(String networkingErrorMessage) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;

            }
        });
    }

    /**
     * Starts over from page 1: it resets the paging state now, then on success replaces every row
     * with page 1 and sets up paging from its page count.
     */
    public void refreshItems() {
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        Log.e("refesh", "called");
        storeService.getOrders(storeId,"POB", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain order) {
                progressBar.setVisibility(View.GONE);
                // Clearing happens only when the answer arrives, so the old rows stay visible
                // while page 1 is on its way.
                orderManagementAdapter.clear();
                if (order.getItemSummaryList().size() > 0) {
                    rv_delivered.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    orderManagementAdapter.addAll(order.getItemSummaryList());
                } else {
                    rv_delivered.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                }
                // This answer is page 1 even when another refresh's answer came first.
                currentPage = PAGE_START;
                TOTAL_PAGES = order.getPageCount();
                Log.e("refesh", "page count = " + TOTAL_PAGES);
                // Example: a page count of 1 or 0 sets isLastPage at once with no footer; a count
                // of 3 adds the footer and leaves currentPage at 2.
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage += 1;
                } else {
                    isLastPage = true;
                }
            }

            // On failure the rows and the empty-state view keep whatever the last successful
            // answer set.
            @Override
            public void onErrorResponse(String failureMessage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkErrorResponse(String networkingErrorMessage) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Every resume reloads page 1, which drops the pages appended by scrolling.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("PickedUp", "onResume");

        refreshItems();

    }
}
