/*
 * Shows a growing, paged list of stores held in the adapter's own ArrayList, filled through add
 * and addAll. While more data is loading, a blank Store can be appended as a footer.
 * getItemViewType marks the last position as LOADING while isLoadingAdded is true, so that row
 * uses item_progress and all others use the store card. Because the footer type is tied to the
 * last position rather than to the placeholder object, removeLoadingFooter has to run before the
 * next addAll. Tapping a store saves its id as the current store in preferences and opens
 * MainActivity with its id, cover URL, name and an empty cuisine extra.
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
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 0;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    private Context context;
    private Activity activity;
    private List<Store> storeList;
    /**
     * True while the blank footer Store sits at the end of storeList.
     */
    private boolean isLoadingAdded = false;
    private PreferenceManager preferenceManager;
    private MainUtilities mainUtilities;

    public StoresAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        storeList = new ArrayList<>();
        preferenceManager = new PreferenceManager(context);
        mainUtilities = new MainUtilities(context, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());;
        // Only ITEM and LOADING are ever produced by getItemViewType. Any other value would leave
        // viewHolder null.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_single_restaurat_horizontal, parent, false);
        return new StoreVH(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is read before the switch, so the blank footer Store is also fetched here, but
        // it is not used for LOADING rows.
        final Store store = storeList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                StoreVH storeVH = (StoreVH) holder;
                // The cover is decoded at 600×200, and default_cover is shown while it loads and
                // if loading fails.
                Glide.with(context).load(storeList.get(position).getCoverUrl())
                        .override(600, 200).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(storeVH.img_cover);
                storeVH.lbl_shopName.setText(storeList.get(position).getName());
                String sectorCode = preferenceManager.getString(Constants.KEY_SECTOR_CODE);
                // Positive ratings are first formatted with ExtenstionMethods.toString. The block
                // further down then sets the label again from the rating's own toString, and hides
                // it only when that string is empty.
                if(storeList.get(position).getRating() > 0.0){
                    storeVH.lbl_rating.setText(ExtenstionMethods.toString(storeList.get(position).getRating()));
                }
                storeVH.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store id is stored in preferences under PREF_CURRENT_STORE before
                        // MainActivity starts, so it remains available beyond this intent.
                        preferenceManager.setPreference(Constants.PREF_CURRENT_STORE,storeList.get(position).getId());
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra(Constants.BUNDLE_STORE_ID,storeList.get(position).getId());
                        intent.putExtra(Constants.BUNDLE_STORE_BANNER,storeList.get(position).getCoverUrl());
                        intent.putExtra(Constants.BUNDLE_STORE_NAME,storeList.get(position).getName());
                        // The cuisine extra is always sent as an empty string.
                        intent.putExtra(Constants.BUNDLE_STORE_CUISINE,"");
                        mainUtilities.startActivityExtra(intent);
                    }
                });
                if(ExtenstionMethods.isNotEmptyString(storeList.get(position).getRating().toString())){
                    storeVH.lbl_rating.setText(storeList.get(position).getRating().toString());
                }else storeVH.lbl_rating.setVisibility(View.GONE);

                break;

            case LOADING:
//                Do nothing
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 entries and the footer added, position 4 is LOADING and positions 0
        // to 3 are ITEM.
        return (position == storeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */


    public void add(Store Store) {
        // Appends and notifies at the new last index. For example, a list of 3 becomes 4, and
        // index 3 is reported as inserted.
        storeList.add(Store);
        notifyItemInserted(storeList.size() - 1);
    }

    /**
     * Adds the stores one at a time, so RecyclerView gets one insert notification per store.
     */
    public void addAll(List<Store> stores) {
        for (Store result : stores) {
            add(result);
        }
    }

    /**
     * Removes the first entry equal to the given Store according to Store.equals. It does nothing
     * if no entry matches.
     */
    public void remove(Store Store) {
        int position = storeList.indexOf(Store);
        if (position > -1) {
            storeList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list without any change notification and without resetting isLoadingAdded, so
     * the caller has to refresh the RecyclerView itself.
     */
    public void removeall(){
        storeList.clear();
    }

    /**
     * The flag is reset first, then index 0 is removed repeatedly. Each removal sends
     * notifyItemRemoved through remove, until getItemCount reaches 0. An empty list is left as it
     * is.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The flag is set before the blank Store is added, so when the insertion is laid out,
     * getItemViewType already reports the new last row as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Store());
    }

    /**
     * Removes whatever entry is last, so it expects the footer to be present at the end. With an
     * empty list, the position would be -1.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = storeList.size() - 1;
        Store Store = getItem(position);

        if (Store != null) {
            storeList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Store getItem(int position) {
        return storeList.get(position);
    }


    /**
     * The progress row has no data to bind, so this holder caches no views.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Caches the store card's views. lbl_rating is either filled or hidden on each bind.
     */
    protected class StoreVH extends RecyclerView.ViewHolder {
        ImageView img_cover;
        CardView cv_main;
        TextView lbl_shopName, lbl_cuisines, lbl_rating, lbl_time;

        public StoreVH(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.img_cover);
            cv_main = itemView.findViewById(R.id.cv_main);
            lbl_shopName = itemView.findViewById(R.id.lbl_shopName);
            lbl_cuisines = itemView.findViewById(R.id.lbl_cuisines);
            lbl_rating = itemView.findViewById(R.id.lbl_rating);
        }
    }
}
