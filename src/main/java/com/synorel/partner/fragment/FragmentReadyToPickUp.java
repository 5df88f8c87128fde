/*
 * Lists a store's orders with status "READY" in a paged RecyclerView. refreshItems requests page
 * 1, replaces the adapter's contents, stores the page count, and then either calls
 * addLoadingFooter and advances currentPage or marks the last page. It runs from onCreateView and
 * again from every onResume. A scroll listener calls loadNextPage one second after scrolling stops
 * at the bottom; that method appends the next page and advances the same counters. isLoading,
 * isLastPage, currentPage and TOTAL_PAGES are shared by the listener and both request callbacks,
 * and each gates the others.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.adapter.OrderManagementAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ErrorHandler;
import com.synorel.partner.utilities.PreferenceManager;

public class FragmentReadyToPickUp extends FragmentBase {

    private View view;
    RecyclerView rv_pickedUp;
    ProgressBar progressBar;

    /**
     * Pages are numbered from 1, and refreshItems always restarts the count here.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * This is zero until the first successful refresh. loadNextPage compares against it but never
     * changes it, so only refreshItems sets the page count.
     */
    private int TOTAL_PAGES = 0;
    /**
     * This holds the number of the page loadNextPage will request next, not the last one loaded.
     * After page 1 arrives with a page count of 3, it becomes 2.
     */
    private int currentPage = PAGE_START;

    /**
     * It is filled from the PREF_CURRENT_STORE preference when the services are built, and it is
     * sent with every order request.
     */
    String storeId = "";
    StoreService storeService;
    PreferenceManager preferenceManager;
    OrderManagementAdapter orderManagementAdapter;
    LinearLayout emptyContainer;

    public FragmentReadyToPickUp() {
    }

    public FragmentReadyToPickUp(Context context, Activity activity) {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_picked_up, container, false);
        rv_pickedUp = view.findViewById(R.id.rv_pickedUp);
        progressBar = view.findViewById(R.id.spin_kit);
        progressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        rv_pickedUp.setLayoutManager(layoutManager);
        rv_pickedUp.setAdapter(orderManagementAdapter);
        emptyContainer = view.findViewById(R.id.emptyContainer);

        rv_pickedUp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A newState of 0 is RecyclerView.SCROLL_STATE_IDLE, and canScrollVertically(1)
                // returning false means the bottom has been reached. So this only fires once
                // scrolling has stopped at the end of the list, and no next page is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("Recycler View End ", "reached to next page no : " + currentPage);
                    if (!isLastPage) {
                        // This is set before the delay, so idle events during the one-second wait,
                        // or while the request runs, fail the check above and start nothing more.
                        isLoading = true;
                        // The progress bar appears and the request starts only after 1000 ms.
                        // Every callback of loadNextPage hides the bar and clears isLoading again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("Recycler View End ", " Calling next page no : " + currentPage);
                                loadNextPage();
                            }
                        }, 1000);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Log.e("Recycler View End ", "The End Of Pages");
                    }
                }
            }
        });
        // This is the first request. onResume then calls refreshItems again, so two page-1
        // requests can be in flight, and each success clears the adapter before filling it.
        refreshItems();
        return view;
    }


    /**
     * Requests page currentPage. With a page count of 3, refresh leaves currentPage at 2. This
     * call loads page 2; 2 < 3, so the footer is added and currentPage becomes 3. The next call
     * loads page 3; 3 < 3 fails, so isLastPage is set and later stops at the bottom only hide the
     * progress bar.
     */
    public void loadNextPage() {
        Log.e("NextPage", "called page : " + currentPage);
        storeService.getOrders(storeId, "READY", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain response) {
                progressBar.setVisibility(View.GONE);
                // The footer is removed first and added back below only while currentPage <
                // TOTAL_PAGES, so no footer is left after the last page.
                orderManagementAdapter.removeLoadingFooter();
                isLoading = false;

                // An empty page adds nothing but still runs the counter step below, so paging goes
                // on up to the page count.
                if (response.getItemSummaryList().size() > 0) {
                    Log.e("POB", "not empty response");
                    orderManagementAdapter.addAll(response.getItemSummaryList());
                    Log.e("NextPage", response.getItemSummaryList().size() + " size");
                } else {
                    Log.e("POB", "empty response");
                }
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage++;
                } else {
                    isLastPage = true;
                }
            }

            // Neither error path advances currentPage, so the next stop at the bottom requests the
            // same page again.
            @Override
            public void onErrorResponse(String message) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                Log.e("POB", "erro1 " + message);
            }

            @Override
            public void onNetworkErrorResponse(String message) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                ErrorHandler.showNoInternetMessage(context);
                Log.e("POB", "erro2 " + message);
            }
        });
    }


    /**
     * Resets the paging state and reloads page 1, which drops any pages loaded by scrolling once
     * the answer arrives.
     */
    public void refreshItems() {
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        Log.e("refesh", "called= pickedup");
        storeService.getOrders(storeId, "READY", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain response) {
                progressBar.setVisibility(View.GONE);
                orderManagementAdapter.clear();
                // Each branch sets both visibilities because an earlier refresh may have left the
                // other state showing: an empty first page shows emptyContainer, and a non-empty
                // one shows the list.
                if (response.getItemSummaryList().size() > 0) {
                    rv_pickedUp.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    orderManagementAdapter.addAll(response.getItemSummaryList());
                } else {
                    rv_pickedUp.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                }
                // This answer is page 1 even when another refresh's answer came first.
                currentPage = PAGE_START;
                TOTAL_PAGES = response.getPageCount();
                Log.e("refesh", "pickedup page count = " + TOTAL_PAGES);
                // With a page count of 0 or 1, no footer is added and isLastPage is set at once.
                // With 2 or more, the footer is added and currentPage moves to 2.
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage++;
                } else {
                    isLastPage = true;
                }
            }

            // Errors only hide the bar. The adapter keeps its earlier items, and the paging flags
            // stay as reset above.
            @Override
            public void onErrorResponse(String message) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkErrorResponse(String message) {
                progressBar.setVisibility(View.GONE);
                ErrorHandler.showNoInternetMessage(context);
            }
        });
    }

    /**
     * Reloads page 1 on each resume, discarding pages loaded by scrolling.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ReadyToPickup", "onResume");
        refreshItems();
    }

}
