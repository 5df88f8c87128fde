/*
 * Shows a list of customization groups, each row holding the group's name above a nested vertical
 * list of that group's items. Every bind builds a fresh ListCustomerAdapter over the group's items
 * and passes it the ItemCount given at construction, which the inner adapter multiplies into each
 * item's quantity. The list passed to the constructor is kept as is, not copied.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.model.Customizations;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

public class ListAdapterMain extends RecyclerView.Adapter<ListAdapterMain.ListAdapterMainVH> {

    /**
     * Holds only the adapter made by the most recent bind; each row's own adapter stays attached
     * to that row's RecyclerView.
     */
    private ListCustomerAdapter listCustomerAdapter;
    private List<Customizations> cartCustomizationList;
    /**
     * Passed unchanged to every inner adapter as a quantity multiplier; for example, a value of 2
     * turns a stored quantity of 3 into a "6x" line.
     */
    private int ItemCount = 0;
    Context mContext;
    private Activity mActivity;

    public ListAdapterMain(Context mContext,Activity mActivity, List<Customizations> customizations,int ItemCount) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.ItemCount = ItemCount;
        this.cartCustomizationList = customizations;

    }

    @Override
    public ListAdapterMain.ListAdapterMainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2,parent,false);
        return new ListAdapterMain.ListAdapterMainVH(view);
    }

    @Override
    public void onBindViewHolder(ListAdapterMain.ListAdapterMainVH holder, final int position) {


        // The label is written only for a non-empty name. For an empty name, the label is emptied,
        // so a recycled holder does not keep another row's name.
        if(ExtenstionMethods.isNotEmptyString(cartCustomizationList.get(position).getName(mContext))) {
            holder.lbl_customizationName.setText(cartCustomizationList.get(position).getName(mContext));
        } else holder.lbl_customizationName.setText("");

        // A new layout manager and adapter are set on every bind, so a recycled holder's nested
        // list shows the current group's items and not the previous group's.
        LinearLayoutManager llm1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listCustomerAdapter = new ListCustomerAdapter(mContext,mActivity,cartCustomizationList.get(position).getCustomizationItemList(),ItemCount);
        holder.rv_main.setLayoutManager(llm1);
        holder.rv_main.setAdapter(listCustomerAdapter);


    }
    @Override
    public int getItemCount() {
        // Counts groups, not items; the items of each group are counted by the nested adapter.
        return cartCustomizationList.size();
    }

    public class ListAdapterMainVH extends RecyclerView.ViewHolder {
        RecyclerView rv_main;
        TextView lbl_customizationName;

        public ListAdapterMainVH(View itemView) {
            super(itemView);
            rv_main = itemView.findViewById(R.id.rv_main);
            lbl_customizationName = itemView.findViewById(R.id.lbl_customizationName);
        }
    }
}
