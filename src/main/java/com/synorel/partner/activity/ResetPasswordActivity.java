/*
 * Starts a password reset for a phone number entered with a country picker. The button validates
 * that the number field is not blank, then builds the full international number and passes it to
 * authenticationService.sendForgotPassword. On success it opens ForgotPasswordActivity with that
 * number. A server or network error shows the returned message in a dialog.
 */
package com.synorel.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.MainUtilities;

public class ResetPasswordActivity extends BaseActivity {
    TextView txt_number;
    CountryCodePicker ccp;
    Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        // This screen sets its own full layout with setContentView rather than inflating into a
        // content frame.
        setContentView(R.layout.activity_reset_password);
        // The activity field from BaseActivity hosts the error dialogs, since inside the anonymous
        // listener this refers to the listener.
        activity=this;
        btn = findViewById(R.id.btn);
        txt_number = findViewById(R.id.txt_number);
        ccp = findViewById(R.id.ccp);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validatePhone()) {
                    return;
                }

                // The number is built from "+", the picker's country code, then the typed text
                // trimmed. For example, code 968 and " 12345678" give "+96812345678".
                String phoneNo = "+" + ccp.getSelectedCountryCode() + txt_number.getText().toString().trim();

                authenticationService.sendForgotPassword(phoneNo, new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String successResponse) {
                        // The entered number travels to ForgotPasswordActivity under
                        // BUNDLE_PHONE_NUMBER. This screen is not finished, so going back returns
                        // to it.
                        Intent forgotPasswordIntent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                        forgotPasswordIntent.putExtra(Constants.BUNDLE_PHONE_NUMBER, phoneNo);
                        startActivity(forgotPasswordIntent);
                    }

                    @Override
                    public void onErrorResponse(String errorResponse) {
                        dialogManager.show(activity,"Oops",errorResponse);
                    }

                    @Override
                    public void onNetworkErrorResponse(String error) {
                        dialogManager.show(activity,"Oops",error);
                    }
                });
            }
        });
    }

    /**
     * The only check is blankness after trimming, so "   " fails while any other text passes, with
     * no format or length check.
     */
    private boolean validatePhone() {
        if (txt_number.getText().toString().trim().isEmpty()) {
            requestFocus(txt_number);
            Toast.makeText(this, getString(R.string.contactNoEmpty), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view accepts focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
