/*
 * Shows cancellation reasons as a single-choice list, with a tick on the chosen row. A tap stores
 * that row's position in selectedItem and rebinds every row. When the selected row is bound, it
 * reports its reason id to OnCancelReasonSelectListener and shows the tick, and every other row
 * hides its tick. Because selectedItem starts at 0, the first reason is selected and reported as
 * soon as its row is bound.
 */
package com.synorel.partner.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.listeners.OnCancelReasonSelectListener;
import com.synorel.partner.model.CancelReason;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.CancelReasonViewHolder> {
    private List<CancelReason> cancelReasonList;
    private Context context;
    /**
     * This must be non-null whenever the list has rows, because binding the selected row calls it.
     */
    private OnCancelReasonSelectListener oNCancelReasonSelectListener = null;
    /*Getting the selected item position*/
    private int selectedItem;
    private static final String TAG = "CancelReasonAdapter";

    public CancelReasonAdapter(List<CancelReason> cancelReasonList, Context context, OnCancelReasonSelectListener oNCancelReasonSelectListener) {
        this.cancelReasonList = cancelReasonList;
        this.context = context;
        this.oNCancelReasonSelectListener = oNCancelReasonSelectListener;
    }

    @NonNull
    @Override
    public CancelReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cancel_reason, parent, false);
        return new CancelReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelReasonViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: " + position);
        holder.lbl_cancelType.setText(cancelReasonList.get(position).getTitleName(context));
        // perform onClick()
        holder.cl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*notifyDataSetChanged(), with this the UI will automatically refresh the Views*/
                selectedItem = position;
                notifyDataSetChanged();
            }
        });
        // Report the selected reason and mark it with the tick
        if (selectedItem == position) {
            // This runs on every bind of the selected row, not only on taps. The listener can
            // therefore receive the same id several times, for example when the row scrolls back
            // into view.
            oNCancelReasonSelectListener.onCheck(cancelReasonList.get(position).getId());
            holder.img_tik.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the row text does not shift
            // when the selection moves.
            holder.img_tik.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return cancelReasonList.size();
    }

    public class CancelReasonViewHolder extends RecyclerView.ViewHolder {
        TextView lbl_cancelType;
        ImageView img_tik;
        ConstraintLayout cl_main;

        public CancelReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            lbl_cancelType = itemView.findViewById(R.id.lbl_cancelType);
            img_tik = itemView.findViewById(R.id.img_tik);
            cl_main = itemView.findViewById(R.id.cl_main);
        }
    }
}
