package com.synorel.partner.adapter;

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
import com.synorel.partner.data_access.DataList;
import com.synorel.partner.model.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged brand list. While loading, a placeholder Brand at the end of the list stands for the
 * progress footer, so the list size always includes it.
 */
public class BrandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types. getItemViewType returns only these two, so onCreateViewHolder never returns
     * null.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";

    private List<Brand> brandList;
    private Context context;

    private boolean isLoadingAdded = false;

    public BrandsAdapter(Context context) {
        this.context = context;
        brandList = new ArrayList<>();
    }

    public List<Brand> getBrands() {
        return brandList;
    }

    /**
     * Replaces the list reference without notifying; the caller must notify. A null list shows as
     * empty through getItemCount.
     */
    public void setBrands(List<Brand> brandList) {
        this.brandList = brandList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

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

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.filter_brand_view, parent, false);
        return new BrandVH(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read for both view types; at the footer position this is the placeholder Brand.
        Brand b = brandList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:

                final BrandVH brandVH = (BrandVH) holder;

                brandVH.lbl_itemName.setText(b.getName());
                //Load Banner Image
                Glide.with(context)
                        .load(b.getLogoUrl())
                        .override(600, 200).into(brandVH.img_brand);

                // DataList.brand holds a single code: that of the row last checked, or "" after
                // any row is unchecked. Every row is rebound from it, so only that row shows
                // checked.
                brandVH.checkBox.setChecked(b.getCode() != null && b.getCode().equals(DataList.brand));
                brandVH.cl_mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (brandVH.checkBox.isChecked()) {
                            brandVH.checkBox.setChecked(false);
                            DataList.brand = "";
                        } else {
                            brandVH.checkBox.setChecked(true);
                            DataList.brand = b.getCode();
                        }
                        notifyDataSetChanged();

                    }
                });


                break;

            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return brandList == null ? 0 : brandList.size();
    }

    // ViewHolder that will provide access to an element layout. In this case, those are TextView elements
    protected class BrandVH extends RecyclerView.ViewHolder {
        private TextView mMovieTitle;
        private TextView mMovieDesc;
        private TextView mYear;
        private ImageView mPosterImg;
        ConstraintLayout cl_mainLayout;
        TextView lbl_itemName;
        CheckBox checkBox;
        ImageView img_brand;

        public BrandVH(View itemView) {
            super(itemView);

            cl_mainLayout = itemView.findViewById(R.id.cl_mainLayout);
            lbl_itemName = itemView.findViewById(R.id.lbl_itemName);
            checkBox = itemView.findViewById(R.id.checkBox);
            img_brand = itemView.findViewById(R.id.img_brand);
        }
    }

    // Create an empty view with a progress bar in it
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used to display the appropriate item given its position
     *
     * @param position position of the item in the list
     * @return view type (can be an item or a progress bar)
     */
    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only while isLoadingAdded. With 11 entries and the
        // footer added, position 10 is LOADING and 0 to 9 are ITEM.
        return (position == brandList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Add a brand to the initialized brand list
     *
     * @param brand brand to be added
     */
    public void add(Brand brand) {
        // Appends to the end and notifies that one index, e.g. size 4 after adding gives
        // notifyItemInserted(3).
        brandList.add(brand);
        notifyItemInserted(brandList.size() - 1);
    }

    /**
     * Add brand to brandList
     *
     * @param brand brands to add
     */
    public void addAll(List<Brand> brand) {
        // Each brand is notified as its own insertion, so n brands cause n notifications.
        for (Brand b : brand) {
            add(b);
        }
    }

    /**
     * Remove a brand from the brandList
     *
     * @param brand the brand to be removed
     */
    public void remove(Brand brand) {
        // indexOf uses equals and removes only the first match; a brand that is not in the list is
        // ignored.
        int position = brandList.indexOf(brand);
        if (position > -1) {
            brandList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empty the brand list
     */
    public void clear() {
        // The flag is cleared first so no position is typed LOADING while entries are removed from
        // the front, one notification each.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Check whether the adapter has no items
     *
     * @return true if there are no items
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Add a LoadingVH object to help instantiate a loading progress bar
     */
    public void addLoadingFooter() {
        // The flag is set before the add so that binding the new last position sees LOADING.
        isLoadingAdded = true;
        add(new Brand());
    }

    /**
     * Remove a LoadingVH object from the bottom of the RecyclerView and generate a change in UI
     */
    public void removeLoadingFooter() {
        // This assumes the last entry is the placeholder. An empty list makes getItem(-1) throw.
        isLoadingAdded = false;

        int position = brandList.size() - 1;
        Brand brand = getItem(position);

        if (brand != null) {
            brandList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Retrieve a item from the brandList
     *
     * @param position of the item in the list
     * @return the item object
     */
    public Brand getItem(int position) {
        return brandList.get(position);
    }
}
