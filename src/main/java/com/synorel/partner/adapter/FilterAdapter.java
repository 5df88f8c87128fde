/*
 * Shows a list of filter choices with check boxes and records the chosen ones as codes in shared
 * collections on DataList. The isAttribute flag, fixed at construction, decides whether this
 * adapter reads and writes the attribute collection or the cuisine collection. This lets one class
 * serve both filter kinds. Because the selection lives in those static collections rather than in
 * the adapter, it outlasts the adapter, and each row's box is drawn from it when the row is bound.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.data_access.DataList;
import com.synorel.partner.model.Attribute;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private List<Attribute> attributeList;
    private MainUtilities mainUtilities;
    /**
     * When true, codes go to DataList.attributeList; when false, they go to DataList.cuisineList.
     */
    private boolean isAttribute;

    public FilterAdapter(List<Attribute> filterList, Context mContext, Activity mActivity, boolean isAttribute) {
        this.attributeList = filterList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.isAttribute    = isAttribute;
        this.mainUtilities = new MainUtilities(mContext, mActivity);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView item_name;
        ConstraintLayout cl_mainLayout;
        CheckBox checkBox;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_mainLayout = itemView.findViewById(R.id.cl_mainLayout);
            item_name = itemView.findViewById(R.id.lbl_itemName);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    @NonNull
    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_view, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {

        // The listener is on the whole row layout. A tap flips the box and keeps the shared
        // collection in step, removing the code when the box was checked and adding it when it was
        // not.
        holder.cl_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    if (isAttribute) {
                        DataList.attributeList.remove(attributeList.get(position).getCode());
                    }else{
                        DataList.cuisineList.remove(attributeList.get(position).getCode());
                    }
                } else {
                    holder.checkBox.setChecked(true);
                    if (isAttribute) {
                        DataList.attributeList.add(attributeList.get(position).getCode());
                    }else{

                        DataList.cuisineList.add(attributeList.get(position).getCode());
                    }
                }
            }
        });
        // The name and the checked state are bound here; the box is checked when the item's code
        // is in the shared collection.
        holder.item_name.setText(attributeList.get(position).getName());
        // Setting the checked state here does not run the row layout's click listener, so binding
        // alone never changes the shared collection.
        holder.checkBox.setChecked((isAttribute ? DataList.attributeList : DataList.cuisineList).contains(attributeList.get(position).getCode()));
    }

    @Override
    public int getItemCount() {
        return attributeList.size();
    }

}
