/*
 * Shows place suggestions from a list of PlaceAutoComplete in a two-line row. getView splits each
 * place description at commas, putting the first part in the bold name line and the rest in the
 * regular detail line. Rows are recycled through a ViewHolder stored as the view's tag, so the
 * typefaces are applied only when a row is first inflated.
 */
package com.synorel.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.synorel.partner.R;
import com.synorel.partner.model.PlaceAutoComplete;
import com.synorel.partner.utilities.FontStyles;

import java.util.List;
import java.util.StringTokenizer;

public class AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {

    Context context;
    List<PlaceAutoComplete> Places;
    ViewHolder holder;
    private Activity mActivity;


    public AutoCompleteAdapter(Context context, List<PlaceAutoComplete> objects, Activity mActivity) {
        super(context, R.layout.autocomplete_row, objects);
        this.context = context;
        this.Places = objects;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // Sized from the same list object that was handed to the super constructor, so the count
        // and the rows read from one source.
        return Places.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.autocomplete_row, parent, false);
            holder = new ViewHolder();

            holder.name = convertView.findViewById(R.id.place_name);
            holder.location = convertView.findViewById(R.id.place_detail);
            FontStyles fontStyles = new FontStyles(context);
            holder.name.setTypeface(fontStyles.montserrat_bold);
            holder.location.setTypeface(fontStyles.montserrat_reg);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.Place = Places.get(position);
        // StringTokenizer skips empty pieces, so "A,,B" gives the name "A" and the detail "B". The
        // description needs at least one non-comma character, because nextToken throws
        // NoSuchElementException when there is no token.
        StringTokenizer tknTagsData = new StringTokenizer(holder.Place.getPlaceDesc(), ",");
        holder.name.setText(tknTagsData.nextToken());
        String str = "";
        // Join the remaining parts of the description back with commas
        while (tknTagsData.hasMoreTokens()) {
            str = str + tknTagsData.nextToken();
            if (tknTagsData.hasMoreTokens()) {
                str = str + ",";
            }
        }
        // For "Cafe, Main Street, City" the detail becomes " Main Street, City", because only
        // commas are delimiters and the space after each comma stays with its token.
        holder.location.setText(str);


        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView location;
        PlaceAutoComplete Place;

    }
}
