/*
 * Runs the landing screen that shows a banner slider, a strip banner and a two-column grid of
 * sectors. onCreate inflates the layout into content_frame, calls initUi to create the views,
 * services and adapters, and then reads the token. Banner data comes from the shared
 * DataList.bannerList, and the sector list comes from an asynchronous storeService call whose
 * callbacks stop the shimmer placeholder. A Timer drives SliderTimer to advance the pager on the
 * UI thread, and onDestroy cancels that Timer and clears the static instance.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.synorel.partner.R;
import com.synorel.partner.adapter.ImagePagerAdapter;
import com.synorel.partner.adapter.StoreCategoryAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AdvertiseService;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.data_access.DataList;
import com.synorel.partner.model.Sector;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;
import com.synorel.partner.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CategoriesActivity extends BaseActivity {
    TextView lblCategory, lblDescription;
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 5;
    private int currentPage = PAGE_START;
    private ViewPager viewPager;
    private CirclePageIndicator pagerIndicator;
    private String token;
    private ImagePagerAdapter imagePagerAdapter;
    private List<String> images;
    private Timer timer;
    private PreferenceManager preferenceManager;
    RecyclerView rvCategories;
    private StoreCategoryAdapter storeCategoryAdapter;

    private ShimmerFrameLayout shimmerFrameLayout;
    private AdvertiseService advertiseService;
    private StoreService storeService;
    ImageView img_stripBanner;
    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared in onDestroy
     * while it still names that instance.
     */
    public static CategoriesActivity categoriesActivity;
    private static final String TAG = "CategoriesActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);

        // The screen's own layout is inflated into content_frame rather than set with
        // setContentView, so every view that initUi and the lines below look up exists only after
        // this step.
        FrameLayout content = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_categories, content);
        shimmerFrameLayout = findViewById(R.id.shimmerLayout);
        // The shimmer starts before the sector request is sent, and only that request's callbacks
        // stop and hide it.
        shimmerFrameLayout.startShimmer();
        categoriesActivity = this;

        img_back.setVisibility(View.GONE);
        // initUi must run before the next lines, because it creates preferenceManager and
        // imagePagerAdapter; reading the token or setting the adapter first would dereference null
        // fields.
        initUi();

        token = preferenceManager.getString(Constants.PREF_TOKEN);
        viewPager.setAdapter(imagePagerAdapter);
        pagerIndicator.setViewPager(viewPager);

        // Banners are sorted by area code with case ignored. For example, [HomeSlider A,
        // HomeStripSlider B, HomeSlider C] gives the pager A and C, and the strip image shows B.
        // If several strip banners match, each Glide load targets the same ImageView, so the last
        // one replaces the earlier ones.
        if (DataList.bannerList != null && DataList.bannerList.size() > 0) {
            List banner = new ArrayList<>();
            for (int i = 0; DataList.bannerList.size() > i; i++) {

                if (DataList.bannerList.get(i).getBannerAreaCode().equalsIgnoreCase("HomeSlider")) {
                    banner.add(DataList.bannerList.get(i));
                }
                if (DataList.bannerList.get(i).getBannerAreaCode().equalsIgnoreCase("HomeStripSlider")) {
                    Glide.with(getApplicationContext())
                            .load(DataList.bannerList.get(i).getImageUrl())
                            .into(img_stripBanner);
                }
            }

            // setImages runs only for a non-empty bannerList. With no banners, the adapter keeps
            // whatever it was built with in initUi.
            imagePagerAdapter.setImages(banner);
        }

        // The grid is built and the shimmer stopped only for a non-empty result. On an empty list
        // the shimmer keeps running and no categories appear; an error stops it and shows the
        // message.
        storeService.getSectorType(new OnNetworkResponseListener<List<Sector>, String>() {
            @Override
            public void onSuccessResponse(List<Sector> response) {
                if (response.size() > 0) {
                    setStoreCategoryAdapter(response);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String errorResponse) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                dialogManager.show(activity, "Error", errorResponse);
            }

            @Override
            public void onNetworkErrorResponse(String errorResponse) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                dialogManager.show(activity, "Error", "Something went wrong");
            }
        });

        // The slider first advances 3 seconds after creation and then every 5 seconds, at a fixed
        // rate, until onDestroy cancels the Timer.
        timer = new Timer();
        timer.scheduleAtFixedRate(new SliderTimer(), 3000, 5000);
    }

    /**
     * Creates the services, the preference manager and the pager adapter, and binds the views.
     * onCreate relies on all of them being set before it uses them.
     */
    public void initUi() {
        lblCategory = findViewById(R.id.lbl_category);
        lblDescription = findViewById(R.id.lbl_description);
        lblCategory.setTypeface(fontStyles.montserrat_bold);
        lblDescription.setTypeface(fontStyles.montserrat_reg);
        advertiseService = new AdvertiseService(getApplicationContext(), this);
        storeService = new StoreService(getApplicationContext(), this);
        preferenceManager = new PreferenceManager(getApplicationContext());
        authenticationService = new AuthenticationService(getApplicationContext());
        viewPager = findViewById(R.id.pager);
        rvCategories = findViewById(R.id.rv_categories);
        pagerIndicator = findViewById(R.id.indicator);
        img_stripBanner = findViewById(R.id.img_stripBanner);
        imagePagerAdapter = new ImagePagerAdapter(this);
    }

    /**
     * Uses the authenticationService assigned in initUi, so it can only work after onCreate. All
     * three outcomes are only logged and nothing is shown to the user.
     */
    public void registerDevice(String token) {
        authenticationService.registerDevice(token, new OnNetworkResponseListener<String, String>() {
            @Override
            public void onSuccessResponse(String response) {
                Log.d(TAG, "RegisterDevice onSuccessResponse: " + response);
            }

            @Override
            public void onErrorResponse(String errorResponse) {
                Log.d(TAG, "RegisterDevice onErrorResponse: " + errorResponse);
            }

            @Override
            public void onNetworkErrorResponse(String errorResponse) {
                Log.d(TAG, "RegisterDevice onNetworkErrorResponse: " + errorResponse);
            }
        });
    }

    /**
     * Builds a fresh adapter around the given list each time it is called and lays the items out
     * two per row. Nested scrolling is off, so the list does not run its own nested scroll. Up to
     * 20 off-screen item views are kept cached rather than rebound.
     */
    private void setStoreCategoryAdapter(final List<Sector> response) {


        storeCategoryAdapter = new StoreCategoryAdapter(response, getApplicationContext(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rvCategories.setLayoutManager(gridLayoutManager);
        rvCategories.setItemAnimator(new DefaultItemAnimator());
        rvCategories.setAdapter(storeCategoryAdapter);
        rvCategories.setNestedScrollingEnabled(false);
        rvCategories.setHasFixedSize(true);
        rvCategories.setItemViewCacheSize(20);
        rvCategories.setDrawingCacheEnabled(true);
        rvCategories.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; without it, the Timer thread would keep posting page
        // changes for a destroyed screen.
        timer.cancel();
        // The clear is guarded so that a newer instance, which has already replaced this one in
        // the static field, is not wiped.
        if (categoriesActivity == this) categoriesActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * run() executes on the Timer's background thread, so the pager change is posted to the UI
     * thread. With three pages, the item goes 0→1→2→0. With zero pages, getCount()-1 is -1, so the
     * else branch sets item 0.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (viewPager.getCurrentItem() < imagePagerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(
                                viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }

}
