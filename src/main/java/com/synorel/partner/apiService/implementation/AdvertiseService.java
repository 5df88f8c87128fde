/*
 * Holds a banner API proxy alongside the context, activity and preferences set up by BaseService.
 * It defines no request methods of its own.
 */
package com.synorel.partner.apiService.implementation;

import android.app.Activity;
import android.content.Context;

import com.synorel.partner.apiService.contracts.AdvertiseApi;

public class AdvertiseService extends BaseService {

    private static final String TAG = "AdvertiseService";
    /**
     * Initialized after BaseService's constructor returns, giving one proxy per instance.
     */
    AdvertiseApi advertiseApi = ApiUtils.getBannerApiService();
    /**
     * These fields hide BaseService's fields of the same names. The constructor sets both copies
     * to the same values.
     */
    public Context mContext;
    public Activity mActivity;

    public AdvertiseService(Context context, Activity activity) {
        super(context, activity);
        this.mContext =context;
        this.mActivity = activity;
    }
}
