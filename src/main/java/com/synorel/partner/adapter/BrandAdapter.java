/*
 * Lists brands with a logo, a name and a checkbox, and lets the user tick any number of them.
 * Tapping a row flips its checkbox and adds or removes that brand in checkedList. onBindViewHolder
 * then restores each checkbox from checkedList, so ticks survive view recycling. add appends more
 * brands to the same list and notifies only the new range.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synorel.partner.R;
import com.synorel.partner.model.Brand;
import com.synorel.partner.utilities.MainUtilities;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    private List<Brand> brandList;
    /**
     * Lookups and removals go through Brand.equals, so two equal brands in brandList share one
     * checked state.
     */
    private List<Brand> checkedList = new ArrayList<>();
    private MainUtilities mainUtilities;
    private Context mContext;
    private Activity mActivity;

    public BrandAdapter(List<Brand> brandList, Context mContext, Activity mActivity) {
        this.brandList = brandList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        mainUtilities = new MainUtilities(mContext, mActivity);
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_brand_view, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        // The listener keeps the position from this bind. add only appends, so earlier positions
        // never shift under it.
        holder.cl_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    checkedList.remove(brandList.get(position));
                } else {
                    holder.checkBox.setChecked(true);
                    checkedList.add(brandList.get(position));
                }
            }
        });
        Glide.with(mContext)
                .load(brandList.get(position).getLogoUrl())
                .override(600, 200).into(holder.img_brand);
        holder.lbl_itemName.setText(brandList.get(position).getName());
        // This is set after the listener and text, so a recycled holder never keeps the tick of
        // the brand it showed before.
        holder.checkBox.setChecked(checkedList.contains(brandList.get(position)));
    }

    public void add(List<Brand> countries) {
        // With 10 brands shown and 5 added, this notifies an insert of 5 rows starting at position
        // 10. The list is the one given to the constructor, so the caller's list grows as well.
        int previousDataSize = this.brandList.size();
        this.brandList.addAll(countries);
        notifyItemRangeInserted(previousDataSize, countries.size());
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_mainLayout;
        TextView lbl_itemName;
        CheckBox checkBox;
        ImageView img_brand;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_mainLayout = itemView.findViewById(R.id.cl_mainLayout);
            lbl_itemName = itemView.findViewById(R.id.lbl_itemName);
            checkBox = itemView.findViewById(R.id.checkBox);
            img_brand = itemView.findViewById(R.id.img_brand);
        }
    }
}
