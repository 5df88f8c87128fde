/*
 * Holds the app's shared string keys and codes: request parameter names (KEY_), PreferenceManager
 * keys (PREF_), intent extra names (BUNDLE_), user-facing validation messages, and field names for
 * Firebase message bodies. Most are public static but not final, so any code can reassign them at
 * run time and every later reader sees the new value.
 */
package com.synorel.partner.utilities;

public class Constants {

    public static String KEY_TYPE = "Type";
    public static String KEY_CONTACT = "contact";
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_TITLE = "title";
    public static String KEY_IMAGE = "image";
    /**
     * Holds the same value as KEY_APPCODE_VALUE.
     */
    public static String KEY_APP = "TMD";

    public static String KEY_USERNAME = "username";
    public static String KEY_PASSWORD = "password";

    public static String KEY_DEVICE_TOKEN = "DeviceToken";
    public static String KEY_GRANT_TYPE = "grant_type";
    public static String KEY_APPCODE = "AppCode";
    public static String KEY_AUTHORIZATION = "Authorization";

    /**
     * MyFirebaseMessagingService uses this as the action of its local broadcast, so receivers must
     * register for this exact string.
     */
    public static String KEY_TITLE_MAIN = "NotificationData";
    public static String KEY_KEYWORD = "Keyword";
    public static String KEY_SECTOR_CODE = "Sector";
    public static String KEY_VENDOR_TYPE = "VendorType";
    public static String KEY_CUISINES = "Cuisines";
    public static String KEY_APPCODE_VALUE = "TMD";
    public static String KEY_PAGE = "Page";
    public static String KEY_STORE_IS_FEATURED = "IsFeatured";
    public static String KEY_ORDER_BY_POPULARITY = "OrderByPopularity";
    public static String KEY_APP_VERSION = "AppVersion";
    public static String KEY_NEAR_BY_CORDS = "NearByCords";
    public static String KEY_ATTRIBUTES = "Attributes";
    public static String KEY_DELIVERY_POINTS = "deliveryPoints";


    /**
     * MyFirebaseMessagingService treats a non-empty value under this key as proof that the device
     * token was registered.
     */
    public static String PREF_REFRESH_TOKEN = "refreshToken";
    /**
     * MyFirebaseMessagingService opens StoresActivity at start-up only when this preference is
     * non-empty.
     */
    public static String PREF_TOKEN = "token";
    public static String PREF_IS_FIRST_TIME_USER = "isFirstTimeUser";
    public static String PREF_USERNAME = "userName";
    public static String PREF_LATITUDE = "latitude";
    public static String PREF_LONGITUDE = "longitude";
    /**
     * Final int request codes; the two must stay distinct so a result callback can tell the
     * location and GPS requests apart.
     */
    public static final int LOCATION_REQUEST = 1000;
    public static final int GPS_REQUEST = 1001;
    public static String PREF_FIRST_NAME = "firstName";
    public static String PREF_STORE_ID = "storeId";
    public static String PREF_DEFAULT_ADDR = "defaultAdd";
    public static String PREF_DEFAULT_LOC_ID = "defaultLocationId";
    public static String PREF_ONLINE_STORE_ID = "onlineStoreId";
    public static String PREF_ORDER_ID = "orderId";
    public static String PREF_CURRENT_LATITUDE = "clatitude";
    public static String PREF_CURRENT_LONGITUDE = "clongitude";
    public static String PREF_STORE_DELIVERY = "storeDelivery";
    public static String PREF_STORE_NAME = "storeName";
    public static String PREF_STORE_BANNER = "storeBanner";
    public static String PREF_IS_ARAB = "prefIsArabic";
    public static String PREF_CURRENT_STORE="currentStore";

    public static int LOCATION_INTERVAL = 5;
    public static int LOCATION_FAST_INTERVAL = 2;

    public static String BUNDLE_STORE_ID = "storeID";
    public static String BUNDLE_STORE_DELIVERY_TIME = "storeDeliveryTime";
    /**
     * Same string as PREF_STORE_BANNER, but one names a bundle extra and the other a preference,
     * so they do not collide.
     */
    public static String BUNDLE_STORE_BANNER = "storeBanner";
    public static String BUNDLE_STORE_CUISINE = "storeCuisine";
    public static String BUNDLE_STORE_NAME = "storeName";
    public static String BUNDLE_RATING = "rating";
    public static String BUNDLE_RATING_COUNT = "ratingCount";
    public static String BUNDLE_PHONE_NUMBER = "PhoneNumber";
    public static String BUNDLE_IS_STOCK = "isStockON";
    public static String BUNDLE_CODE = "Code";
    /**
     * BUNDLE_GROC_CATEGORY and BUNDLE_CATEGORY_NAME share the value "categoryName", so writing
     * either into one bundle overwrites the other.
     */
    public static String BUNDLE_GROC_CATEGORY = "categoryName";
    public static String BUNDLE_CATEGORY_NAME = "categoryName";


    /**
     * Unlike the other BUNDLE_ keys this one is final, so it is a compile-time constant and can
     * serve as a switch case label.
     */
    public static final String BUNDLE_ORDER_ID = "orderId";
    // Error Messages
    public static String ERROR_EMAIL = "Email is required!";
    public static String ERROR_PASSWORD = "Password is required!";
    public static String ERROR_FIRST_NAME = "First name is required!";
    public static String ERROR_LAST_NAME = "Last name is required!";
    public static String ERROR_COMFIRM_PASSWORD = "Confirm Password is required!";

    // Fire base message Body Keys
    public static String FCM_ID = "Id";
    public static String FCM_ORDER_NO = "OrderNo";
    public static String FCM_TOTAL_AMOUNT = "TotalAmount";
    public static String FCM_POINT = "Point";
    public static String FCM_STATUS = "Status";
    public static String FCM_TYPE = "Type";
    public static String FCM_ITEM_COUNT = "ItemCount";
    public static String FCM_CUSTOMER_NAME = "CustomerName";
    public static String FCM_CUSTOMER_NUMBER = "CustomerNumber";
    public static String FCM_CUSTOMER_ID = "CustomerId";
    public static String FCM_IS_TWO_STEP_ORDERING = "IsTwoStepOrdering";
    public static String FCM_SHIPPING_ADDRESS = "ShippingAddress";
    public static String FCM_LOCATION = "Location";
    public static String FCM_PAYMENT_METHOD = "PaymentMethod";
    public static String FCM_TOTAL_ITEM_COUNT = "TotalItemCount";
    public static String FCM_OWNER_ID = "OwnerId";
    public static String FCM_STORE_ID = "StoreId";
    public static String FCM_STORE_NAME = "StoreName";
    public static String FCM_LOCATION_TEXT = "LocationText";

    /**
     * Extra name under which MyFirebaseMessagingService puts the raw notification JSON in its
     * local broadcast.
     */
    public static String FCM_NOTIFICATION_OBJECT = "NotificationObject";


}
