/*
 * Fetches the product categories for the store id kept in preferences and shows them as a vertical
 * list. onCreateView inflates the layout and starts the request, then returns at once. The
 * listener's success callback passes a non-empty list to setAdapter, which looks up the
 * RecyclerView inside the inflated view and binds a new GrocCatFilterAdapter to it. The view field
 * carries the layout from onCreateView to that later callback, so setAdapter needs onCreateView to
 * have run first.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.adapter.GrocCatFilterAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.ProductCategory;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

/**
 * Lists the store's product categories. The two-argument constructor creates the services that
 * onCreateView uses; after the no-arg one (the system recreating the fragment), onAttach does.
 */
public class FragmentGrocCategory extends FragmentBase {
    private View view;
    RecyclerView rv_groc_cat;
    StoreService storeService;
    private PreferenceManager preferenceManager;

    public FragmentGrocCategory() {
    }

    public FragmentGrocCategory( Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        preferenceManager = new PreferenceManager(activity);

        storeService = new StoreService(context,activity);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check tells the two construction paths apart: after the two-argument
        // constructor the service already exists and is kept as it is.
        if (storeService == null) {
            preferenceManager = new PreferenceManager(activity);
            storeService = new StoreService(context, activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_groc_cate, container, false);


        // The key read here is Constants.PREF_STORE_ID, and the stored string goes to the category
        // request unchanged.
        String storeId = preferenceManager.getString(Constants.PREF_STORE_ID);
        storeService.getProductCategory(storeId, new OnNetworkResponseListener<List<ProductCategory>, String>() {
            @Override
            public void onSuccessResponse(List<ProductCategory> productCategorys) {
                // An empty list leaves the RecyclerView with no adapter, so no rows appear; no
                // empty-state view is switched on here.
                if (productCategorys.size() > 0) {
                setAdapter(productCategorys);}
            }

            // Neither failure callback does anything: no message and no retry, and the list stays
            // unfilled until the view is created again.
            @Override
            public void onErrorResponse(String failureMessage) {
            }

            @Override
            public void onNetworkErrorResponse(String networkingErrorMessage) {
            }
        });

        return view;
}


    /**
     * Each call builds a fresh adapter and vertical layout manager, replacing any set before;
     * setHasFixedSize(false) lets the RecyclerView's size follow the adapter's row count.
     */
    public void setAdapter(final List<ProductCategory> proCat) {
        GrocCatFilterAdapter adaptor = new GrocCatFilterAdapter(proCat, context,activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The view onCreateView inflated: an answer that comes after the screen has closed fills
        // a list no longer shown.
        rv_groc_cat = view.findViewById(R.id.rv_groc_cat);
        rv_groc_cat.setLayoutManager(linearLayoutManager);
        rv_groc_cat.setAdapter(adaptor);
        rv_groc_cat
                .setHasFixedSize(false);
    }



}
