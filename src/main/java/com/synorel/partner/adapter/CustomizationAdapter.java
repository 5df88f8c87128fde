/*
 * Renders a product's customization options as one flat list. Header entries title each option
 * group, and CustomizationBody entries hold that group's choices. getItemViewType picks the header
 * or the item layout from the entry's class. onBindViewHolder fills each header with the group
 * title and a required or optional label, and gives each item row a nested vertical RecyclerView
 * driven by a new CustomizeItemAdapter. The shared cart customization list is passed unchanged
 * into each nested adapter.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.model.CustomizationBody;
import com.synorel.partner.model.Customizations;
import com.synorel.partner.model.individualStore.Header;
import com.synorel.partner.model.individualStore.ListItem;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class CustomizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are bound in list order. For example, [Header, Body, Header, Body] gives view types
     * 0, 1, 0, 1, so each body row sits under the header that comes before it.
     */
    List<ListItem> list;
    private MainUtilities mainUtilities;
    private Context context;
    private Activity activity;
    private static final int TYPE_ITEM = 1;
    private List<Customizations> cartCustomizationList;
    /**
     * Holds the nested adapter from the most recent item bind; each bind replaces it.
     */
    CustomizeItemAdapter customizeItemAdapter;
    private RecyclerView rv_customizationsMain;
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_CHECK = 1;
    private static final int TYPE_RADIO = 0;
    private static final int TYPE_ELEGANT = 2;

    public CustomizationAdapter(List<ListItem> list, Context context, Activity activity, List<Customizations> cartCustomizationList) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.cartCustomizationList = cartCustomizationList;
        mainUtilities = new MainUtilities(context, activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, so 0 means a Header entry and any other value means
        // a body.
        if (viewType == TYPE_HEADER) {
            //Header
            View v = inflater.inflate(R.layout.customization_header, parent, false);
            return new VHHeader(v);
        } else {
            //Item
            View v = inflater.inflate(R.layout.customize_item_main, parent, false);
            return new VHItem(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader) {
            Header currentItem = (Header) list.get(position);

            VHHeader userViewHolder = (VHHeader) holder;
            userViewHolder.txtTitle.setText(currentItem.getHeader());
            // The label defaults to optional and switches to required only when the entry reports
            // isRequired.
            String optional = activity.getString(R.string.optional);
            if (list.get(position).isRequired()) {
                optional = activity.getString(R.string.required);
            }
            userViewHolder.lbl_subhead.setText(optional);
        } else if (holder instanceof VHItem) {
            // Any entry that is not a Header must be a CustomizationBody, or this cast throws
            // ClassCastException.
            final CustomizationBody currentItem = (CustomizationBody) list.get(position);
            VHItem userViewHolder = (VHItem) holder;
            //Setting up Linear Recycler
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // A fresh layout manager and adapter are set on each bind, so a recycled row never
            // shows the previous body's choices.
            userViewHolder.rv_customizationsMain.setLayoutManager(linearLayoutManager);


            customizeItemAdapter = new CustomizeItemAdapter(((CustomizationBody) list.get(position)).getCustomizationItemList(), currentItem, context, activity, cartCustomizationList);

            userViewHolder.rv_customizationsMain.setAdapter(customizeItemAdapter);
            // The separator is made visible on each bind, and nothing in this adapter hides it.
            userViewHolder.linerSeparator.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * Whether the list item at the given position is a Header rather than a child
     */
    private boolean isPositionHeader(int position) {
        // Only the runtime class decides this, so a Header entry at any position becomes a header
        // row.
        return list.get(position) instanceof Header;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle, lbl_subhead;


        public VHHeader(View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.lbl_header);
            this.lbl_subhead = itemView.findViewById(R.id.lbl_subhead);

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        RecyclerView rv_customizationsMain;
        View linerSeparator;
        private RelativeLayout outOfStockContainer;
        private RelativeLayout featuredContainer;


        public VHItem(View itemView) {
            super(itemView);
            this.rv_customizationsMain = itemView.findViewById(R.id.rv_customizationsMain);
            this.linerSeparator = itemView.findViewById(R.id.lineSeparator);
        }
    }


}
