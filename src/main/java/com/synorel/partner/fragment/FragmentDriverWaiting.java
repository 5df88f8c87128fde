/*
 * Shows the current store's orders with status "WAITING" in the fragment_driver_waiting layout,
 * one page at a time. refreshItems requests page 1, replaces the adapter's rows and uses the
 * returned page count to either add a loading footer and step currentPage or set isLastPage. When
 * the list stops at its bottom, the scroll listener schedules loadNextPage, which appends the next
 * page and repeats the same step. The paging fields are shared by these paths, and onResume
 * reloads from page 1 each time.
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

public class FragmentDriverWaiting extends FragmentBase {
    private View view;
    RecyclerView rv_waitingDrivers;
    ProgressBar progressBar;
    LinearLayout emptyContainer;

    /**
     * Numbering starts at 1, the page every refresh asks for.
     */
    private static final int PAGE_START = 1;

    /**
     * True while a next-page request is scheduled or waiting for its answer. While it is set, the
     * scroll listener starts nothing.
     */
    private boolean isLoading = false;
    /**
     * Becomes true when the page just added was the last one. It is reset only by refreshItems.
     */
    private boolean isLastPage = false;
    /**
     * Page count from the last successful refresh, and 0 before one arrives.
     */
    private int TOTAL_PAGES = 0;
    /**
     * The page loadNextPage will request. With 3 pages it moves 1 to 2 on refresh and 2 to 3 on
     * the first load, then stays at 3.
     */
    private int currentPage = PAGE_START;
    PreferenceManager preferenceManager;
    String storeId="";
    StoreService storeService;
    OrderManagementAdapter orderManagementAdapter;

    public FragmentDriverWaiting() {

    }

    /**
     * This constructor creates the service, adapter and store id. After the no-argument constructor
     * (the system recreating the fragment) onAttach creates them.
     */
    public FragmentDriverWaiting(Context context, Activity activity) {
        super(context,activity);
        storeService=new StoreService(context,activity);
        preferenceManager=new PreferenceManager(context);
        orderManagementAdapter = new OrderManagementAdapter(activity,context);

        storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The base class runs first so that activity is already set when the service and adapter
        // are built below.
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
        view = inflater.inflate(R.layout.fragment_driver_waiting, container, false);
        rv_waitingDrivers = view.findViewById(R.id.rv_waitingDrivers);
        progressBar=view.findViewById(R.id.spin_kit);
        // Hidden until a next page is requested.
        progressBar.setVisibility(View.GONE);
       LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_waitingDrivers.setLayoutManager(mLayoutManager);
        // The callbacks below fill the list by changing this adapter.
        rv_waitingDrivers.setAdapter(orderManagementAdapter);
        emptyContainer=view.findViewById(R.id.emptyContainer);

        // Loads further pages when the user reaches the end of the list.
        rv_waitingDrivers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // Runs only when the list is idle and cannot scroll further down, and no next page
                // is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(1) && (newState==RecyclerView.SCROLL_STATE_IDLE)) {
                    //Scrolled to the end of the recyclerview
                    Log.e("Recycler View End ","reached to next page no : "+currentPage);
                    if (!isLastPage) {
                        // Set before the delay so that repeated idle events do not schedule more
                        // requests.
                        isLoading = true;
                        // The Handler runs run() on this thread's looper, the UI thread, after
                        // 1000 ms. The spinner and the request both wait for it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("Recycler View End "," Calling next page no : "+currentPage);

                               loadNextPage();
                            }
                        }, 1000);

                    }else {
                        progressBar.setVisibility(View.GONE);
                        Log.e("Recycler View End ", "The End Of Pages");
                    }
                }
            }

        });
        // Fetches page 1 for the new view. onResume calls refreshItems right after, so the answer
        // handled last sets the rows.
        refreshItems();
        return view;
    }

    /**
     * Requests page currentPage for the scroll trigger and appends its orders.
     */
    public void loadNextPage(){
        Log.e("NextPage","called page : "+currentPage);

        storeService.getOrders(storeId, "WAITING", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                progressBar.setVisibility(View.GONE);
                // The previous footer comes off before new rows are appended. A fresh one is added
                // below if more pages remain.
                orderManagementAdapter.removeLoadingFooter();
                isLoading=false;
                if(orderSummaryMain.getItemSummaryList().size()>0){
                    orderManagementAdapter.addAll(orderSummaryMain.getItemSummaryList());
                    Log.e("NextPage",orderSummaryMain.getItemSummaryList().size()+" size");
                }

                // With currentPage 1 and TOTAL_PAGES 1, this only sets isLastPage and requests
                // nothing more.
                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage = currentPage + 1;
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onErrorResponse(String errorResponse) {

                // currentPage stays put, so the next stop at the bottom asks for the same page.
                progressBar.setVisibility(View.GONE);
                isLoading=false;
            }

            @Override
            public void onNetworkErrorResponse(String networkErrorResponse) {

                // Connection failures only hide the spinner and clear isLoading.
                progressBar.setVisibility(View.GONE);
                isLoading=false;
            }
        });

    }

    /**
     * Overrides FragmentBase.refreshItems. It resets paging, then requests page 1 and replaces the
     * list with it.
     */
    public void refreshItems(){
        currentPage=PAGE_START;
        isLastPage =false;
        // Cleared before the request because neither error callback below clears it.
        isLoading=false;
        Log.e("refesh","called");

        storeService.getOrders(storeId, "WAITING", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                progressBar.setVisibility(View.GONE);
                // The adapter is emptied first, so the answer replaces the rows rather than adding
                // to them.
                orderManagementAdapter.clear();

                // Chooses the view: orders show the list, and none show emptyContainer.
                if(orderSummaryMain.getItemSummaryList().size()>0){
                    rv_waitingDrivers.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    orderManagementAdapter.addAll(orderSummaryMain.getItemSummaryList());
                }else{
                    rv_waitingDrivers.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);


                }
                // This answer is page 1 even when another refresh's answer came first.
                currentPage = PAGE_START;
                // The server's page count drives the step below. With a count of 2, a footer is
                // added and currentPage becomes 2.
                TOTAL_PAGES =orderSummaryMain.getPageCount();
                Log.e("refesh","page count = "+TOTAL_PAGES);

                if (currentPage < TOTAL_PAGES) {
                    orderManagementAdapter.addLoadingFooter();
                    currentPage = currentPage + 1;
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onErrorResponse(String errorResponse) {

                // Only the spinner changes, and any rows already shown remain.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkErrorResponse(String networkErrorResponse) {

                // No message is shown here; the spinner is hidden and nothing else changes.
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("DriverWaiting","onResume");
        // Each return to the foreground reloads the list from page 1.
        refreshItems();
    }
}
