/*
 * Lets the partner pick a reason for rejecting an order and submit it. onCreate reads the order
 * and store ids that BaseActivity puts in the intent, loads the store's cancel reasons into a
 * vertical list, and the selected reason id arrives through onCheck. Submit sends status CANCELLED
 * with that id and closes the screen on success.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synorel.partner.R;
import com.synorel.partner.adapter.CancelReasonAdapter;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.listeners.OnCancelReasonSelectListener;
import com.synorel.partner.model.CancelReason;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.MainUtilities;

import java.util.List;

public class CancelReasonActivity extends AppCompatActivity implements OnCancelReasonSelectListener {

    private static final String TAG = "CancelReasonActivity";
    private RecyclerView rv_cancelReasons;
    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * Set only by onCheck; it stays null until a reason is picked, and submit sends whatever value
     * it holds at that moment.
     */
    private String cancelReasonId;
    private StoreService storeService;
    private Button btn_submit;
    private String orderId;
    private String storeId;
    private MainUtilities mainUtilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        // initUi and initConfig run before the lines below, which use mainUtilities, storeService
        // and btn_submit.
        initUi();
        initConfig();
        orderId = mainUtilities.GetExtraFromBundle("orderId");
        storeId = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_ID);
        // Errors are only logged, which leaves the list empty.
        storeService.getStoreCancelReasons(new OnNetworkResponseListener<List<CancelReason>, String>() {
            @Override
            public void onSuccessResponse(List<CancelReason> success) {
                Log.e(TAG, "onSuccessResponse: "+success.size() );
                setAdapter(success);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                Log.e(TAG, "onErrorResponse: "+errorMessage );
            }

            @Override
            public void onNetworkErrorResponse(String failureMessage) {
                Log.e(TAG, "onNetworkErrorResponse: "+failureMessage );
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On an error or network failure nothing happens and the screen stays open, so
                // submit can be pressed again.
                storeService.updateOrderStatus(orderId, storeId, "CANCELLED", cancelReasonId, new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String success) {
                        CancelReasonActivity.this.finish();
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }

                    @Override
                    public void onNetworkErrorResponse(String failureMessage) {

                    }
                });
            }
        });
    }

    private void setAdapter(List<CancelReason> success) {
// A new adapter and layout manager are built on each successful load, replacing any earlier list.
cancelReasonAdapter = new CancelReasonAdapter(success,this,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rv_cancelReasons.setLayoutManager(linearLayoutManager);

        rv_cancelReasons.setAdapter(cancelReasonAdapter);
    }

    public void initUi(){
        rv_cancelReasons = findViewById(R.id.rv_cancelReasons);
        btn_submit = findViewById(R.id.btn_submit);
    }
    public void initConfig(){
        storeService = new StoreService(this,this);
        mainUtilities = new MainUtilities(this,this);
    }

    @Override
    public void onCheck(String id) {
        // Each selection overwrites the previous id, so only the last pick is submitted.
        cancelReasonId = id;
    }
}
