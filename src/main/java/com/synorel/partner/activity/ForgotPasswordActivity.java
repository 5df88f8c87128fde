/*
 * Lets a user set a new password with a reset code. The phone number passed in the launching
 * bundle is pre-filled into the first field. Pressing reset runs four checks, in order, and calls
 * authenticationService.resetPassword only when all of them pass. A true result opens a dialog
 * that leads to the login screen, a false result or a server error shows a dialog, and a network
 * error shows nothing.
 */
package com.synorel.partner.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

public class ForgotPasswordActivity extends BaseActivity {
    EditText txt_email, txt_code, txt_newPassword, txt_confirmPassword;
    Button btn_reset, btn_resset;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initUi();
        // The bundle's phone number goes into the field named txt_email, and that field's text is
        // what resetPassword receives as its first argument.
        String phoneNumber= mainUtilities.GetExtraFromBundle(Constants.BUNDLE_PHONE_NUMBER);
        txt_email.setText(phoneNumber);
        // The response callbacks pass this field to the dialog manager, so it must point at this
        // screen before any reset request is sent.
        activity = this;
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check that fails shows one toast, focuses the offending field and returns.
                // The user therefore sees only the first problem, in the order code, new password,
                // confirmation, then match.
                if (!ExtenstionMethods.isNotEmptyString(txt_code.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.codeNoEmpty), Toast.LENGTH_LONG).show();
                    txt_code.requestFocus();
                    return;
                }
                if (!ExtenstionMethods.isNotEmptyString(txt_newPassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.emptyNewPassword) , Toast.LENGTH_LONG).show();
                    txt_newPassword.requestFocus();
                    return;
                }
                if (!ExtenstionMethods.isNotEmptyString(txt_confirmPassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.emptyConformPassword), Toast.LENGTH_LONG).show();
                    txt_confirmPassword.requestFocus();
                    return;
                }
                // The comparison is exact and case-sensitive, so "abc1" and "Abc1" count as
                // different. Selecting the whole confirmation field lets the user retype it at
                // once.
                if (!txt_newPassword.getText().toString().equals(txt_confirmPassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this,getString(R.string.passwordsDiffrent) , Toast.LENGTH_LONG).show();
                    txt_confirmPassword.requestFocus();
                    txt_confirmPassword.selectAll();
                    return;
                }
                // Both the new password and its confirmation are sent, even though they have
                // already been checked as equal.
                authenticationService.resetPassword(txt_email.getText().toString(), txt_code.getText().toString(), txt_newPassword.getText().toString(), txt_confirmPassword.getText().toString(), new OnNetworkResponseListener<Boolean, String>() {
                    @Override
                    public void onSuccessResponse(Boolean response) {
                        // On true, the dialog's button starts LoginActivity and finishes this
                        // screen. On false, a failure dialog is shown and the user stays here to
                        // retry.
                        if (response)
                             dialogManager.prepareDialog(activity, "Success", "Password changed successfully", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     mainUtilities.startActivityFinish(LoginActivity.class);
                                 }
                             });
                        else
                            dialogManager.show(activity, "Failed", "Can't reset your password");
                    }

                    @Override
                    public void onErrorResponse(String errorResponse) {
                        dialogManager.show(activity, "Error", errorResponse);
                    }

                    @Override
                    public void onNetworkErrorResponse(String errorResponse) {
                    }
                });
            }
        });
    }

    /**
     * Binds the four input fields and the reset button that onCreate reads and attaches its
     * listener to.
     */
    public void initUi() {
        txt_email = findViewById(R.id.txt_email);
        txt_code = findViewById(R.id.txt_code);
        txt_newPassword = findViewById(R.id.txt_newPassword);
        txt_confirmPassword = findViewById(R.id.txt_confirmPassword);
        btn_reset = findViewById(R.id.btn_reset);
    }
}
