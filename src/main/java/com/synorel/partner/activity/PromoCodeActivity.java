/*
 * Lets the user type a promotion code, with the clear and apply controls shown only while the
 * field holds text. onCreate inflates the layout into the base activity's content frame and calls
 * initUi to bind and style the views. It then attaches listeners that use those fields, so they
 * must come after initUi. The clear icon empties the field, and the text watcher keeps both
 * controls' visibility in step with the field's length.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synorel.partner.R;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

/**
 * Screen for entering a promotion code. The close and apply controls show only while the field
 * holds text.
 */
public class PromoCodeActivity extends BaseActivity {
    EditText txt_promo;
    Button btn_apply;
    ImageView img_close;
    TextView lbl_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);

        // The layout goes into BaseActivity's content_frame, so super.onCreate must run first and
        // initUi only after this inflation.
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_promo_code, contentFrameLayout);
        initUi();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires the TextWatcher with an empty field, which also hides
                // btn_apply.
                txt_promo.setText("");
                img_close.setVisibility(View.GONE);
            }
        });

        txt_promo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The field's length decides: any text shows both controls, an empty field hides
                // them.
                if(charSequence.length()>0){
                    img_close.setVisibility(View.VISIBLE);
                    btn_apply.setVisibility(View.VISIBLE);
                }else {
                    img_close.setVisibility(View.GONE);
                    btn_apply.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Binds the views, shows the shared header with the add-promotions title, and applies fonts
     * from BaseActivity's fontStyles. It must run after the layout is inflated, or findViewById
     * returns null.
     */
    public void initUi() {
        txt_promo = findViewById(R.id.txt_promo);
        btn_apply = findViewById(R.id.btn_apply);
        img_close = findViewById(R.id.img_close);
        lbl_error = findViewById(R.id.lbl_error);
        header_top.setVisibility(View.VISIBLE);
        lbl_header.setText(ExtenstionMethods.getStringR(getApplicationContext(),R.string.add_promotions));

        txt_promo.setTypeface(fontStyles.montserrat_reg);
        lbl_header.setTypeface(fontStyles.montserrat_semiBold);

        btn_apply.setTypeface(fontStyles.montserrat_reg);

    }
}
