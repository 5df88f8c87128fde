/*
 * Binds the line items of one order, one row each: a quantity-times-name title with an optional
 * unit part, the item total after a currency string, an optional special note, and a nested
 * vertical list of customizations. The nested list gets its own ListAdapterMain, rebuilt on every
 * bind. A registered listener is told whenever a row with a note is bound.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.model.Item;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.OrderViewHolder> {

    private List<Item> itemLocalList;
    /**
     * Reassigned on each bind, so it only holds the nested adapter made for the most recently
     * bound row.
     */
    private ListAdapterMain listCustomerAdapter;
    private Context mContext;
    private Activity mActivity;
    /**
     * Optional; when null, rows with notes are shown without any callback.
     */
    private ItemWiseNoteIsAvailableListener mItemWiseNoteAvailableCallback;

    public OrderProductAdapter(List<Item> list, Context context, Activity activity) {
        itemLocalList = list;
        mContext = context;
        mActivity = activity;
    }

    public void setItemWiseNoteAvailableCallback(ItemWiseNoteIsAvailableListener itemWiseNoteAvailableCallback) {
        mItemWiseNoteAvailableCallback = itemWiseNoteAvailableCallback;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_product;
        TextView lbl_price;
        LinearLayout ll_deliveryNote;
        TextView lbl_note;
        RecyclerView rv_customizations;

        public OrderViewHolder(View itemView) {
            super(itemView);
            lbl_product = itemView.findViewById(R.id.lbl_product);
            lbl_price = itemView.findViewById(R.id.lbl_price);
            ll_deliveryNote = itemView.findViewById(R.id.ll_deliveryNote);
            lbl_note = itemView.findViewById(R.id.lbl_note);
            rv_customizations = itemView.findViewById(R.id.rv_customizations);
        }
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder h, int index) {
        // The unit part is added only when a unit is present; for example, quantity 2, name Rice,
        // once-per-unit 500 and unit g give "2 x Rice(500 g)".
        if (ExtenstionMethods.isNotEmptyString(itemLocalList.get(index).getUnit())) {
            h.lbl_product.setText(itemLocalList.get(index).getQuantity() + " x " + itemLocalList.get(index).getName(mContext)
                    + "(" + itemLocalList.get(index).getOncePerUnit() + " " + itemLocalList.get(index).getUnit() + ")");
        } else {
            h.lbl_product.setText(itemLocalList.get(index).getQuantity() + " x " + itemLocalList.get(index).getName(mContext));
        }

        // Text is start-aligned when the user language is English and end-aligned otherwise.
        if (ExtenstionMethods.isEnglishIsUserLanguage(mContext)) {
            h.lbl_product.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            h.lbl_product.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }
        h.lbl_price.setText(mActivity.getString(R.string.omr) + " " + ExtenstionMethods.getDecimal(itemLocalList.get(index).getItemTotal()));

        if (ExtenstionMethods.isNotEmptyString(itemLocalList.get(index).getSpecialNote())) {
            // Fires on every bind of a row with a note, so it can run many times, including on
            // rebinds while scrolling.
            if (mItemWiseNoteAvailableCallback != null) {
                mItemWiseNoteAvailableCallback.onItemWiseNoteIsAvailable();
            }
            h.ll_deliveryNote.setVisibility(View.VISIBLE);
            h.lbl_note.setText(itemLocalList.get(index).getSpecialNote());

        } else
            h.ll_deliveryNote.setVisibility(View.GONE);

        // Customizations get a fresh layout manager and adapter on each bind, passed the item's
        // quantity along with its customization list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listCustomerAdapter = new ListAdapterMain(mContext, mActivity, itemLocalList.get(index).getCustomizations(), itemLocalList.get(index).getQuantity());
        h.rv_customizations.setLayoutManager(mLayoutManager);
        h.rv_customizations.setAdapter(listCustomerAdapter);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_order_item, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return itemLocalList.size();
    }

    /**
     * No-argument callback, invoked from onBindViewHolder whenever a bound item has a non-empty
     * special note.
     */
    public interface ItemWiseNoteIsAvailableListener {
        void onItemWiseNoteIsAvailable();
    }

}
