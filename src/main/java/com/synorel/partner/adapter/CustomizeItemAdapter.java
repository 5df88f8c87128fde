/*
 * Lists the choices of one customization group. Each row shows the choice name in the user's
 * language and, when the choice costs extra, its price after the currency label.
 * CustomizationAdapter creates one of these for each group row and passes in the group's item
 * list, the group itself and the shared cart customization list. Every row uses the same
 * radio-style layout and the same VHCheck holder.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.model.CustomizationBody;
import com.synorel.partner.model.CustomizationItem;
import com.synorel.partner.model.Customizations;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

public class CustomizeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CustomizationItem> customizationItemList;

    private Context mContext;
    private Activity mActivity;
    private CustomizationBody customizationBody;
    List<Customizations> cartCustomizationList;
    private RadioButton lastCheckedRB = null;  // Declare RadioButton Variable

    public CustomizeItemAdapter(List<CustomizationItem> customizationItemList, CustomizationBody customizationBody, Context mContext, Activity mActivity, List<Customizations> cartCustomizationList) {
        this.customizationItemList = customizationItemList;

        this.mContext = mContext;
        this.mActivity = mActivity;
        this.customizationBody = customizationBody;
        // customizationBody must be non-null, because its identifier is logged here.
        Log.e("adapter 2", "" + customizationBody.getIdentifier());

        this.cartCustomizationList = cartCustomizationList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customize_item_layout_radio, parent, false);
        // viewType is ignored, so every row is a VHCheck.
        return new VHCheck(view);
    }

    int count = 0, eligantItemCount = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VHCheck holderCheck = (VHCheck) holder;
        // English users see getName, and all other users see getArabicName.
        if (ExtenstionMethods.isEnglishIsUserLanguage(mContext)) {
            holderCheck.lbl_itemName.setText(customizationItemList.get(position).getName());
        } else {
            holderCheck.lbl_itemName.setText(customizationItemList.get(position).getArabicName());
        }
        // A price of 0 or less hides the label with GONE, so the row takes no space for it. A
        // positive price shows as the currency string, a space, and then the value from
        // getDecimal.
        if (customizationItemList.get(position).getPrice() > 0) {
            holderCheck.lbl_itemPrice.setVisibility(View.VISIBLE);
            holderCheck.lbl_itemPrice.setText(mActivity.getString(R.string.omr) + " " + ExtenstionMethods.getDecimal(customizationItemList.get(position).getPrice()));
        } else {
            holderCheck.lbl_itemPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customizationItemList.size();
    }

    class VHCheck extends RecyclerView.ViewHolder {
        TextView lbl_itemName, lbl_itemPrice;
        LinearLayout cl_main;

        public VHCheck(@NonNull View itemView) {
            super(itemView);
            lbl_itemName = itemView.findViewById(R.id.lbl_itemName);
            lbl_itemPrice = itemView.findViewById(R.id.lbl_itemPrice);
            cl_main = itemView.findViewById(R.id.cl_main);
        }
    }

}
