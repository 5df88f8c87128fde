/*
 * Shows a list of saved user addresses, each row giving an optional label and the address text,
 * and marks one row with a check image. onCreateViewHolder inflates a row layout, and the holder
 * looks up its four views once. onBindViewHolder then fills those views from the list element at
 * that position. The marked row is chosen by comparing the row position with a number read from
 * preferences, so the check follows list order rather than any property of the address itself.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.database.LocalDatabase;
import com.synorel.partner.model.UserAddress;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Context mContext;
    private Activity mActivity;
    /**
     * The caller's list is kept as given, not copied, and getItemCount reads its size on each
     * call.
     */
    private List<UserAddress> userAddressList;
    private MainUtilities mainUtilities;
    private PreferenceManager preferenceManager;
    LocalDatabase localDatabase;

    public FavoriteAdapter(Context mContext, Activity mActivity, List<UserAddress> locationList) {
        this.userAddressList = locationList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mainUtilities = new MainUtilities(mContext, mActivity);
        this.preferenceManager = new PreferenceManager(mContext);
        this.localDatabase = LocalDatabase.getInstance(mContext);
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView lbladdress;
        TextView lblName;
        LinearLayout ll_home;
        ImageView img_checked;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);

            lbladdress = itemView.findViewById(R.id.lbl_address);
            lblName     =   itemView.findViewById(R.id.lbl_name);
            ll_home     =   itemView.findViewById(R.id.ll_home);
            img_checked   =   itemView.findViewById(R.id.img_checked);

        }
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_layout, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {

        String address  =   userAddressList.get(position).getLocation().getLocationText();
        String label  =   userAddressList.get(position).getLabel();
        // Missing or empty labels are set to an empty string explicitly, because RecyclerView
        // reuses holders and a reused row would otherwise still show the label of the row it last
        // displayed.
        if (ExtenstionMethods.isNotEmptyString(label)) {
            holder.lblName.setText(label);
        }else{
            holder.lblName.setText("");
        }

        // The default address preference holds the position of the selected address
        String selectedAdd  =   preferenceManager.getString(Constants.PREF_DEFAULT_ADDR);
        if (ExtenstionMethods.isNotEmptyString(selectedAdd)){
            // Integer.parseInt throws NumberFormatException if the stored value is not a whole
            // number. For example, a stored "2" shows the check image only on the third row and
            // sets it GONE on every other row. When the preference is empty, neither branch runs
            // and the image's visibility is not touched.
            int id  =   Integer.parseInt(selectedAdd);
            if (id==position){
                holder.img_checked.setVisibility(View.VISIBLE);
            }else{
                holder.img_checked.setVisibility(View.GONE);

            }
        }

        if (ExtenstionMethods.isNotEmptyString(address)) {

            holder.lbladdress.setText(address);

        }else{
            holder.lbladdress.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return userAddressList.size();
    }
}
