/*
 * Renders the items of one customization group as receipt lines. Each line shows the item quantity
 * multiplied by a count fixed at construction, then the item name, and a price that appears only
 * when it is positive. ListAdapterMain creates one of these adapters per group row and passes the
 * same count to each.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.model.CustomizationItem;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

public class ListCustomerAdapter extends RecyclerView.Adapter<ListCustomerAdapter.ListCustomerViewHolder> {

    private List<CustomizationItem> cartCustomizationList;
    /**
     * Multiplier applied to every row's quantity; a value of 0 makes every line start with 0.
     */
    int itemCount = 0;
    Context mContext;
    Activity activity;



    public ListCustomerAdapter(Context mContext, Activity activity, List<CustomizationItem> customizationItems,int itemCount) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCount = itemCount;
        this.cartCustomizationList = customizationItems;


    }

    @Override
    public ListCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_receipt_list_item,parent,false);
        return new ListCustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListCustomerViewHolder holder, final int position) {

        // Example: a quantity of 2 with itemCount 3 yields 6, followed by "x " and the localized
        // item name.
        holder.lbl_item.setText(((cartCustomizationList.get(position).getQuantity() * itemCount )+ "x " + (cartCustomizationList.get(position).getItemName(mContext))));
        // Prices of zero or below hide the label. Setting GONE explicitly also clears a recycled
        // holder that last showed a price.
        if(cartCustomizationList.get(position).getPrice() > 0) {
            holder.lbl_itemPrice.setVisibility(View.VISIBLE);
            // The currency label is read through activity, so activity must be non-null. The
            // amount is formatted by ExtenstionMethods.getDecimal and shown in parentheses with a
            // space on each side.
            holder.lbl_itemPrice.setText(( " ("+ activity.getString(R.string.omr)+" " + (ExtenstionMethods.getDecimal(cartCustomizationList.get(position).getPrice()))+") "));
        } else {
            holder.lbl_itemPrice.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return cartCustomizationList.size();
    }

    public class ListCustomerViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_item,lbl_itemPrice;

        public ListCustomerViewHolder(View itemView) {
            super(itemView);
            lbl_item = itemView.findViewById(R.id.lbl_item);
            lbl_itemPrice = itemView.findViewById(R.id.lbl_itemPrice);
        }
    }
}
