/*
 * Shows the list of stores. onCreateView first calls init, which inflates the layout, starts the
 * shimmer, creates the services and attaches a StoresAdapter; it then requests the stores. A
 * non-null answer stops the shimmer, shows the list and passes it to setAdapter, which replaces
 * that first adapter with a FeaturedStoreAdapter built from the response. When localDatabase
 * exists, the fragment also observes its notification-order live data for its own view lifetime.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.adapter.FeaturedStoreAdapter;
import com.synorel.partner.adapter.StoresAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AdvertiseService;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.database.entity.NotificationOrderLocal;
import com.synorel.partner.model.Store;
import com.synorel.partner.utilities.ErrorHandler;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

public class FragmentStores extends FragmentBase {

    View view;
    private ProgressBar progressBar;
    private RecyclerView rv_stores;
    private FeaturedStoreAdapter featuredStoreAdapter;
    private StoresAdapter storesAdapter;
    private PreferenceManager preferenceManager;
    private StoreService storeService;
    private ShimmerFrameLayout shimmerFrameLayout;
    private AdvertiseService advertiseService;


    public FragmentStores() {
        // Recreated by the system, the fragment has no activity yet; init builds preferenceManager
        // once it is attached.
        if (activity != null) preferenceManager = new PreferenceManager(activity);
    }

    public FragmentStores(Context context, Activity activity) {
        super(context, activity);
        preferenceManager = new PreferenceManager(activity);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(inflater, container);
        // The request starts only after init, because its callback uses shimmerFrameLayout and
        // rv_stores, which init assigns.
        storeService.getStores(new OnNetworkResponseListener<List<Store>, String>() {
            @Override
            public void onSuccessResponse(List<Store> response) {
                Log.e("Stores", "response "+new Gson().toJson(response));
                // A null response, an error or a network error all leave the shimmer running and
                // the adapter as init set it.
                if (response != null) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    rv_stores.setVisibility(View.VISIBLE);
                    setAdapter(response);
                }
            }

            @Override
            public void onErrorResponse(String message) {
                Log.e("Stores", "error "+message);

            }

            @Override
            public void onNetworkErrorResponse(String message) {
                ErrorHandler.showNoInternetMessage(context);
            }
        });

        if(localDatabase!= null){
            // The fragment itself is the lifecycle owner, so LiveData delivers only while the
            // fragment is started and removes the observer when it is destroyed.
            localDatabase.notificationOrderDao().getLiveItems().observe(this, new Observer<NotificationOrderLocal>() {
                @Override
                public void onChanged(NotificationOrderLocal notificationOrderModel) {

                }
            });
        }



        return view;
    }

    /**
     * Must run before any request callback, since it assigns the views and services that
     * onCreateView and setAdapter use.
     */
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_stores, container, false);
        rv_stores = view.findViewById(R.id.rv_stores);
        progressBar = view.findViewById(R.id.spin_kit);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        shimmerFrameLayout.startShimmer();

        advertiseService = new AdvertiseService(context,activity);
        storeService = new StoreService(context, activity);
        // Built again here from context, so preferenceManager is set even after the no-argument
        // constructor, when activity may still be null.
        preferenceManager = new PreferenceManager(context);
        storesAdapter = new StoresAdapter(context, activity);

        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rv_stores.setLayoutManager(verticalLinearLayoutManager);
        rv_stores.setItemAnimator(new DefaultItemAnimator());
        // This adapter stays attached until a successful response makes setAdapter replace it.
        rv_stores.setAdapter(storesAdapter);


    }


    /**
     * Builds a new adapter and layout manager from the given list on each call, replacing whatever
     * rv_stores held. In the shown code it is called only from the success callback.
     */
    public void setAdapter(List<Store> response) {
        featuredStoreAdapter = new FeaturedStoreAdapter(response, context, activity);

        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rv_stores.setLayoutManager(verticalLinearLayoutManager);
        rv_stores.setAdapter(featuredStoreAdapter);
        // False tells RecyclerView that adapter changes may alter its size, so it measures again
        // after them.
        rv_stores.setHasFixedSize(false);


    }



}
