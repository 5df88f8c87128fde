/*
 * Renders one flat list of ListItem entries as a sectioned list. Header instances become title
 * rows inflated from list_header, and every other entry is cast to ContentItem and shown as a
 * product card from single_product. getItemViewType picks the row type with an instanceof check,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and the
 * item back to fill them. Tapping a product opens IndividualProductActivity with its id, price,
 * name, image and stock flag. getTargetPosition and getCurrentPositionName convert between section
 * header names and adapter positions.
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
import com.synorel.partner.activity.IndividualProductActivity;
import com.synorel.partner.model.individualStore.ContentItem;
import com.synorel.partner.model.individualStore.Header;
import com.synorel.partner.model.individualStore.ListItem;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.Contracts.RecyclerViewListener;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class ProductListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    List<ListItem> list;
    RecyclerViewListener listener;
    MainUtilities mainUtilities;

    public ProductListingAdapter(List<ListItem> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        mainUtilities = new MainUtilities(this.context, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater v = LayoutInflater.from(parent.getContext());
        View view;

        // Any view type other than TYPE_HEADER gets a product card.
        if (viewType == TYPE_HEADER) {
            view = v.inflate(R.layout.list_header, parent, false);
            return new VHHeader(view);
        } else {
            view = v.inflate(R.layout.single_product, parent, false);
            return new VHItem(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class. The casts are consistent because RecyclerView created
        // this holder for the type that getItemViewType reported for this same position.
        if (holder instanceof VHHeader) {
            Header currentItem = (Header) list.get(position);
            VHHeader VHHeader = (VHHeader) holder;
            VHHeader.txtTitle.setText(currentItem.getHeader());
        } else if (holder instanceof VHItem) {
            final ContentItem currentItem = (ContentItem) list.get(position);
            final VHItem VHItem = (VHItem) holder;
            VHItem.lbl_productName.setText(currentItem.getName());
            // Concatenating with an empty string turns the rating into text before it is set on
            // the label.
            VHItem.txt_email.setText("" + currentItem.getRating());

            // default_image is shown while the image loads and stays if loading fails. The image
            // is decoded at 200×200 with no fade-in.
            Glide.with(context).load(currentItem.getImage()).override(200, 200).
                    error(R.drawable.default_image).placeholder(R.drawable.default_image).
                    dontAnimate().into(VHItem.image);
            VHItem.cv_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IndividualProductActivity.class);
                    intent.putExtra("id", currentItem.getPId());
                    intent.putExtra("price", currentItem.getPrice());
                    intent.putExtra("productName", currentItem.getName());
                    intent.putExtra("image", currentItem.getImage());
                    // Unlike ProductAdapter, the tap is not blocked for out-of-stock items. The
                    // stock flag is passed under Constants.BUNDLE_IS_STOCK instead.
                    intent.putExtra(Constants.BUNDLE_IS_STOCK, currentItem.isInStock());
                    mainUtilities.startActivityExtra(intent);
                }
            });
            // A price of exactly 0 hides the price label. Any other price is shown as "OMR "
            // followed by ExtenstionMethods.getDecimal of the price. The else branch resets
            // visibility because a recycled holder may have been hidden by an earlier bind.
            if (currentItem.getPrice() == 0.00) {
                VHItem.lbl_price.setVisibility(View.GONE);
            } else {
                VHItem.lbl_price.setVisibility(View.VISIBLE);
                VHItem.lbl_price.setText("OMR " + ExtenstionMethods.getDecimal(currentItem.getPrice()));
            }
        }

    }


    /**
     * Returns whatever ListItem.getHeader gives for the entry at currentItem, read through the
     * adapter attached to the given RecyclerView.
     */
    public String getCurrentPositionName(RecyclerView recyclerView, int currentItem) {
        ProductListingAdapter adapter = (ProductListingAdapter) recyclerView.getAdapter();

        return adapter.list.get(currentItem).getHeader();
    }


    /**
     * Returns the first position whose non-null header equals sectionHeaderName. For example, with
     * [Header "Drinks", item, Header "Snacks"] and "Snacks" it returns 2. It returns 0 when the
     * list is null or no header matches, so an unknown name resolves to the top of the list.
     */
    public int getTargetPosition(RecyclerView recyclerView, String sectionHeaderName) {
        ProductListingAdapter adapter = (ProductListingAdapter) recyclerView.getAdapter();
        if (adapter.list != null) {
            for (int position = 0; position < adapter.list.size(); position++) {
                if (adapter.list.get(position).getHeader() != null)
                    if (adapter.list.get(position).getHeader().equals(sectionHeaderName)) {
                        return position;
                    }
            }
        }


        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * Only entries that are Header instances count as section titles. Every other ListItem is
     * shown as a product.
     */
    private boolean isPositionHeader(int position) {
        return list.get(position) instanceof Header;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the product card's views. lbl_price is shown or hidden on each bind depending on the
     * price.
     */
    class VHItem extends RecyclerView.ViewHolder {
        TextView lbl_productName;
        ImageView image;
        TextView lbl_price;
        TextView txt_email;
        CardView cv_main;

        public VHItem(View itemView) {
            super(itemView);
            lbl_productName = itemView.findViewById(R.id.lbl_productName);
            image = itemView.findViewById(R.id.image);
            lbl_price = itemView.findViewById(R.id.lbl_price);
            txt_email = itemView.findViewById(R.id.txt_email);
            cv_main = itemView.findViewById(R.id.cv_main);
        }
    }

    /**
     * Holds the single title view of a section header row.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public VHHeader(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.lbl_header);
        }
    }

}
