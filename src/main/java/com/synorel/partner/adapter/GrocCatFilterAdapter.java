/*
 * Lists product categories by name and, on a tap, opens GroceryActivity for the chosen category.
 * The holder looks up the label and the row layout once. onBindViewHolder sets the name and a
 * click listener that passes the category code as an extra and then closes the hosting activity.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.activity.GroceryActivity;
import com.synorel.partner.model.ProductCategory;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class GrocCatFilterAdapter extends RecyclerView.Adapter<GrocCatFilterAdapter.GrocCatFilterViewHolder> {

    private Context mContext;
    private Activity mActivity;
    /**
     * The list is kept as passed in, and its size is read on every getItemCount call.
     */
    private List<ProductCategory> productCategories;
    private MainUtilities mainUtilities;

    public GrocCatFilterAdapter(List<ProductCategory> productCategories, Context mContext, Activity mActivity) {
        this.productCategories = productCategories;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mainUtilities = new MainUtilities(mContext, mActivity);
    }

    public class GrocCatFilterViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_category;
        LinearLayout ll_main;

        public GrocCatFilterViewHolder(@NonNull View itemView) {
            super(itemView);

            lbl_category    =   itemView.findViewById(R.id.lbl_category);
            ll_main         =   itemView.findViewById(R.id.ll_main);
        }
    }

    @NonNull
    @Override
    public GrocCatFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grocery_filter_view, parent, false);
        return new GrocCatFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GrocCatFilterViewHolder holder, final int position) {
        holder.lbl_category.setText(productCategories.get(position).getName());

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category code is read from the list when the tap happens, using the position
                // captured at bind time.
                Intent intent = new Intent(mContext, GroceryActivity.class);
                intent.putExtra(Constants.BUNDLE_GROC_CATEGORY, productCategories.get(position).getCode());
                mainUtilities.startActivityExtra(intent);
                // finish() closes the activity that shows this list after the new one has been
                // started, so going back from GroceryActivity does not return to this list.
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return productCategories.size();
    }
}
