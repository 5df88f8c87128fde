/*
 * Feeds a RecyclerView of store orders, one card per ItemSummary, with an optional blank footer
 * row that shows a progress layout while paging. Binding picks each card's buttons, driver line
 * and card click from the order's status. Accept, Ready and Complete send a new status through
 * StoreService, and a non-null answer drops the order from the list, except in the READY case,
 * which only asks for a rebind. Other cards open a detail screen and pass the order as Gson JSON.
 * itemSummaryList and isLoadingAdded are the shared state that the add, clear and footer methods
 * keep in step with the RecyclerView notifications.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.activity.CancelReasonActivity;
import com.synorel.partner.activity.MainActivity;
import com.synorel.partner.activity.OrderSummaryDetailActivty;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.ItemSummary;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DialogManager;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; LOADING
     * is given only to the final row, and only while the footer flag is set.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true, the last list
     * entry is the blank footer ItemSummary, not an order.
     */
    private boolean isLoadingAdded = false;
    /**
     * Backing list for every row, footer included; the mutations below pair list changes with
     * notify calls, except removeall, so RecyclerView positions match this list's indexes.
     */
    List<ItemSummary> itemSummaryList;

    Context mContext;
    Activity mActivity;
    private StoreService storeService;
    private MainUtilities mainUtilities;
    private DialogManager dialogManager;

    /**
     * The activity and the context are both handed to the three helpers, which are built once here
     * and shared by every bound row.
     */
    public OrderManagementAdapter(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        itemSummaryList = new ArrayList<>();
        storeService = new StoreService(context, activity);
        mainUtilities = new MainUtilities(context, activity);
        dialogManager = new DialogManager(context, activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a view type other than ITEM or LOADING, though getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The footer's progress layout gets its own holder type, so onBindViewHolder can
                // tell it apart and skip it, since it carries no order data.
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated with attachToRoot false, so parent only supplies layout params; the
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.layout_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the card's views once per inflated layout so binding does no lookups; because holders
     * are recycled, every bind must set each view it relies on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_main;
        TextView lbl_orderId;
        TextView lbl_driverDetails;
        TextView lbl_customerName;
        TextView lbl_address;
        TextView lbl_time;
        TextView lbl_total;
        TextView lbl_amount;
        Button btn_action;
        Button btn_reject;

        public ViewHolder(final View itemView) {
            super(itemView);

            cv_main = itemView.findViewById(R.id.cv_main);
            lbl_orderId = itemView.findViewById(R.id.lbl_orderId);
            lbl_driverDetails = itemView.findViewById(R.id.lbl_driverDetails);
            lbl_customerName = itemView.findViewById(R.id.lbl_customerName);
            lbl_address = itemView.findViewById(R.id.lbl_address);
            lbl_time = itemView.findViewById(R.id.lbl_time);
            lbl_total = itemView.findViewById(R.id.lbl_total);
            lbl_amount = itemView.findViewById(R.id.lbl_amount);
            btn_action = itemView.findViewById(R.id.btn_action);
            btn_reject = itemView.findViewById(R.id.btn_reject);
        }
    }

    /**
     * Reads the order id, store id and status once, then sets visibility, texts and listeners by
     * status. The click listeners capture these values and the bind-time position. Each ITEM row
     * needs a non-null status and store summary, and the driver-line branches also need non-null
     * delivery info.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row is skipped because its ItemSummary is blank.
        if (getItemViewType(position) == ITEM) {
            ViewHolder h = (ViewHolder) holder;
            String orderId = itemSummaryList.get(position).getId();
            String storeId = itemSummaryList.get(position).getStoreSummary().getId();
            String status = itemSummaryList.get(position).getStatus();

            // Pending: both buttons are shown. Reject opens the cancel-reason screen with the
            // store and order ids; Accept moves the order to PREPARING.
            if (status.equalsIgnoreCase("PENDING")) {
                h.btn_reject.setVisibility(View.VISIBLE);
                h.btn_action.setVisibility(View.VISIBLE);
                // A pending card opens nothing; a recycled holder's card listener is dropped.
                h.cv_main.setOnClickListener(null);
                h.lbl_driverDetails.setVisibility(View.GONE);

                h.btn_reject.setText("Reject");
                h.btn_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CancelReasonActivity.class);
                        intent.putExtra(Constants.BUNDLE_STORE_ID, storeId);
                        intent.putExtra("orderId", orderId);
                        mainUtilities.startActivityExtra(intent);
                    }
                });

                h.btn_action.setText("Accept");
                h.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.showProgressDialog(true);
                        storeService.updateOrderStatus(orderId, storeId, "PREPARING", new OnNetworkResponseListener<String, String>() {
                            @Override
                            public void onSuccessResponse(String item) {
                                // The order is looked up again by id because the answer arrives
                                // later. A null answer or a missing id leaves the list alone, and
                                // the progress dialog is closed on every outcome.
                                int at = indexOf(orderId);
                                if (item != null && at > -1) {
                                    itemSummaryList.remove(at);
                                    notifyItemRemoved(at);
                                    // Rows after the removed one shift up by one, so they are
                                    // rebound and their listeners capture the new positions.
                                    notifyItemRangeChanged(at, itemSummaryList.size());
                                }
                                MainActivity.showProgressDialog(false);
                            }

                            @Override
                            public void onErrorResponse(String item) {
                                MainActivity.showProgressDialog(false);
                            }

                            @Override
                            public void onNetworkErrorResponse(String item) {
                                MainActivity.showProgressDialog(false);
                            }
                        });
                    }
                });
            } else if (status.equalsIgnoreCase("PREPARING")) {
                // Preparing: the card opens the detail screen and only the action button shows.
                // Marketplace orders go to COMPLETE, others to READY; for example, isMarketPlace
                // false gives both the label and the sent status READY.
                h.lbl_driverDetails.setVisibility(View.GONE);
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's order is serialized to JSON and sent with its status, so the
                        // detail screen gets the whole order in one string extra.
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });

                // INVISIBLE, unlike GONE, keeps the reject button's space in the layout.
                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.VISIBLE);
                String updateValue = "COMPLETE";

                if (itemSummaryList.get(position).isMarketPlace()) {
                    h.btn_action.setText("Complete");
                } else {
                    updateValue = "READY";
                    h.btn_action.setText("READY");
                }

                // Copied to an effectively final local so the anonymous listener can capture it.
                String finalUpdateValue = updateValue;
                h.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A marketplace order needs the user to confirm the warning dialog before
                        // the status request goes out; the dialog's listener then runs the same
                        // remove-on-success flow as Accept.
                        if (itemSummaryList.get(position).isMarketPlace()) {
                            dialogManager.showError(mActivity, mActivity.getString(R.string.warning), mActivity.getString(R.string.warningMessage), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainActivity.showProgressDialog(true);
                                    storeService.updateOrderStatus(orderId, storeId, finalUpdateValue, new OnNetworkResponseListener<String, String>() {
                                        @Override
                                        public void onSuccessResponse(String item) {
                                            int at = indexOf(orderId);
                                            if (item != null && at > -1) {
                                                itemSummaryList.remove(at);
                                                notifyItemRemoved(at);
                                                notifyItemRangeChanged(at, itemSummaryList.size());
                                            }
                                            MainActivity.showProgressDialog(false);
                                        }

                                        @Override
                                        public void onErrorResponse(String item) {
                                            MainActivity.showProgressDialog(false);
                                        }

                                        @Override
                                        public void onNetworkErrorResponse(String item) {
                                            MainActivity.showProgressDialog(false);
                                        }
                                    });
                                }
                            });
                        } else {
                            MainActivity.showProgressDialog(true);
                            storeService.updateOrderStatus(orderId, storeId, finalUpdateValue, new OnNetworkResponseListener<String, String>() {
                                @Override
                                public void onSuccessResponse(String item) {
                                    int at = indexOf(orderId);
                                    if (item != null && at > -1) {
                                        itemSummaryList.remove(at);
                                        notifyItemRemoved(at);
                                        notifyItemRangeChanged(at, itemSummaryList.size());
                                    }
                                    MainActivity.showProgressDialog(false);
                                }

                                @Override
                                public void onErrorResponse(String item) {
                                    MainActivity.showProgressDialog(false);
                                }

                                @Override
                                public void onNetworkErrorResponse(String item) {
                                    MainActivity.showProgressDialog(false);
                                }
                            });
                        }
                    }
                });
            } else if (status.equalsIgnoreCase("READY")) {
                // Ready: the card opens the detail screen, and the action button is labelled Ready
                // and sends READY.
                h.lbl_driverDetails.setVisibility(View.GONE);
                h.btn_action.setText("Ready");
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });

                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.VISIBLE);

                h.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.showProgressDialog(true);
                        storeService.updateOrderStatus(orderId, storeId, "READY", new OnNetworkResponseListener<String, String>() {
                            @Override
                            public void onSuccessResponse(String item) {
                                // On a non-null answer the order stays in the list; rows from the
                                // bind-time position to the end are rebound.
                                if (item != null) {
                                    notifyItemRangeChanged(position, itemSummaryList.size());
                                }
                                MainActivity.showProgressDialog(false);
                            }

                            @Override
                            public void onErrorResponse(String item) {
                                MainActivity.showProgressDialog(false);
                            }

                            @Override
                            public void onNetworkErrorResponse(String item) {
                                MainActivity.showProgressDialog(false);
                            }
                        });
                    }
                });
            } else if (status.equalsIgnoreCase("ENROUTE")) {
                // En route: no action button; the driver line uses the delivery info name, or
                // generic text when the name is null.
                h.lbl_driverDetails.setVisibility(View.VISIBLE);
                if (itemSummaryList.get(position).getDeliveryInfo().getName() == null) {
                    h.lbl_driverDetails.setText("Driver is on the way to pick the order");
                } else {
                    h.lbl_driverDetails.setText(itemSummaryList.get(position).getDeliveryInfo().getName() + " is on the way to pick the order");
                }
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });

                h.btn_reject.setVisibility(View.INVISIBLE);
                // GONE removes the action button's space, while the reject button stays INVISIBLE
                // and keeps its slot.
                h.btn_action.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("POB")) {
                // Picked up: same layout as en route, with a pickup message built from the
                // delivery info name or generic text when it is null.
                h.lbl_driverDetails.setVisibility(View.VISIBLE);
                if (itemSummaryList.get(position).getDeliveryInfo().getName() == null) {
                    h.lbl_driverDetails.setText("Driver picked up the order");
                } else {
                    h.lbl_driverDetails.setText(itemSummaryList.get(position).getDeliveryInfo().getName() + " picked up the order");
                }
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });
                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("WAITING")) {
                // Waiting: the driver line says the driver is waiting, with the same null-name
                // fallback as the cases above.
                h.lbl_driverDetails.setVisibility(View.VISIBLE);
                if (itemSummaryList.get(position).getDeliveryInfo().getName() == null) {
                    h.lbl_driverDetails.setText("Driver is waiting to pickup");
                } else {
                    h.lbl_driverDetails.setText(itemSummaryList.get(position).getDeliveryInfo().getName() + " is waiting to pickup your order");
                }
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });
                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("ARRIVED")) {
                // Arrived: the driver line is built from the delivery info name directly, with no
                // separate text for a missing name.
                h.lbl_driverDetails.setVisibility(View.VISIBLE);
                h.lbl_driverDetails.setText(itemSummaryList.get(position).getDeliveryInfo().getName() + " arrived to distination");
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });

                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("COMPLETE")) {
                // Complete: isNotEmptyString is used instead of a null check, so an empty name
                // also falls back to the plain text.
                h.lbl_driverDetails.setVisibility(View.VISIBLE);
                if (ExtenstionMethods.isNotEmptyString(itemSummaryList.get(position).getDeliveryInfo().getName())) {
                    h.lbl_driverDetails.setText(itemSummaryList.get(position).getDeliveryInfo().getName() + " delivered the order");
                } else {
                    h.lbl_driverDetails.setText("Delivered the order");
                }
                h.cv_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String myJson = gson.toJson(itemSummaryList.get(position));
                        Intent intent = new Intent(mContext, OrderSummaryDetailActivty.class);
                        intent.putExtra("List", myJson);
                        intent.putExtra("Status", status);
                        mainUtilities.startActivityExtra(intent);
                    }
                });
                h.btn_reject.setVisibility(View.INVISIBLE);
                h.btn_action.setVisibility(View.GONE);
            }

            // These labels are set for any status, including one none of the branches match; such
            // a status leaves buttons and card listener as the recycled holder last had them.
            h.lbl_orderId.setText(itemSummaryList.get(position).getOrderNo());
            h.lbl_time.setText(ExtenstionMethods.toSimpleDate(itemSummaryList.get(position).getOrderDateTime()));
            h.lbl_amount.setText(ExtenstionMethods.getDecimal(itemSummaryList.get(position).getGrossTotal()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the footer as well when it is present.
        return itemSummaryList == null ? 0 : itemSummaryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while the flag is set; for example, four
        // orders plus the footer give size 5, so position 4 is LOADING and positions 0 to 3 are
        // ITEM. Rows must not be added while the footer is present, or a real order would take the
        // footer's type.
        return (position == itemSummaryList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Holds the progress layout only; nothing is bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Appends and notifies just the new last position.
     */
    public void add(ItemSummary itemSummary) {
        itemSummaryList.add(itemSummary);
        notifyItemInserted(itemSummaryList.size() - 1);
    }

    /**
     * Adds entries one at a time, sending one insert notification per entry; an empty list changes
     * nothing.
     */
    public void addAll(List<ItemSummary> itemSummaries) {
        for (ItemSummary itemSummary : itemSummaries) {
            add(itemSummary);
        }
    }

    /**
     * Finds the entry with List.indexOf, which relies on ItemSummary.equals; an absent entry
     * changes nothing.
     */
    public void remove(ItemSummary itemSummary) {
        int position = itemSummaryList.indexOf(itemSummary);
        if (position > -1) {
            itemSummaryList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list with no notify call, so the RecyclerView is not told of the change here.
     */
    public void removeall() {
        itemSummaryList.clear();
    }

    /**
     * Clears the footer flag first, then removes row 0 until none remain, sending one removal per
     * row; the blank footer entry goes too.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The footer is a blank ItemSummary appended as the last row, and the flag makes
     * getItemViewType give it the LOADING type.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ItemSummary());
    }

    /**
     * Removes the last row only when the flag marks it as the footer; the flag is cleared even
     * when no footer was present.
     */
    public void removeLoadingFooter() {
        if (isLoadingAdded) {
            int position = itemSummaryList.size() - 1;
            ItemSummary item = getItem(position);

            if (item != null) {
                itemSummaryList.remove(position);
                notifyItemRemoved(position);
            }
        }
        isLoadingAdded = false;
    }

    /**
     * The index is not checked here; an out-of-range position throws from List.get.
     */
    public ItemSummary getItem(int position) {
        return itemSummaryList.get(position);
    }

    /**
     * Where the order with this id is now, or -1 once it has left the list. A status answer uses
     * this, since rows may have moved or been reloaded while the request was out.
     */
    private int indexOf(String orderId) {
        for (int i = 0; i < itemSummaryList.size(); i++) {
            if (orderId.equals(itemSummaryList.get(i).getId())) return i;
        }
        return -1;
    }
}
