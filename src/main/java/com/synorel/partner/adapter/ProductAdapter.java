/*
 * Shows a list of Product objects as cards, each with the product name and an image loaded by
 * Glide at 200×200. Tapping a card opens IndividualProductActivity with the product's id, name and
 * image, but only when the product is in stock at the moment of the tap. getTargetPosition finds a
 * product by its name, and getImage turns a drawable name into a resource id.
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
import com.synorel.partner.model.Product;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private MainUtilities mainUtilities;
    List<Product> menuList;
    String header;
    /**
     * Holds the card's views. The header view is set to GONE once, when the holder is created, so
     * the header text written in onBindViewHolder stays hidden unless something else makes the
     * view visible.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView description, header;
        ImageView image;
        CardView cv_main;
        TextView item_name;
        public ProductViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
            cv_main = view.findViewById(R.id.cv_main);
            header = view.findViewById(R.id.header);
            header.setVisibility(View.GONE);
            item_name = view.findViewById(R.id.lbl_productName);
            image = view.findViewById(R.id.image);
        }
    }


    public ProductAdapter(List<Product> menuList, String header, Context mContext, Activity mActivity) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        // This MainUtilities instance starts the detail screen when a card is tapped.
        mainUtilities = new MainUtilities(mContext,mActivity);
        this.header = header;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_product, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // The header text is written only when ExtenstionMethods.isNotEmptyString accepts it.
        // Otherwise a recycled holder keeps the header text from its earlier bind.
        if(ExtenstionMethods.isNotEmptyString(header)){
            holder.header.setText(header);
        }
        holder.item_name.setText(menuList.get(position).getName());

        // override(200, 200) asks Glide to decode the image at 200×200 pixels, and dontAnimate
        // turns off the fade-in when the image is set.
        Glide.with(mContext).load(menuList.get(position).getImageUrl())
                .override(200, 200).dontAnimate().into(holder.image);
        String name = menuList.get(position).getName();
        boolean isAvailable = menuList.get(position).getInStock();
        holder.cv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock, id and image are read again at tap time using the position captured at
                // bind time. The name, however, comes from the value captured when the card was
                // bound.
                if (menuList.get(position).getInStock()) {
                    Intent intent = new Intent(mContext, IndividualProductActivity.class);
                    intent.putExtra("id", menuList.get(position).getId());
                    intent.putExtra("productName", name);
                    intent.putExtra("image", menuList.get(position).getImageUrl());
                    mainUtilities.startActivityExtra(intent);
                }
            }
        });
    }

    /**
     * Reads the list from the adapter attached to the given RecyclerView, cast to ProductAdapter.
     * It returns the first index whose product name exactly equals the argument. For example, with
     * [Tea, Milk] and "Milk" it returns 1. If no name matches, it throws an AssertionError instead
     * of returning a value.
     */
    public int getTargetPosition(RecyclerView recyclerView, String sectionHeaderName) {
        ProductAdapter adapter = (ProductAdapter) recyclerView.getAdapter();
        for (int position = 0; position < adapter.menuList.size(); position++) {
            if (adapter.menuList.get(position).getName().equals(sectionHeaderName)) {
                return position;
            }
        }

        throw new AssertionError("target is guaranteed to be in the list");
    }

    /**
     * getIdentifier looks up the name among the drawables of the app's own package and returns 0
     * if no drawable has that name.
     */
    public int getImage(String imageName) {

        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
