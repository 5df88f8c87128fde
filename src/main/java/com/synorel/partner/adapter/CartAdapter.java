/*
 * Lists the items in the local cart, with each row showing the name, the quantity followed by "x"
 * and the formatted price. Tapping a row opens IndividualProductActivity for that item. The intent
 * carries the store id the adapter was created with and an update flag, so the product screen can
 * edit the existing cart entry. Rows are read from itemLocalList, and the adapter itself never
 * changes that list.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.activity.IndividualProductActivity;
import com.synorel.partner.database.entity.ItemLocal;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    private List<ItemLocal> itemLocalList;
    private Context mContext;
    private MainUtilities mainUtilities;
    private Activity mActivity;
    /**
     * Store id that is passed on as the "storeId" extra for every row.
     */
    private String id;

    public CartAdapter(String id, List<ItemLocal> itemLocalList, Context mContext, Activity mActivity) {
        this.itemLocalList = itemLocalList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.id = id;
        mainUtilities = new MainUtilities(mContext, mActivity);
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_product, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, final int position) {
        holder.lbl_foodName.setText(itemLocalList.get(position).getName());
        // The quantity text gets an "x" suffix, so a quantity shown as 2 reads "2x".
        holder.lbl_quantity.setText(ExtenstionMethods.toString(itemLocalList.get(position).getQuantity()) + "x");
        holder.lbl_price.setText(ExtenstionMethods.getDecimal(itemLocalList.get(position).getItemPrice()));
        //Product to change quantity and customization
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndividualProductActivity.class);
                // The item id, not the row position, tells the opened screen which product to
                // show.
                intent.putExtra("id", itemLocalList.get(position).getItemId());
                intent.putExtra("storeId", id);
                intent.putExtra("update", true); //To detect it from Cart Screen
                // The activity is started through MainUtilities, which was built with this
                // adapter's context and activity.
                mainUtilities.startActivityExtra(intent);

            }
        });
    }

    /**
     * Looks up a drawable by resource name in this app's package. Resources.getIdentifier returns
     * 0 when no drawable has that name.
     */
    public int getImage(String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemCount() {
        return itemLocalList.size();
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_shopName, lbl_foodName, lbl_quantity, lbl_price;
        ConstraintLayout ll_main;
        ImageView img_banner;
        Button brn_edit, btn_remove;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_shopName = itemView.findViewById(R.id.lbl_shopName);
            lbl_foodName = itemView.findViewById(R.id.lbl_foodName);
            lbl_price = itemView.findViewById(R.id.lbl_price);
            lbl_quantity = itemView.findViewById(R.id.lbl_quantity);
            ll_main = itemView.findViewById(R.id.ll_main);
            img_banner = itemView.findViewById(R.id.img_banner);
        }
    }
}
