/*
 * Shows one order's full details and lets staff print it, move it on, or cancel it. The launching
 * intent carries the order as JSON under "List" and its status under "Status". onCreate inflates
 * the screen into the base activity's content frame and binds the views. It then parses the JSON
 * with Gson into an ItemSummary and fills each row, hiding rows whose value is empty or not above
 * zero. The storeId and orderId read from the summary feed both the ready and cancel handlers, and
 * updateOrderStatus sends the new status through storeService and closes the screen on success.
 * The user's language is applied before super.onCreate and set back in onDestroy.
 */
package com.synorel.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.adapter.OrderProductAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.model.ItemSummary;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DeviceManagerUtil;
import com.synorel.partner.utilities.DialogManager;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.sunmiutils.SunmiPrintHelper;

/**
 * Relies on fields from BaseActivity: header_top, lbl_header, dialogManager and storeService.
 */
public class OrderSummaryDetailActivty extends BaseActivity {

    RecyclerView rv_products;
    OrderProductAdapter orderProductAdapter;
    /**
     * The ll_ containers wrap a label and its value, so hiding a container removes the whole row
     * rather than leaving an empty caption.
     */
    LinearLayout ll_grossTotal, linear_notes_available_container, ll_orderSpecialNote,ll_deliveryFee,ll_tot,ll_bottom_action_container, ll_discount, ll_tourismTax, ll_vat, ll_municipaltyTax;
    TextView lbl_deliveryFeeN, lbl_payment,lbl_municipaltyTaxAmount,lbl_tourismTaxAmount,lbl_vatAmount,lbl_zone,lbl_discountValue, lbl_tax_amount, lbl_grossTotal_amount, lbl_orderSpecialNote, lbl_orderId, lbl_deliverAddress, lbl_total;
    Button btn_print,btn_ready,btn_cancel;

    private MainUtilities mainUtilities;
    /**
     * storeId and orderId are set only when the JSON parses to a non-null summary; otherwise they
     * stay null when the buttons send them on.
     */
    String storeId;
    String orderId;


    private TextView
            lbl_customerName,
            lbl_area, lbl_wayNumber, lbl_buildingNo,
            lbl_floorNo, lbl_landmark, lbl_phoneNo;

    private LinearLayout
            customerNameContainer, areaContainer, wayNumberContainer,
            buildingNoContainer, floorNoContainer, landmarkContainer, phoneNoContainer, zoneContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and before any inflation, so strings resolved
        // for the views that follow come from the chosen language.
        ExtenstionMethods.setLanguage(ExtenstionMethods.isEnglishIsUserLanguage(this), this);
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
       
