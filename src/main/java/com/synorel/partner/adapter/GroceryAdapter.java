/*
 * Shows a store's products in a paged list. Each row has an image, a name, a stock label and a
 * switch, and a tapped row is passed to a listener that the host sets. Rows are of two kinds:
 * getItemViewType returns LOADING for a trailing placeholder product while a footer is on, and
 * ITEM otherwise; onCreateViewHolder and onBindViewHolder switch on that code. Turning a row's
 * switch calls StoreService.updateProduct with the new stock state while BaseActivity shows a
 * progress dialog, and only a success reply updates the model and the row. The add, clear and
 * footer helpers change productList and send matching notifications, and showExistingCartDialog is
 * a separate confirm dialog that can empty two local tables.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.synorel.partner.R;
import com.synorel.partner.activity.BaseActivity;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.database.LocalDatabase;
import com.synorel.partner.model.Product;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.FontStyles;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class GroceryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    int itemPrice;
    double priceD;
    int quantity;
    double total;
    int unit;

    private Context context;
    /**
     * True between addLoadingFooter and removeLoadingFooter. While it is true, the last element of
     * productList is the placeholder rather than a real product.
     */
    private boolean isLoadingAdded = false;
    /**
     * Owned by the adapter and created empty in the constructor. getProductList hands out this
     * same list, so any change made through it is shown only after a notification.
     */
    private List<Product> productList;
    private PreferenceManager preferenceManager;

    private MainUtilities mainUtilities;
    private FontStyles fontStyles;
    StoreService storeService;
    private LocalDatabase localDatabase;
    private BaseActivity baseActivity;

    private Activity activity;


    public GroceryAdapter(Context context, Activity activity, BaseActivity baseActivity) {
        this.context = context;
        productList = new ArrayList<>();
        this.activity    = activity;
        preferenceManager = new PreferenceManager(context);
        mainUtilities = new MainUtilities(context, activity);
        fontStyles = new FontStyles(context);
        storeService = new StoreService(context, activity);
        localDatabase = LocalDatabase.getInstance(context);
        this.baseActivity = baseActivity;
    }


    /**
     * Must be set before a row is tapped, because the row click calls it without a null check.
     */
    private ItemClickListener mProductItemClickListener;

    public void setProductDetailClickListener(ItemClickListener listener) {
        mProductItemClickListener = listener;
    }

    public List<Product> getProductList(){
        return productList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {

            case ITEM:
                final ProductVH productVH = (ProductVH) holder;

                Glide.with(context)
                        .load(productList.get(position).getImageUrl())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(productVH.img_cover);

                productVH.lbl_productName.setText(productList.get(position).getName());

                productVH.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Product product = productList.get(position);
                        // The product is looked up again at click time, using the position
                        // captured when the row was bound.
                        if (product != null)
                            mProductItemClickListener.onItemDetailClicked(product, position);

                    }
                });

                // A null stock value leaves the status label unchanged and turns the switch off.
                // setCheckedImmediatelyNoEvent changes the switch without running its change
                // listener. This matters because a reused holder still carries the listener from
                // its previous bind until a new one is installed below; a plain set here would
                // fire it and send an update for that earlier product.
                if(productList.get(position).getInStock()   != null){
                    if(productList.get(position).getInStock()) {
                        productVH.lbl_productStatus.setText("In Stock");
                    }else{
                        productVH.lbl_productStatus.setText("Out Of Stock");
                    }
                    productVH.btn_status.setCheckedImmediatelyNoEvent(productList.get(position).getInStock()!=null?productList.get(position).getInStock():false);
                    Log.e("Dorin", "s 1:"+productList.get(position).getName());
                    Log.e("Dorin", "s 1:"+productList.get(position).getId());
                }else{
                    Log.e("Dorin", "s 2:"+productList.get(position).getName());

                    productVH.btn_status.setCheckedImmediatelyNoEvent(false);
                }

                // The listener is replaced on every bind and captures this position and holder, so
                // a change reports the product bound here.
                productVH.btn_status.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        Log.e("DATA>>>", "ValueChanged in stock :"+ isChecked +" >> "+productList.get(position).getName());

                        // The progress dialog is shown before the request, and each of the three
                        // callbacks hides it again.
                        baseActivity.changeProgressDialog(true);

                        // The arguments, in order, are a caller tag, the groc string resource, the
                        // store id from preferences, the new stock state and the product id.
                        storeService.updateProduct(
                                "adapter listerner",
                                context.getString(R.string.groc),
                                preferenceManager.getString(Constants.PREF_STORE_ID),
                                isChecked,
                                productList.get(position).getId(),
                                new OnNetworkResponseListener<String, String>() {
                                    @Override
                                    public void onSuccessResponse(String response) {

                                        // The model changes only after the server accepts the
                                        // update. notifyItemChanged then rebinds the row from that
                                        // confirmed value.
                                        productList.get(position).setInStock(isChecked);

                                        notifyItemChanged(position);

                                        baseActivity.changeProgressDialog(false);

                                        // The switch is set again with the no-event call so that
                                        // this update does not fire the listener and send a second
                                        // request.
                                        productVH.btn_status.setCheckedImmediatelyNoEvent(isChecked);

                                        if(isChecked) {
                                            productVH.lbl_productStatus.setText("In Stock");
                                        }else{
                                            productVH.lbl_productStatus.setText("Out Of Stock");
                                        }
                                        Log.e("GroceryAdapter", "ValueChanged done");
                                    }

                                    @Override
                                    public void onErrorResponse(String response) {

                                        // On either failure callback only the progress dialog is
                                        // hidden, and the product's stored stock value is not
                                        // changed.
                                        baseActivity.changeProgressDialog(false);

                                        Log.e("GroceryAdapter", "ValueChanged error 1");
                                    }

                                    @Override
                                    public void onNetworkErrorResponse(String response) {

                                        Log.e("GroceryAdapter", "ValueChanged error 2");
                                        baseActivity.changeProgressDialog(false);
                                    }
                                });

                    }
                });

                break;

            case LOADING:
                //  Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, the last entry is the placeholder that addLoadingFooter added.
        return (position == productList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Builds the ITEM holder from the grocery row layout.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_grocery, parent, false);
        return new ProductVH(v1);
    }

    /*
   Loading footer layout
   */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    protected class ProductVH extends RecyclerView.ViewHolder {

        ImageView img_cover;
        TextView lbl_productName;
        TextView lbl_productStatus;
        CardView cv_main;
        com.kyleduo.switchbutton.SwitchButton btn_status;

        public ProductVH(View itemView) {
            super(itemView);

            img_cover           =   itemView.findViewById(R.id.img_cover);
            cv_main             =   itemView.findViewById(R.id.cv_main);
            lbl_productName     =   itemView.findViewById(R.id.lbl_productName);
            // The font is applied once per created holder rather than on each bind.
            lbl_productName.setTypeface(fontStyles.montserrat_semiBold);

            btn_status =   itemView.findViewById(R.id.btn_status);
            lbl_productStatus =   itemView.findViewById(R.id.lbl_productStatus);
        }
    }

    public void showExistingCartDialog() {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        builder.setCancelable(false);

        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.layout_popup, null);

        builder.setView(dialogLayout);

        final Button btnyes = dialogLayout.findViewById(R.id.btn_Yes);
        final TextView btnno = dialogLayout.findViewById(R.id.btn_No);
        final TextView message = dialogLayout.findViewById(R.id.message);

        btnyes.setText("Cancel");
        btnno.setText("Clear Cart");
        message.setText("You have an existing cart");

        final AlertDialog dialog = builder.create();
        dialog.show();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Clear Cart" deletes every row through both DAOs before closing, while the
                // button labelled "Cancel" only dismisses the dialog.
                localDatabase.orderItemDao().deleteAll();
                localDatabase.itemLocalDao().deleteAll();

                dialog.dismiss();
            }
        });
    }

    public interface ItemClickListener {

        void onItemDetailClicked(Product product, int position);
    }

    /*
    Helpers for managing the product list and the loading footer
     */
    public void addAll(List<Product> productItemList) {
        // Appends the new page and redraws every row with notifyDataSetChanged instead of
        // reporting an insert range.
        productList.addAll(productItemList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        productList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds an empty Product as the placeholder and reports it at the new last index. For example,
     * 10 products become 11 entries, and index 10 is inserted and drawn as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        productList.add(new Product());
        notifyItemInserted(productList.size() - 1);
    }

    /**
     * The flag is cleared first, then the last entry is removed whatever it is, so this pairs with
     * a prior addLoadingFooter. On an empty list, getItem(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = productList.size() - 1;
        Product item = getItem(position);

        if (item != null) {
            productList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the element at that index directly, so the index must lie between 0 and size minus
     * 1.
     */
    public Product getItem(int position) {
        return productList.get(position);
    }
}
