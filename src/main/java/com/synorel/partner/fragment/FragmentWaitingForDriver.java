/*
 * Lists a store's orders with status "ENROUTE" in a paged RecyclerView. refreshItems loads page 1
 * from onCreateView and from every onResume, clears the adapter and stores the page count. A
 * scroll listener calls loadNextPage one second after scrolling stops at the bottom, and that
 * method appends the next page. currentPage, TOTAL_PAGES, isLoading and isLastPage are shared by
 * the listener and both request callbacks. The adapter sits in a static field, while context and
 * activity are kept in private fields of this class.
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
import com.synorel.partner.database.entity.NotificationOrderLocal;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ErrorHandler;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

public class FragmentWaitingForDriver extends FragmentBase {

    private View view;
    RecyclerView rv_currentOrder;
    ProgressBar progressBar;
    /**
     * This field is static, so every instance shares it and each two-argument constructor call (or
     * onAttach after the no-argument one) replaces it. Any other class can also reach it directly.
     */
    public static OrderManagementAdapter orderManagementAdapter;

    private static final int PAGE_START = 1;
    /**
     * True from the moment a next page is scheduled until its request answers; while it is set,
     * the scroll listener ignores the bottom.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The page count from the last successful refresh, or 0 before one.
     */
    private int TOTAL_PAGES = 0;
    /**
     * The 1-based number of the next page to request.
     */
    private int currentPage = PAGE_START;

    /**
     * Sent with every order request; it is set from the PREF_CURRENT_STORE preference when the
     * services are built.
     */
    String storeId = "";
    StoreService storeService;
    PreferenceManager preferenceManager;
    LinearLayout emptyContainer;
    List<NotificationOrderLocal> notificationOrderLocal;
    /**
     * These hide the base class fields of the same names, so every use of context and activity in
     * this class, callbacks included, reads these copies. Both the two-argument constructor and
     * onAttach set them.
     */
    private Context context;
    private Activity activity;



    public FragmentWaitingForDriver() {
    }

    public FragmentWaitingForDriver(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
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
            this.context = context;
            // getActivity() returns the host the fragment is attaching to, so activity is set here
            // even though the no-argument constructor left it null.
            activity = getActivity();
            storeService = new StoreService(context, activity);
            preferenceManager = new PreferenceManager(context);
            orderManagementAdapter = new OrderManagementAdapter(activity, context);
            storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_waiting_for_driver, container, false);
        rv_currentOrder = view.findViewById(R.id.rv_currentOrder);
        progressBar = view.findViewById(R.id.spin_kit);
        emptyContainer = view.findViewById(R.id.emptyContainer);
        progressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_currentOrder.setLayoutManager(layoutManager);
        // The view binds whichever adapter the static field holds at this moment.
        rv_currentOrder.setAdapter(orderManagementAdapter);
        Log.e("FragmentCurrentOrder", "called---------------------------");

        rv_currentOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // A newState of 0 is SCROLL_STATE_IDLE, and canScrollVertically(1) returning false
                // means no more content below. So this fires only when scrolling has stopped at
                // the bottom, and no next page is on its way.
                if (!isLoading && !rv.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("FragmentCurrentOrder", "reached to next page no : " + currentPage);
                    if (!isLastPage) {
                        // This is set before the 1000 ms delay, so idle events during the wait or
                        // the request fail the check above and schedule nothing more.
                        isLoading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("FragmentCurrentOrder", " Calling next page no : " + currentPage);
                                loadNextPage();
                            }
                        }, 1000);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Log.e("RFragmentCurrentOrder", "The End Of Pages");
                    }
                }
            }
        });

        // onResume follows and calls refreshItems again, so on first display two page-1 requests
        // run, and each success clears the adapter before adding its items.
        refreshItems();
        return view;
    }


    /**
     * Requests page currentPage with status ENROUTE. With a page count of 2, refresh leaves
     * currentPage at 2. This call loads page 2; 2 < 2 fails, so isLastPage is set and later stops
     * at the bottom only hide the progress bar.
     */
    public void loadNextPage() {
        Log.e("FragmentCurrentOrder", "called page : " + currentPage);
        storeService.getOrders(storeId, "ENROUTE", currentPage,
                new OnNetworkResponseListener<OrderSummaryMain, String>() {
                    @Override
                    public void onSuccessResponse(OrderSummaryMain response) {
                        Log.e("FragmentCurrentOrder", "onsuccess responce");
                        progressBar.setVisibility(View.GONE);
                        // The footer is removed before the result is handled and added back below
                        // only while more pages remain.
                        orderManagementAdapter.removeLoadingFooter();
                        isLoading = false;

                        // An empty page still runs the counter step below, so paging continues up
                        // to the page count.
                        if (response.getItemSummaryList().size() > 0) {
                            orderManagementAdapter.addAll(response.getItemSummaryList());
                            Log.e("FragmentCurrentOrder", response.getItemSummaryList().size() + " size");

                        } else {
                            Log.e("FragmentCurrentOrder", "array size < 0");

                        }

                        if (currentPage < TOTAL_PAGES) {
                            orderManagementAdapter.addLoadingFooter();
                            currentPage++;
                        } else {
                            isLastPage = true;
                        }
                    }

                    // Both error paths leave currentPage unchanged, so the next stop at the bottom
                    // retries the same page.
                    @Override
                    public void onErrorResponse(String message) {
                        Log.e("FragmentCurrentOrder", "onErrorResponse");
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }

                    @Override
                    public void onNetworkErrorResponse(String message) {
                        Log.e("FragmentCurrentOrder", "onNetworkErrorResponse");
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        ErrorHandler.showNoInternetMessage(context);
                    }
                });
    }


    /**
     * Resets the paging state and reloads the first page, which drops pages loaded by scrolling
     * once the answer arrives.
     */
    public void refreshItems() {
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        Log.e("FragmentCurrentOrder", "called");
        storeService.getOrders(storeId, "ENROUTE", currentPage,
                new OnNetworkResponseListener<OrderSummaryMain, String>() {
                    @Override
                    public void onSuccessResponse(OrderSummaryMain response) {
                        progressBar.setVisibility(View.GONE);
                        orderManagementAdapter.clear();
                        // Either branch sets both visibilities, since an earlier refresh may have
                        // left the other state showing.
                        if (response.getItemSummaryList().size() > 0) {
                            rv_currentOrder.setVisibility(View.VISIBLE);
                            emptyContainer.setVisibility(View.GONE);
                            orderManagementAdapter.addAll(response.getItemSummaryList());

                        } else {
                            rv_currentOrder.setVisibility(View.GONE);
                            emptyContainer.setVisibility(View.VISIBLE);
                            Log.e("FragmentCurrentOrder", "array size < 0");

                        }
                        // This answer is page 1 even when another refresh's answer came first.
                        currentPage = PAGE_START;
                        TOTAL_PAGES = response.getPageCount();
                        Log.e("FragmentCurrentOrder", "Page count : " + TOTAL_PAGES);
                        // A page count of 0 or 1 sets isLastPage at once. A count of 2 or more
                        // adds the footer and moves currentPage to 2.
                        if (currentPage < TOTAL_PAGES) {
                            orderManagementAdapter.addLoadingFooter();
                            currentPage++;
                        } else {
                            isLastPage = true;
                        }
                    }

                    // Errors only hide the bar. The adapter contents stay, and paging stays at
                    // page 1 with isLastPage false.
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
        refreshItems();
        Log.e("WaitingForDriver", "onResume");
    }


}