        // content_frame comes from the layout BaseActivity sets up, so super.onCreate has to run
        // before this lookup.
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_order_detail_activty, contentFrameLayout);
        header_top.setVisibility(View.VISIBLE);
        boolean isEng=ExtenstionMethods.isEnglishIsUserLanguage(this);
        Log.e("Def Language is Eng = ","" +isEng);
        lbl_header.setVisibility(View.GONE);
        lbl_grossTotal_amount = findViewById(R.id.lbl_grossTotal_amount);
        linear_notes_available_container=findViewById(R.id.linear_notes_available_container);
        ll_orderSpecialNote=findViewById(R.id.ll_orderSpecialNote);
        lbl_deliveryFeeN = findViewById(R.id.lbl_deliveryFeeN);
        lbl_payment = findViewById(R.id.lbl_payment);
        lbl_tax_amount = findViewById(R.id.lbl_tax_amount);
        lbl_total = findViewById(R.id.lbl_total);
        ll_grossTotal = findViewById(R.id.ll_grossTotal);
        ll_discount = findViewById(R.id.ll_discount);
        ll_municipaltyTax = findViewById(R.id.ll_municipaltyTax);
        ll_tourismTax = findViewById(R.id.ll_tourismTax);
        ll_vat = findViewById(R.id.ll_vat);
        ll_deliveryFee=findViewById(R.id.ll_deliveryFee);
        lbl_orderSpecialNote = findViewById(R.id.lbl_orderSpecialNote);
        ll_tot=findViewById(R.id.ll_tot);
        lbl_zone=findViewById(R.id.lbl_zone);
        btn_print=findViewById(R.id.btn_print);
        lbl_municipaltyTaxAmount=findViewById(R.id.lbl_municipaltyTaxAmount);
        lbl_tourismTaxAmount=findViewById(R.id.lbl_tourismTaxAmount);
        lbl_vatAmount=findViewById(R.id.lbl_vatAmount);
        lbl_discountValue = findViewById(R.id.lbl_discountValue);
        lbl_orderId = findViewById(R.id.lbl_orderId);
        rv_products = findViewById(R.id.rv_products);

        //bottom Actions
        ll_bottom_action_container=findViewById(R.id.ll_bottom_action_container);
        btn_ready=findViewById(R.id.btn_ready);
        btn_cancel=findViewById(R.id.btn_cancel);

        lbl_customerName = findViewById(R.id.lbl_customerName);
        lbl_area = findViewById(R.id.lbl_area);
        lbl_wayNumber = findViewById(R.id.lbl_wayNo);
        lbl_buildingNo = findViewById(R.id.lbl_buildingNo);
        lbl_floorNo = findViewById(R.id.lbl_floorNo);
        lbl_landmark = findViewById(R.id.lbl_landmark);
        lbl_phoneNo = findViewById(R.id.lbl_phoneNo);


        areaContainer = findViewById(R.id.areaContainer);
        wayNumberContainer = findViewById(R.id.wayNoContainer);
        buildingNoContainer = findViewById(R.id.buildingNoContainer);
        floorNoContainer = findViewById(R.id.floorNoContainer);
        landmarkContainer = findViewById(R.id.landMarkContainer);
        phoneNoContainer = findViewById(R.id.phoneNoContainer);
        customerNameContainer = findViewById(R.id.customerNameContainer);
        zoneContainer=findViewById(R.id.zoneContainer);

        // The MainUtilities instance is kept in a field because the cancel handler also uses it to
        // start the next screen.
        mainUtilities = new MainUtilities(getApplicationContext(), this);

        // The "List" extra holds the whole order serialized as JSON, which Gson turns back into an
        // ItemSummary below.
        String itemSummaryJson = mainUtilities.GetExtraFromBundle("List");
        String status = mainUtilities.GetExtraFromBundle("Status");
        // Any status other than PENDING shows the print button, and only PREPARING or READY shows
        // the bottom action bar. The comparison ignores case, so "ready" also matches. The device
        // check after the summary block decides btn_print's final visibility.
        if (ExtenstionMethods.isNotEmptyString(status)){
            if(!status.equalsIgnoreCase("PENDING"))
            {
                btn_print.setVisibility(View.VISIBLE);
            }

            if(status.equalsIgnoreCase("PREPARING") || status.equalsIgnoreCase("READY")){
                ll_bottom_action_container.setVisibility(View.VISIBLE);
            }

        }


        Gson gson = new Gson();
        // Gson returns null when the input string is null, so a missing extra skips the whole
        // block and leaves every row at its layout default.
        final ItemSummary itemSummary = gson.fromJson(itemSummaryJson, ItemSummary.class);
        if (itemSummary != null) {
            // The store summary, shipping and address are dereferenced here and below without null
            // checks, so the JSON must include them.
            storeId = itemSummary.getStoreSummary().getId();
            orderId = itemSummary.getId();

            // Money rows follow one rule: a value above zero is formatted with getDecimalFormat,
            // and zero or a negative value writes "00.000" and hides the row.
            if (itemSummary.getDeliveryFee() > 0) {
                lbl_deliveryFeeN.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getDeliveryFee()));
            } else {
                lbl_deliveryFeeN.setText("00.000");
                ll_deliveryFee.setVisibility(View.GONE);
            }


            // The name is built from the parts that are present. First "A" and last "B" give "A
            // B", while a missing first name gives " B" with a leading space.
            String newCust = "";
            if(ExtenstionMethods.isNotEmptyString(itemSummary.getCustomerFirstName())){
                newCust=itemSummary.getCustomerFirstName();
            }

            if(ExtenstionMethods.isNotEmptyString(itemSummary.getCustomerLastName())){
                newCust=newCust+" "+itemSummary.getCustomerLastName();
            }

            if(ExtenstionMethods.isNotEmptyString(newCust)){
                lbl_customerName.setText(newCust);
                customerNameContainer.setVisibility(View.VISIBLE);
            }else{
                customerNameContainer.setVisibility(View.GONE);
            }

           // Marketplace orders label the action "Complete" and send COMPLETE after a warning
           // dialog. All other orders label it "Ready" and send READY directly.
           if(itemSummary.isMarketPlace()){
               btn_ready.setText("Complete");
           }else{
               btn_ready.setText("Ready");
           }

            // Each address field shows its row when the text is non-empty and hides it otherwise.
            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getArea())){
                lbl_area.setText(itemSummary.getShipping().getAddress().getArea());
                areaContainer.setVisibility(View.VISIBLE);
            }else{
                areaContainer.setVisibility(View.GONE);
            }
            // The zone is an object, so it is checked for null before its name is read. A null
            // zone and an empty name both hide the zone row.
            if (itemSummary.getShipping().getAddress().getZone() != null) {
               if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getZone().getName())) {
                   lbl_zone.setText(itemSummary.getShipping().getAddress().getZone().getName());
                   zoneContainer.setVisibility(View.VISIBLE);
               }else{
                 zoneContainer.setVisibility(View.GONE);
               }
            }else{
                zoneContainer.setVisibility(View.GONE);
            }

            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getStreetNo())){
                lbl_wayNumber.setText(itemSummary.getShipping().getAddress().getStreetNo());
                wayNumberContainer.setVisibility(View.VISIBLE);
            }else{
                wayNumberContainer.setVisibility(View.GONE);
            }
            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getBuildingName())){
                lbl_buildingNo.setText(itemSummary.getShipping().getAddress().getBuildingName());
                buildingNoContainer.setVisibility(View.VISIBLE);
            }else{
                buildingNoContainer.setVisibility(View.GONE);
            }
            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getAptNumber())){
                lbl_floorNo.setText(itemSummary.getShipping().getAddress().getAptNumber());
                floorNoContainer.setVisibility(View.VISIBLE);
            }else{
                floorNoContainer.setVisibility(View.GONE);
            }

            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getLandMark())){
                lbl_landmark.setText(itemSummary.getShipping().getAddress().getLandMark());
                landmarkContainer.setVisibility(View.VISIBLE);
            }else{
                landmarkContainer.setVisibility(View.GONE);
            }

            if(ExtenstionMethods.isNotEmptyString(itemSummary.getShipping().getAddress().getLandMark())){
                lbl_landmark.setText(itemSummary.getShipping().getAddress().getLandMark());
                landmarkContainer.setVisibility(View.VISIBLE);
            }else{
                landmarkContainer.setVisibility(View.GONE);
            }

            if(ExtenstionMethods.isNotEmptyString(itemSummary.getCustomerPhoneNumber())){
                lbl_phoneNo.setText(itemSummary.getCustomerPhoneNumber());
                phoneNoContainer.setVisibility(View.VISIBLE);
            }else{
                phoneNoContainer.setVisibility(View.GONE);
            }



            // The note is trimmed before the check, so a note of only spaces counts as empty. A
            // null note would throw here.
            if(ExtenstionMethods.isNotEmptyString(itemSummary.getNote().trim())){
                linear_notes_available_container.setVisibility(View.VISIBLE);
                ll_orderSpecialNote.setVisibility(View.VISIBLE);
                lbl_orderSpecialNote.setText(itemSummary.getNote());
            }else{
                linear_notes_available_container.setVisibility(View.GONE);
                ll_orderSpecialNote.setVisibility(View.GONE);
            }
             // Only the payment label is hidden here, not a surrounding container.
             if(ExtenstionMethods.isNotEmptyString(itemSummary.getPaymentMethod())){
                 lbl_payment.setText(itemSummary.getPaymentMethod());}
                 else {lbl_payment.setVisibility(View.GONE);
             }


            if (itemSummary.getGrossTotal() > 0) {
                lbl_grossTotal_amount.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getGrossTotal()));
            } else {
                lbl_grossTotal_amount.setText("00.000");
                ll_grossTotal.setVisibility(View.GONE);
            }

            if (itemSummary.getTotal() > 0) {
                lbl_total.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getTotal()));
            } else {
                lbl_total.setText("00.000");
                ll_tot.setVisibility(View.GONE);
            }

            // Unlike the other amounts, tax hides only its value label and not a row container.
            if (itemSummary.getTax() > 0) {
                lbl_tax_amount.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getTax()));
            } else {
                lbl_tax_amount.setText("00.000");
                lbl_tax_amount.setVisibility(View.GONE);
            }

            if (itemSummary.getDiscount() > 0) {
                lbl_discountValue.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getDiscount()));
            } else {
                lbl_discountValue.setText("00.000");
                ll_discount.setVisibility(View.GONE);
            }


            // Municipality, tourism and VAT rows are only hidden when zero; their value labels
            // keep whatever text the layout gives them.
            if (itemSummary.getMunicipalityTax() > 0) {
                lbl_municipaltyTaxAmount.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getMunicipalityTax()));
            } else {
               ll_municipaltyTax.setVisibility(View.GONE);
            }

            if (itemSummary.getTourismTax() > 0) {
                lbl_tourismTaxAmount.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getTourismTax()));
            } else {
               ll_tourismTax.setVisibility(View.GONE);
            }

            if (itemSummary.getVat() > 0) {
                lbl_vatAmount.setText(ExtenstionMethods.getDecimalFormat(itemSummary.getVat()));
            } else {
               ll_vat.setVisibility(View.GONE);
            }

            // The adapter is attached only when the order has items, so an empty list leaves the
            // RecyclerView without an adapter. getItems() must not be null.
            if (itemSummary.getItems().size() > 0) {
                orderProductAdapter = new OrderProductAdapter(itemSummary.getItems(), getApplicationContext(),this);

                // The adapter calls back when an item carries its own note. This opens the notes
                // section even when the order-level note was empty, while ll_orderSpecialNote
                // stays hidden.
                orderProductAdapter.setItemWiseNoteAvailableCallback(new OrderProductAdapter.ItemWiseNoteIsAvailableListener() {
                    @Override
                    public void onItemWiseNoteIsAvailable() {
                        if(linear_notes_available_container.getVisibility()!=View.VISIBLE){
                            linear_notes_available_container.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The list is vertical and not reversed, so items appear in the order the summary
                // lists them.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                rv_products.setLayoutManager(linearLayoutManager);
                rv_products.setAdapter(orderProductAdapter);
            }
            // With no order number, lbl_orderId keeps its layout text.
            if (ExtenstionMethods.isNotEmptyString(itemSummary.getOrderNo())) {
                lbl_orderId.setText(itemSummary.getOrderNo());
            }
        }

        // Printing uses the Sunmi printer helper, so the button shows only on a Sunmi device,
        // whatever the order status.
        if(!DeviceManagerUtil.isSunmiDevice(this)){
            btn_print.setVisibility(View.GONE);}
             else{
                 btn_print.setVisibility(View.VISIBLE);
            }
        btn_print.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                          // The receipt follows the user's language: printReciept
                                          // when English is the user language, printArabReciept
                                          // otherwise.
                                          if(ExtenstionMethods.isEnglishIsUserLanguage(OrderSummaryDetailActivty.this))
                                          {
                                              SunmiPrintHelper.getInstance().printReciept(OrderSummaryDetailActivty.this, itemSummary);
                                          }else{
                                              SunmiPrintHelper.getInstance().printArabReciept(OrderSummaryDetailActivty.this, itemSummary);
                                          }

                                        }
                                 });

        // The target status is fixed once here. A marketplace order gives "COMPLETE", and a
        // non-marketplace or missing summary gives "READY".
        String finalOrderStatus = itemSummary != null && itemSummary.isMarketPlace()?"COMPLETE":"READY";
        btn_ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemSummary.isMarketPlace()){
                 // Completing a marketplace order first shows a warning dialog, and only its click
                 // handler sends the update.
                 dialogManager.showError(OrderSummaryDetailActivty.this, getString(R.string.warning), getString(R.string.warningMessage), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateOrderStatus(orderId, storeId, finalOrderStatus);
                        }
                    });

                }else{
                    updateOrderStatus(orderId, storeId, finalOrderStatus);
                }

            }
        });
        // Cancelling hands storeId and orderId to CancelReasonActivity. This screen then finishes,
        // so going back from the reason screen does not return here.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(OrderSummaryDetailActivty.this, CancelReasonActivity.class);
                i.putExtra(Constants.BUNDLE_STORE_ID, storeId);
                i.putExtra("orderId", orderId);
                mainUtilities.startActivityExtra(i);
                finish();
            }
        });

    }


    /**
     * The new status is posted with storeService. Success closes the screen, while server and
     * network errors are ignored and the screen stays open with no message.
     */
    private void updateOrderStatus(String orderId,String storeId,String status) {
        storeService.updateOrderStatus(
                orderId,
                storeId,
                status
                , new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String successResponse) {
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String errorResponse) {

                    }

                    @Override
                    public void onNetworkErrorResponse(String error) {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Sets the locale back to English as the screen is destroyed, undoing the per-user
        // language applied in onCreate.
        ExtenstionMethods.setLanguage(true, this);
        super.onDestroy();
    }
}
