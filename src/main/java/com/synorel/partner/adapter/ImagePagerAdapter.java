/*
 * Supplies a ViewPager with one page per banner: each page is inflated from a layout, its image is
 * loaded by Glide from the banner's URL, and the page view itself is returned as the key the pager
 * tracks. Banners arrive through setImages, which adds them to the held list and asks the pager to
 * refresh.
 */
package com.synorel.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.synorel.partner.R;
import com.synorel.partner.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Banner> images;

    public ImagePagerAdapter(Context context) {
        this.context = context;
        images = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each banner twice; a null
     * list throws before anything is added.
     */
    public void setImages(List<Banner> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            images.add(imageList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String path = images.get(position).getImageUrl();

        ImageView imgHeader;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.item_image_pager, container, false);

        imgHeader = itemView.findViewById(R.id.iv_header);

        Glide.with(context).load(path).into(imgHeader);


        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of item_image_pager to be a RelativeLayout, because the
        // object here is the view that instantiateItem returned.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem uses the page view itself as the key.
        return view == object;
    }
}
