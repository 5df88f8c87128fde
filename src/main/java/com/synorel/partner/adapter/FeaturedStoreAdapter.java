/*
 * Shows stores as horizontal cards with a cover image and a name, and opens the store screen when
 * a card is tapped. Each holder finds its views and sets its fonts once, when it is created.
 * onBindViewHolder loads the cover with Glide, sets the name and installs a click listener. The
 * click writes the store id and sector code into preferences and then starts MainActivity with the
 * store's id, cover URL, name and rating as extras, so the next screen can read these values from
 * either place. add and addAll grow the list after it is already on screen.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synorel.partner.R;
import com.synorel.partner.activity.MainActivity;
import com.synorel.partner.model.Store;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.FontStyles;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

public class FeaturedStoreAdapter extends RecyclerView.Adapter<FeaturedStoreAdapter.FeaturedStoreViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private List<Store> itemList;
    private MainUtilities mainUtilities;
    private PreferenceManager preferenceManager;

    public FeaturedStoreAdapter(List<Store> storeList, Context mContext, Activity mActivity) {
        this.itemList = storeList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mainUtilities = new MainUtilities(mContext, mActivity);
        this.preferenceManager = new PreferenceManager(mContext);
    }

    public class FeaturedStoreViewHolder extends RecyclerView.ViewHolder {

        TextView lbl_shopName;
        TextView lbl_rating;
        TextView lbl_time;
        TextView lbl_cuisines;
        CardView cv_main;
        ImageView img_cover;

        public FeaturedStoreViewHolder(@NonNull View itemView) {
            super(itemView);

            img_cover       =   itemView.findViewById(R.id.img_cover);
            lbl_shopName    =   itemView.findViewById(R.id.lbl_shopName);
            lbl_cuisines    =   itemView.findViewById(R.id.lbl_cuisines);

            // Fonts are applied in the holder constructor, so they are set once per created view
            // rather than on every bind. The holder is an inner class, which is what lets it read
            // mContext.
            FontStyles fontStyles   =   new FontStyles(mContext);
            lbl_cuisines.setTypeface(fontStyles.montserrat_reg);
            lbl_shopName.setTypeface(fontStyles.montserrat_semiBold);

            cv_main     =   itemView.findViewById(R.id.cv_main);

        }
    }

    @NonNull
    @Override
    public FeaturedStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_restaurat_horizontal, parent, false);
        return new FeaturedStoreAdapter.FeaturedStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedStoreViewHolder holder, final int position) {

        // override(600,200) asks Glide to size the loaded image to 600 by 200 pixels instead of
        // the view's measured size.
        Glide.with(mContext).load(itemList.get(position).getCoverUrl()).override(600,200).into(holder.img_cover);
        holder.lbl_shopName.setText(itemList.get(position).getName());

        // The sector code is read at bind time and captured by the listener. The id, cover and
        // name, by contrast, are read from the list again when the click happens, using the
        // position captured at bind.
        final String    code    =   itemList.get(position).getSectorCode();

        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceManager.setPreference(Constants.PREF_CURRENT_STORE, itemList.get(position).getId());

                Intent intent = new Intent(mContext, MainActivity.class);
                preferenceManager.setPreference(Constants.KEY_SECTOR_CODE, code);
                intent.putExtra(Constants.BUNDLE_STORE_ID, itemList.get(position).getId());
                intent.putExtra(Constants.BUNDLE_STORE_BANNER,itemList.get(position).getCoverUrl());
                intent.putExtra(Constants.BUNDLE_STORE_NAME,itemList.get(position).getName());
                intent.putExtra(Constants.BUNDLE_STORE_CUISINE, "");
                // The rating is turned into text by string concatenation, so a rating of 4.5 is
                // sent as "4.5". The cuisine extra is always an empty string.
                intent.putExtra(Constants.BUNDLE_RATING, "" + itemList.get(position).getRating());
                mainUtilities.startActivityExtra(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Appends to the backing list and reports only the new last index. For example, a list of 3
     * becomes 4 and notifyItemInserted(3) is sent.
     */
    public void add(Store store) {
        itemList.add(store);
        notifyItemInserted(itemList.size() - 1);
    }

    /**
     * Each store goes through add, so one insert notification is sent per element, and an empty
     * list sends none.
     */
    public void addAll(List<Store> result) {
        for (Store store : result) {
            add(store);
        }
    }

}
