/*
 * Shows the current store's orders with status "PENDING", one page at a time. refreshItems loads
 * page 1 into the adapter and sets the page count, a footer and the next page number. When the
 * list settles at its bottom, the scroll listener calls loadNextPage, which appends one page per
 * call until isLastPage is set. The paging fields are shared between these paths and are reset
 * only by refreshItems. The list reloads from page 1 on every onResume, and setUserVisibleHint
 * rebuilds the view whenever the fragment becomes visible.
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

public class FragmentCurrentOrder extends FragmentBase {
    private View view;
    RecyclerView rv_currentOrder;
    /**
     * Each instance has its own adapter, created with the fragment. It outlives the view, and each
     * onCreateView hands it to the new RecyclerView.
     */
    public OrderManagementAdapter orderManagementAdapter;
    ProgressBar progressBar;
    LinearLayout emptyContainer;

    /**
     * First page number, always the one refreshItems requests.
     */
    private static final int PAGE_START = 1;

    /**
     * Guards the scroll trigger. It goes true when a next-page request is scheduled and false when
     * that request answers or fails.
     */
    private boolean isLoading = false;
    /**
     * Once true, reaching the bottom no longer requests anything.
     */
    private boolean isLastPage = false;
    /**
     * Number of pages the server reported on the last successful refresh. loadNextPage only reads
     * it.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Next page to request. For 2 pages it becomes 2 after the refresh, and the following load
     * leaves it at 2 and sets isLastPage.
     */
    private int currentPage = PAGE_START;
    List<NotificationOrderLocal> notificationOrderLocal;
    PreferenceManager preferenceManager;
    /**
     * The store whose orders are listed, taken from preferences key PREF_CURRENT_STORE.
     */
    String storeId="";
    StoreService storeService;

    public FragmentCurrentOrder() {

    }

    /**
     * This constructor sets the service, adapter and store id. With the no-argument one (the system
     * recreating the fragment) onAttach sets them.
     */
    public FragmentCurrentOrder(Context context, Activity activity) {
        super(context,activity);
        storeService=new StoreService(context,activity);
        preferenceManager=new PreferenceManager(context);

        orderManagementAdapter = new OrderManagementAdapter(activity,context);
        storeId = preferenceManager.getString(Constants.PREF_CURRENT_STORE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The base class is attached first so that activity is set from getActivity() before the
        // block below uses it.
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
        // The spinner starts hidden and appears only when a next page is about to be requested.
        progressBar.setVisibility(View.GONE);
        // Shown in place of the list when the first page has no orders.
        emptyContainer=view.findViewById(R.id.emptyContainer);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_currentOrder.setLayoutManager(mLayoutManager);

        // Handing over the adapter before any request lets the callbacks below fill the list
        // through it.
        rv_currentOrder.setAdapter(orderManagementAdapter);

        Log.e("FragmentCurrentOrder","called---------------------------");

        // Scroll-driven paging. Nothing loads past page 1 unless the user reaches the end of the
        // list.
        rv_currentOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // Triggers when scrolling has stopped with the last row in view, i.e. the list
                // cannot scroll further down, and no next page is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(1) && (newState==RecyclerView.SCROLL_STATE_IDLE)) {
                    //Scrolled to the end of the recyclerview
                    Log.e("FragmentCurrentOrder","reached to next page no : "+currentPage);
                    if (!isLastPage) {
                        // Set at once so that further idle events in the next second schedule no
                        // duplicate request.
                        isLoading = true;
                        // The Handler uses the calling thread's looper, which is the UI thread
                        // here, so the progress bar can be changed in run(). The request starts
                        // 1000 ms after the list stops.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                Log.e("FragmentCurrentOrder"," Calling next page no : "+currentPage);

                                loadNextPage();
                            }
                        }, 1000);

                    }else {
                        // All pages are shown, so the spinner is simply kept hidden.
                        progressBar.setVisibility(View.GONE);
                        Log.e("RFragmentCurrentOrder", "The End Of Pages");
                    }
                }
            }

        });
        // Loads page 1 for the new view. onResume then calls refreshItems once more, and each
        // success clears the rows before adding, so the later answer decides what is shown.
        refreshItems();
        return view;
    }


    /**
     * Requests page currentPage and appends it. It depends on refreshItems having set TOTAL_PAGES,
     * and only the scroll trigger calls it.
     */
    public void loadNextPage(){
        Log.e("FragmentCurrentOrder","called page : "+currentPage);
        storeService.getOrders(storeId, "PENDING", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                Log.e("FragmentCurrentOrder","onsuccess responce");
                progressBar.setVisibility(View.GONE);
                // Takes the old footer off first, so new rows come after the last order and any
                // new footer goes at the very end.
                orderManagementAdapter.removeLoadingFooter();
                isLoading=false;
                // A page with no orders appends nothing, yet the page check below still runs.
                if(orderSummaryMain.getItemSummaryList().size()>0){
                    orderManagementAdapter.addAll(orderSummaryMain.getItemSummaryList());
                    Log.e("FragmentCurrentOrder",orderSummaryMain.getItemSummaryList().size()+" size");
                }

                // Advances while pages remain. Example: at page 3 of 5 it adds a footer and
                // requests page 4 next time.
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

                // currentPage is not advanced, so the next bottom stop retries the same page.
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
     * Starts paging over from page 1. It overrides the FragmentBase method so that holders of the
     * base type can reload this list.
     */
    public void refreshItems(){
        currentPage=PAGE_START;
        isLastPage =false;
        // Reset here because the error callbacks below never clear it.
        isLoading=false;
        Log.e("FragmentCurrentOrder","called");

        storeService.getOrders(storeId, "PENDING", currentPage, new OnNetworkResponseListener<OrderSummaryMain, String>() {
            @Override
            public void onSuccessResponse(OrderSummaryMain orderSummaryMain) {

                progressBar.setVisibility(View.GONE);
                // Removes the old rows so that this answer replaces the list instead of extending
                // it.
                orderManagementAdapter.clear();

                // A non-empty page shows the list. Otherwise emptyContainer takes its place.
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
                // The server's page count. If it is 1 or less, isLastPage is set at once. If it is
                // 3, a footer is added and currentPage becomes 2.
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

                // Only hides the spinner. The current rows stay on screen.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkErrorResponse(String networkErrorResponse) {

                progressBar.setVisibility(View.GONE);
                // When there is no connection, the app's no-internet notice is also shown.
                ErrorHandler.showNoInternetMessage(context);
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only to becoming visible; becoming hidden does nothing.
        if(isVisibleToUser) {
            // Detaching and re-attaching this fragment in one transaction destroys and rebuilds
            // its view, so onCreateView runs again and reloads page 1.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("CurrentOrder","onResume");
        // Reloads from page 1 whenever the fragment resumes.
        refreshItems();
    }
}
