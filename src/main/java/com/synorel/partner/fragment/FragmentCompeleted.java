/*
 * Shows a paged list of the current store's orders with status "COMPLETE". refreshItems fetches
 * page 1, clears and refills the adapter, and stores the page count. It then either adds a loading
 * footer and moves currentPage on, or marks the last page. After that, the scroll listener calls
 * loadNextPage each time the list stops at its bottom, and each call appends one page. isLoading,
 * isLastPage, currentPage and TOTAL_PAGES hold the paging state these paths share, and every
 * onResume restarts the list at page 1.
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
import com.synorel.partner.database.entity.NotificationOrderLocal;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ErrorHandler;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

public class FragmentCompeleted extends FragmentBase {
    private View view;
    RecyclerView rv_currentOrder;
    /**
     * This is static, so every instance shares one adapter. Each two-argument construction (and
     * onAttach after the no-argument one) replaces it for all instances, including ones already
     * showing it.
     */
    public static OrderManagementAdapter orderManagementAdapter;
    ProgressBar progressBar;
    LinearLayout emptyContainer;

    /**
     * Pages are numbered from 1, and refreshItems always asks for this page first.
     */
    private static final int PAGE_START = 1;

    /**
     * True from the scroll trigger until loadNextPage gets its answer or an error. While it is
     * set, further end-of-list events cannot start another request.
     */
    private boolean isLoading = false;
    /**
     * Set once the page just added was the last one the server reported. From then on, the scroll
     * listener only hides the spinner.
     */
    private boolean isLastPage = false;
    /**
     * Page count from the most recent successful refresh. It is 0 until one arrives, and
     * loadNextPage compares against it without changing it.
     */
    private int TOTAL_PAGES = 0;
    /**
     * The page the next request asks for. With 3 pages it becomes 2 after the refresh, then 3
     * after the next load, and then stays 3 while isLastPage is set.
     */
    private int currentPage = PAGE_START;
    List<NotificationOrderLocal> notificationOrderLocal;
    PreferenceManager preferenceManager;
    /**
     * Read from preferences under PREF_CURRENT_STORE in the constructor or onAttach. Both
     * getOrders calls send this id.
     */
    String storeId="";
    StoreService storeService;

    public FragmentCompeleted() {

    }

    /**
     * This constructor sets up the service, adapter and store id. A fragment made with the
     * no-argument one (the system recreating it) gets them in onAttach.
     */
    public FragmentCompeleted(Context context, Activity activity) {
        super(context,activity);
        storeService=new StoreService(context,activity);
        preferenceManager=new PreferenceManager(context);

        orderManagementAdapter = new OrderManagementAdapter(activity,context);
        storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so that a recreated fragment already has activity filled in
        // from getActivity() when it builds its StoreService and adapter below.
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
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_order, container, false);
        rv_currentOrder = view.findViewById(R.id.rv_currentOrder);
        progressBar=view.findViewById(R.id.spin_kit);
        // Hidden at the start. Only the delayed scroll trigger shows it, and each response or
        // error path hides it again.
        progressBar.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_currentOrder.setLayoutManager(mLayoutManager);

        // Rows arrive through this adapter. The request callbacks change the adapter, never the
        // RecyclerView's item list directly.
        rv_currentOrder.setAdapter(orderManagementAdapter);

        emptyContainer=view.findViewById(R.id.emptyContainer);

        Log.e("FragmentCurrentOrder","called---------------------------");

        // This listener alone decides when the next page is requested.
        rv_currentOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // Fires only once scrolling has stopped and the list cannot move further down,
                // i.e. the last row is in view, and no next page is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(1) && (newState==RecyclerView.SCROLL_STATE_IDLE)) {
                    //Scrolled to the end of the recyclerview
                    Log.e("FragmentCurrentOrder","reached to next page no : "+currentPage);
                    if (!isLastPage) {
                        // Set before the delay, so that idle events during the coming second
                        // cannot post a second request.
                        isLoading = true;
                        // new Handler() binds to the looper of the thread running this callback,
                        // which is the UI thread for scroll events, so run() may touch the
                        // progress bar. The 1000 ms wait delays both the spinner and the request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("FragmentCurrentOrder"," Calling next page no : "+currentPage);

                                loadNextPage();
                            }
                        }, 1000);

                    }else {
                        // Nothing is left to fetch, so this only makes sure the spinner is gone.
                        progressBar.setVisibility(View.GONE);
                        Log.e("RFragmentCurrentOrder", "The End Of Pages");
                    }
                }
            }

        });
        // Starts loading page 1 as soon as the view exists. onResume follows and calls
        // refreshItems again, so a first display sends two page-1 requests, and the success
        // handled last decides the rows.
        refreshItems();
        return view;
    }



    /**
     * Fetches page currentPage and appends it. Only the scroll trigger calls it, after a refresh
     * has set TOTAL_PAGES and moved currentPage past 1.
     */
    public void loadNextPage(){
        Log.e("FragmentCurrentOrder","called page : "+currentPage);
        storeService.getOrders(storeId, "COMPLETE", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                Log.e("FragmentCurrentOrder","onsuccess responce");
                progressBar.setVisibility(View.GONE);
                // The footer added by the previous success is removed first, so the new rows
                // follow the last real order. A new footer is added below if pages remain.
                orderManagementAdapter.removeLoadingFooter();
                isLoading=false;
                // An empty page adds no rows but still goes through the page check below.
                if(orderSummaryMain.getItemSummaryList().size()>0){
                    orderManagementAdapter.addAll(orderSummaryMain.getItemSummaryList());
                    Log.e("FragmentCurrentOrder",orderSummaryMain.getItemSummaryList().size()+" size");
                }

                // Example: with currentPage 2 and TOTAL_PAGES 2, this marks the last page instead
                // of advancing.
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage = currentPage + 1;
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onErrorResponse(String errorResponse) {
                Log.e("FragmentCurrentOrder","onErrorResponse");

                // currentPage is unchanged and isLoading is cleared, so the next stop at the
                // bottom requests the same page again. The footer stays where it was.
                progressBar.setVisibility(View.GONE);
                isLoading=false;
            }

            @Override
            public void onNetworkErrorResponse(String networkErrorResponse) {
                Log.e("FragmentCurrentOrder","onNetworkErrorResponse");

                progressBar.setVisibility(View.GONE);
                isLoading=false;
                ErrorHandler.showNoInternetMessage(context);
            }
        });

    }


    /**
     * Overrides FragmentBase.refreshItems, so code holding a FragmentBase can reload this list. It
     * resets paging and then requests page 1.
     */
    public void refreshItems(){
        currentPage=PAGE_START;
        isLastPage=false;
        // Cleared here, before the request, because this method's error callbacks leave isLoading
        // as it is.
        isLoading=false;
        Log.e("FragmentCurrentOrder","called");

        storeService.getOrders(storeId, "COMPLETE", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                progressBar.setVisibility(View.GONE);
                // Empties the adapter before page 1 is added, so repeated refreshes do not stack
                // the same rows.
                orderManagementAdapter.clear();

                // Chooses between the list and the empty view. Zero orders hide the RecyclerView
                // and show emptyContainer.
                if(orderSummaryMain.getItemSummaryList().size()>0){
                    rv_currentOrder.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);

                    orderManagementAdapter.addAll(orderSummaryMain.getItemSummaryList());
                }else{
                    rv_currentOrder.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    Log.e("FragmentCurrentOrder","array size < 0");

                }
                // This answer is page 1 even when another refresh's answer came first.
                currentPage = PAGE_START;
                // Page count as sent by the server. A count of 0 or 1 makes page 1 the last page.
                // A count of 4 adds a footer and moves currentPage to 2.
                TOTAL_PAGES =orderSummaryMain.getPageCount();
                Log.e("FragmentCurrentOrder","Page count : "+TOTAL_PAGES);
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage = currentPage + 1;
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onErrorResponse(String errorResponse) {

                // Only the spinner changes. Rows from an earlier load stay, and the paging fields
                // keep the values reset at the top.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkErrorResponse(String networkErrorResponse) {

                progressBar.setVisibility(View.GONE);
                // A failed connection also shows the app's no-internet notice.
                ErrorHandler.showNoInternetMessage(context);
            }
        });

    }

    @Override
    public void onResume() {
        Log.e("Completed","onResume");
        super.onResume();
        // Refreshes each time the fragment comes back to the foreground, so paging restarts at
        // page 1 with the server's current list.
        refreshItems();
    }
}
