/*
 * Shows each Sector as a category card from layout_category, with its name in Montserrat bold and
 * its image loaded by Glide at 200×200. Tapping a card opens StoresActivity, passing the sector's
 * code and name under the Constants bundle keys. getImage turns a drawable name into a resource
 * id.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synorel.partner.R;
import com.synorel.partner.activity.StoresActivity;
import com.synorel.partner.model.Sector;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.FontStyles;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class StoreCategoryAdapter extends RecyclerView.Adapter<StoreCategoryAdapter.StoreCategoryViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private MainUtilities mainUtilities;
    private List<Sector> sectorList;

    public class StoreCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView lbl_category;
        ImageView img_category;
        CardView cv_main;

        public StoreCategoryViewHolder(View view) {
            super(view);

            lbl_category = view.findViewById(R.id.lbl_category);
            img_category = view.findViewById(R.id.img_category);
            cv_main = view.findViewById(R.id.cv_main);


        }
    }

    public StoreCategoryAdapter(List<Sector> sectorList, Context mContext, Activity mActivity) {
        this.sectorList = sectorList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        mainUtilities = new MainUtilities(mContext,mActivity);
    }

    @Override
    public StoreCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category, parent, false);
        return new StoreCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final StoreCategoryViewHolder holder, final int position) {
        holder.lbl_category.setText(sectorList.get(position).getName());
        // A new FontStyles is created on every bind to get the bold typeface for the category
        // label.
        FontStyles fontStyles = new FontStyles(mContext);
        holder.lbl_category.setTypeface(fontStyles.montserrat_bold);
        // No placeholder or error image is set, so a recycled card keeps its previous image until
        // the new one loads.
        Glide.with(mContext).load(sectorList.get(position).getImageUrl()).override(200, 200).into(holder.img_category);

        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code and name are read when the card is tapped, using the position captured
                // when the card was bound.
                String categoryId = sectorList.get(position).getCode();
                String categoryName = sectorList.get(position).getName();


                Intent intent = new Intent(mContext, StoresActivity.class);
                // The sector code goes under BUNDLE_CODE and the display name under
                // BUNDLE_CATEGORY_NAME.
                intent.putExtra(Constants.BUNDLE_CODE,categoryId);
                intent.putExtra(Constants.BUNDLE_CATEGORY_NAME,categoryName);
                mainUtilities.startActivityExtra(intent);

            }
        });

    }

    /**
     * Looks up the name among the drawables of the app's package and returns 0 when no drawable
     * has that name.
     */
    public int getImage(String imageName) {

        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemCount() {
        return sectorList.size();
    }
}
