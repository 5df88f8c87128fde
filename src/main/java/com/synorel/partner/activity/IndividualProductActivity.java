/*
 * Shows a single store product for a partner and lets the partner switch its stock state. onCreate
 * inflates the screen into the base activity's content frame and reads the stock flag and store id
 * from the intent. It then asks StoreService for the product details: the food sector uses one
 * request and every other sector uses another. The response fills the image, name, price,
 * description and, for food, the customization list. The stock switch's listener sends an update
 * request on each toggle. On success a dialog's OK button returns the confirmed stock state to the
 * caller with RESULT_OK; on failure the switch is reset to the last confirmed value held in
 * inStock.
 */
package com.synorel.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.synorel.partner.R;
import com.synorel.partner.adapter.CustomizationAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.CustomizationBody;
import com.synorel.partner.model.Customizations;
import com.synorel.partner.model.IndividualProduct;
import com.synorel.partner.model.individualStore.Header;
import com.synorel.partner.model.individualStore.ListItem;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views and the product state shared between the detail callbacks, the stock toggle and
 * the result sent back. itemId, itemPrice and inStock are only meaningful once a details response
 * has arrived.
 */
public class IndividualProductActivity extends BaseActivity {

    String itemId;
    ImageView img_product;
    TextView item_name;
    TextView lbl_price;
    Button btn_addCart;
    ProgressBar spin_kit;
    StoreService storeService;
    NestedScrollView ns_main;
    TextView lbl_description;
    String storeId;
    /**
     * itemPrice and priceD are both assigned the same response price in each load callback.
     */
    double itemPrice;
    ElegantNumberButton btn_addRemove;
    String itemName;
    String arabicName;
    ArrayList<ListItem> arrayList;
    private RecyclerView rv_customizations;
    private CustomizationAdapter customizationAdapter;
    EditText txt_specialNotes;
    SwitchButton btn_status;
    TextView lbl_productStatus;
    String imgUrl;
    private boolean inStock;
    private boolean btnStatus;
    private RatingBar ratingBar;
    private boolean isPageLoaded;
    double priceD;
    private LinearLayout ll_customization;
    /**
     * True only when the food details response carried a non-empty customization list; any other
     * response clears it or leaves it false.
     */
    private boolean isStoreSupportToCustomization=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);


        // The product layout is inflated into the frame supplied by the base activity's layout.
        // initUi must run after this, because its findViewById calls look up views from the
        // inflated layout.
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_individual_product, contentFrameLayout);
        initUi();
        ExtenstionMethods.hideKeyboard(IndividualProductActivity.this);
        activity = IndividualProductActivity.this;
        isPageLoaded = false;

        // storeId is read here; a store id from the bundle, saved below, replaces it. The toggle's
        // update request uses this value.
        storeId = preferenceManager.getString(Constants.PREF_STORE_ID);

        // The stock flag is only applied when the caller passed it. The listener is detached
        // around the programmatic setChecked so that seeding the switch cannot start an update
        // request.
        if (getIntent().getExtras() != null && getIntent().hasExtra(Constants.BUNDLE_IS_STOCK)) {
            inStock = getIntent().getExtras().getBoolean(Constants.BUNDLE_IS_STOCK);
            if (inStock) {
                lbl_productStatus.setText("In Stock");
            } else {
                lbl_productStatus.setText("Out Of Stock");
            }
            // Set the initial state without triggering an update request
            detachSwitchToggleListener();
            btn_status.setCheckedImmediatelyNoEvent(inStock);
            attachSwitchToggleListener();
        }

        Log.e(getClass().getName(), "status : " + getIntent().getExtras().getBoolean(Constants.BUNDLE_IS_STOCK));


        // setOnCheckedChangeListener replaces any earlier listener, so this leaves exactly one
        // active listener. It also covers the case where the intent had no stock flag and the
        // block above never attached one.
        attachSwitchToggleListener();
        //initializing header
        header_top.setVisibility(View.VISIBLE);
        lbl_header.setVisibility(View.GONE);

        //Getting string id from previous activity
        String id = mainUtilities.GetExtraFromBundle("id");
        String bundleStoreId = mainUtilities.GetExtraFromBundle("storeId");

        Log.e(getClass().getSimpleName(), "product id : " + id);
        Log.e(getClass().getSimpleName(), "bundle store id : " + bundleStoreId);

        // A non-empty store id from the bundle is written to preferences before the details
        // request below. That request reads PREF_STORE_ID again, so it uses the bundle value when
        // one was given, and the toggle uses the same value through storeId.
        if (ExtenstionMethods.isNotEmptyString(bundleStoreId)) {
            preferenceManager.setPreference(Constants.PREF_STORE_ID, bundleStoreId);
            storeId = bundleStoreId;
        }
        changeProgressDialog(true);

        // The sector code decides which endpoint loads the product. Only the food branch builds
        // customizations, sets the rating and seeds the switch from the server.
        if(preferenceManager.getString(Constants.KEY_SECTOR_CODE).equals(getString(R.string.food))){

            storeService.getProductDetails(preferenceManager.getString(Constants.PREF_STORE_ID), id,
                    new OnNetworkResponseListener<IndividualProduct, String>() {
                        @Override
                        public void onSuccessResponse(IndividualProduct response) {
                            if (response != null) {
                                isPageLoaded = true;

                                // A null or empty customization list hides the whole customization
                                // section. For example, a list of size 0 hides the section and
                                // leaves isStoreSupportToCustomization false.
                                if (response.getCustomizationsList() == null || response.getCustomizationsList().size()==0  ) {
                                       ll_customization.setVisibility(View.GONE);
                                }

                                if(response.getCustomizationsList() != null && response.getCustomizationsList().size()>0){
                                    isStoreSupportToCustomization = true;
                                    // getList must run first: it rebuilds the arrayList field, and
                                    // setAdapterItem hands that field to the adapter.
                                    getList(response.getCustomizationsList());
                                    setAdapterItem( response.getCustomizationsList());
                                }else {
                                    isStoreSupportToCustomization = false;
                                }

                                Log.e("IndividualProduct", "response ok " + response.isInStock());
                                spin_kit.setVisibility(View.GONE);
                                changeProgressDialog(false);
                                itemId = response.getId();
                                itemName = response.getName(IndividualProductActivity.this);
                                itemPrice = response.getPrice().getPrice();
                                priceD = response.getPrice().getPrice();
                                lbl_description.setText(response.getDescription(IndividualProductActivity.this));
                                item_name.setText(response.getName(IndividualProductActivity.this));

                                ratingBar.setRating((float) response.getRating());

                                Glide.with(getApplicationContext()).load(response.getImageUrl()).into(img_product);
                                lbl_price.setText(ExtenstionMethods.getDecimal(response.getPrice().getPrice()) + " OMR");

                                ns_main.setVisibility(View.VISIBLE);

                                // The server's stock value overwrites whatever came from the
                                // intent. It becomes the value the toggle's error handlers restore
                                // the switch to.
                                inStock = response.isInStock();
                                if (response.isInStock()) {
                                    lbl_productStatus.setText("In Stock");
                                    // The switch is set here while the toggle listener is
                                    // attached, relying on the no-event setter so the server value
                                    // does not trigger an update request.
                                    btn_status.setCheckedImmediatelyNoEvent(true);
                                } else {
                                    lbl_productStatus.setText("Out of stock");
                                    btn_status.setCheckedImmediatelyNoEvent(false);
                                }


                            } else {
                                spin_kit.setVisibility(View.GONE);
                                changeProgressDialog(false);
                                Log.e("IndividualProduct", "null response");
                            }

                        }

                        @Override
                        public void onErrorResponse(String errorMessage) {
                            spin_kit.setVisibility(View.GONE);
                            changeProgressDialog(false);
                            Log.e("IndividualProduct", errorMessage);
                        }

                        @Override
                        public void onNetworkErrorResponse(String errorMessage) {
                            spin_kit.setVisibility(View.GONE);
                            changeProgressDialog(false);
                            Log.e("IndividualProduct", errorMessage);
                        }
                    });
        }else {

            // The non-food branch takes separate English and Arabic names plus the image URL. It
            // shows a default grocery drawable while loading or when the image fails.
            storeService.getGrocDetails(preferenceManager.getString(Constants.PREF_STORE_ID), id, new OnNetworkResponseListener<IndividualProduct, String>() {
                @Override
                public void onSuccessResponse(IndividualProduct response) {

                    if (response != null) {
                        spin_kit.setVisibility(View.GONE);
                        isPageLoaded = true;
                        changeProgressDialog(false);

                        // Unlike the food branch, only a null list hides the section, and no
                        // adapter is attached here, so any customizations are not listed.
                        if (response.getCustomizationsList() == null ) {
                            ll_customization.setVisibility(View.GONE);
                        }

                        itemId = response.getId();
                        itemName = response.getEnglishName();
                        arabicName = response.getArabicName();
                        itemPrice = response.getPrice().getPrice();
                        imgUrl = response.getImageUrl();
                        priceD = response.getPrice().getPrice();

                        lbl_description.setText(response.getDescription(getApplicationContext()));
                        item_name.setText(response.getName(getApplicationContext()));

                        Glide.with(getApplicationContext())
                                .load(response.getImageUrl())
                                .error(R.drawable.grocery_default_image)
                                .placeholder(R.drawable.grocery_default_image)
                                .into(img_product);
                        Log.e("Rating", "setting rating 1");
                        lbl_price.setText(ExtenstionMethods.getDecimal(response.getPrice().getPrice()) + getString(R.string.omr));
                        // A price of exactly 0 hides the price label. Any other value shows it
                        // formatted with the OMR suffix.
                        if (response.getPrice().getPrice() == 0) {
                            lbl_price.setVisibility(View.GONE);
                        } else {
                            lbl_price.setVisibility(View.VISIBLE);
                        }


                        ns_main.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onErrorResponse(String errorMessage) {
                    spin_kit.setVisibility(View.GONE);
                    changeProgressDialog(false);
                    Log.e("IndividualProduct", errorMessage);
                }

                @Override
                public void onNetworkErrorResponse(String errorMessage) {
                    {
                        Log.e("IndividualProduct", errorMessage);
                        spin_kit.setVisibility(View.GONE);
                        changeProgressDialog(false);
                    }

                }
            });

        }

        // The extras above were read through the mainUtilities instance held before this
        // reassignment; later uses get this new instance.
        mainUtilities = new MainUtilities(getApplicationContext(), IndividualProductActivity.this);
    }

    /**
     * Each toggle sends the new checked state together with sectorCode, storeId and itemId. itemId
     * comes from the details response, so it is only populated once a load has succeeded.
     */
    private void attachSwitchToggleListener() {
        btn_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                String sectorCode = preferenceManager.getString(Constants.KEY_SECTOR_CODE);
                changeProgressDialog(true);
                storeService.updateProduct("indivvualProductActivity", sectorCode, storeId, isChecked, itemId, new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String successMessage) {
                        // inStock changes only after the server accepts the update, so it always
                        // mirrors the last confirmed state rather than the switch position.
                        inStock = isChecked;
                        if (isChecked) {
                            lbl_productStatus.setText("In Stock");
                        } else
                            lbl_productStatus.setText("Out Of Stock");
                        changeProgressDialog(false);
                        showProductStatusChangeSuccessDialog();
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        changeProgressDialog(false);
                        // Reverting to inStock undoes the user's toggle. For example, a product
                        // confirmed in stock that is switched off and rejected goes back to on.
                        btn_status.setCheckedImmediatelyNoEvent(inStock);
                        Toast.makeText(getBaseContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
                        Log.e("IndividualProduct", "error1 " + errorMessage);
                    }

                    @Override
                    public void onNetworkErrorResponse(String errorMessage) {
                        changeProgressDialog(false);
                        Toast.makeText(getBaseContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
                        btn_status.setCheckedImmediatelyNoEvent(inStock);
                        Log.e("IndividualProduct", "error2 " + errorMessage);
                    }
                });

            }
        });

    }

    /**
     * Setting a null listener stops programmatic changes to the switch from sending update
     * requests until attachSwitchToggleListener runs again.
     */
    private void detachSwitchToggleListener() {
        btn_status.setOnCheckedChangeListener(null);
    }


    /**
     * Binds the inflated views and creates the StoreService used by both the details request and
     * the toggle. That is why onCreate calls it before any request is made.
     */
    public void initUi() {
        btn_addCart = findViewById(R.id.btn_addCart);
        lbl_price = findViewById(R.id.lbl_price);
        img_product = findViewById(R.id.img_product);
        item_name = findViewById(R.id.lbl_productName);
        lbl_description = findViewById(R.id.description);
        spin_kit = findViewById(R.id.spin_kit);
        rv_customizations = findViewById(R.id.rv_customizations);
        ns_main = findViewById(R.id.ns_main);
        txt_specialNotes = findViewById(R.id.txt_specialNotes);
        btn_status = findViewById(R.id.btn_status);
        lbl_productStatus = findViewById(R.id.lbl_productStatus);
        ratingBar = findViewById(R.id.rating);
        ll_customization = findViewById(R.id.ll_customization);
        storeService = new StoreService(getApplicationContext(), IndividualProductActivity.this);


        // The back arrow finishes without setting a result, unlike the success dialog path.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Flattens customizations into a list with one header per distinct name followed by its bodies
    private ArrayList<ListItem> getList(List<Customizations> customizationsList) {
        ArrayList<String> headerList = new ArrayList<>();
        arrayList = new ArrayList<>();

        // Headers are deduplicated against every name seen so far, not just the previous one. So
        // "Size", "Extras", "Size" becomes header Size, body Size, header Extras, body Extras,
        // body Size. A header copies the range and required flag of the first customization with
        // its name.
        for (int i = 0; customizationsList.size() > i; i++) {
            if (!headerList.contains(customizationsList.get(i).getName(getApplicationContext()))) {
                headerList.add(customizationsList.get(i).getName(getApplicationContext()));
                Header header = new Header();
                header.setRange(customizationsList.get(i).getRange());
                header.setHeader(customizationsList.get(i).getName(getApplicationContext()));
                header.setRequired(customizationsList.get(i).getRequired());
                arrayList.add(header);
            }
            // Every customization yields one body, including duplicates. The body carries its name
            // as header text so it can be matched to its header.
            CustomizationBody customizationBody = new CustomizationBody();
            customizationBody.setHeader(customizationsList.get(i).getName(getApplicationContext()));
            customizationBody.setRequired(customizationsList.get(i).getRequired());
            customizationBody.setType(customizationsList.get(i).getType());
            customizationBody.setRange(customizationsList.get(i).getRange());
            customizationBody.setIdentifier(customizationsList.get(i).getIdentifier());
            customizationBody.setCustomizationItemList(customizationsList.get(i).getCustomizationItemList());
            arrayList.add(customizationBody);
        }
        return arrayList;
    }

    /**
     * The adapter receives both the flattened arrayList built by getList and the raw customization
     * list. getList must have run before this call.
     */
    public void setAdapterItem(List<Customizations> customizationsList) {


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL
                , false);
        customizationAdapter = new CustomizationAdapter(arrayList, getApplicationContext(), IndividualProductActivity.this, customizationsList);
        rv_customizations.setLayoutManager(layoutManager);
        rv_customizations.setAdapter(customizationAdapter);


    }

    /**
     * The success dialog has only a positive button, and that button is what finishes the screen
     * with the result.
     */
    private void showProductStatusChangeSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.title_success)
                .setMessage(R.string.message_successfully_updated)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finisWithResultsAndNavigateBack();
                    }
                });

        AlertDialog dialogSuccessMessage = builder.create();
        dialogSuccessMessage.show();
    }

    /**
     * The caller receives the confirmed stock state under the key "is_inStock". After a successful
     * toggle this equals the checked value just sent to the server.
     */
    private void finisWithResultsAndNavigateBack() {
        Intent data = new Intent();
        Bundle bundle_product_item = new Bundle();
        bundle_product_item.putBoolean("is_inStock", inStock);
        data.putExtras(bundle_product_item);

        setResult(RESULT_OK, data);
        finish();
    }

}
