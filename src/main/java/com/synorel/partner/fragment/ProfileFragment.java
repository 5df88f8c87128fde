/*
 * Shows the profile screen's app version, a two-entry language picker and a logout control.
 * Services and preferences come either from the two-argument constructor or, when the fragment is
 * rebuilt through the empty constructor, from onAttach, so one of those paths must run before
 * onCreateView uses them. Picking a language opens a yes/no dialog. Confirming stores the
 * PREF_IS_ARAB flag and relabels the heading, while cancelling moves the spinner back and re-arms
 * isFTime so that move is not taken as a new choice. Logout calls the authentication service, and
 * only on success clears stored tokens and location, opens the login screen and drops the "Vendor"
 * topic subscription.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.synorel.partner.R;
import com.synorel.partner.activity.LoginActivity;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PreferenceManager;

public class ProfileFragment extends Fragment {
    AuthenticationService authenticationService;
    PreferenceManager preferenceManager;
    private LinearLayout logout;
    private Context context;
    private Activity activity;
    private MainUtilities mainUtilities;
    private Spinner spinner;
    /**
     * True while the next onItemSelected call comes from code rather than the user; the listener
     * consumes the call and clears the flag.
     */
    private boolean isFTime;
    private TextView lbl_laguageSettings,lbl_version;
    /**
     * Index 0 is English and index 1 is Arabic; the PREF_IS_ARAB flag and every pos check below
     * depend on this order.
     */
    private final String[] languages = {"English","عربي"};

    /**
     * Leaves context, activity and services null until onAttach fills them.
     */
    public ProfileFragment() {
    }

    /**
     * This constructor sets context, activity and the services. After the no-argument one (the
     * system recreating the fragment) onAttach sets them, as onCreateView dereferences them.
     */
    public ProfileFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        authenticationService = new AuthenticationService(context);
        preferenceManager = new PreferenceManager(context);
        mainUtilities = new MainUtilities(context, activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A null preferenceManager means the empty constructor was used, so fields already set by
        // the two-argument constructor are not replaced.
        if (preferenceManager == null) {
            this.context = context;
            activity = getActivity();
            authenticationService = new AuthenticationService(context);
            preferenceManager = new PreferenceManager(context);
            mainUtilities = new MainUtilities(context, activity);
        }
    }

    /**
     * Reassigned on each onCreateView, so it holds the most recently inflated layout.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.fragment_profile, container, false);
         logout = view.findViewById(R.id.LogoutContainer);

        // Skips the selection callback fired by the initial setSelection
        isFTime = true;
        spinner = view.findViewById(R.id.languageSpinner);
        lbl_laguageSettings = view.findViewById(R.id.lbl_laguageSettings);
        preferenceManager.getString(Constants.PREF_TOKEN);
        lbl_version = view.findViewById(R.id.lbl_version);
        // versionName comes from the installed package info; a NameNotFoundException is only
        // printed, and a null or blank version skips the "V " prefix, leaving the label as the
        // layout defines it.
        try {
            String ver = context.getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            if (ExtenstionMethods.isNotEmptyString(ver)){
                lbl_version.setText("V " + ver);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_dropdown_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects the saved language: a true flag selects index 1 (Arabic), otherwise index 0,
        // and the heading text is chosen to match.
        if (preferenceManager.getBoolean(Constants.PREF_IS_ARAB)){
            spinner.setSelection(1);
            lbl_laguageSettings.setText(getString(R.string.languageAR));
        }else {
            lbl_laguageSettings.setText(getString(R.string.language));
            spinner.setSelection(0);
        }
        // Registered after setSelection; isFTime relies on the callback for that initial selection
        // arriving once this listener is in place.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (isFTime){
                    isFTime = false;
                    return;
                }
                parent.getItemAtPosition(pos).toString();
                Log.e("Spinner", "called " + pos);
                // msg only names the picked language in the question, for example pos 1 gives the
                // prompt ending in "Arabic ?".
                String msg = "English";
                if (pos == 1){
                    msg = "Arabic";
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                // Back presses and outside taps do not close the dialog; it closes through the yes
                // and no handlers.
                dialog.setCancelable(false);
                View popUpView = getLayoutInflater().inflate(R.layout.popup_question_layout, null);
                dialog.setView(popUpView);
                Button yes, no,btn_dismiss;
                yes = popUpView.findViewById(R.id.btn_Yes);
                no = popUpView.findViewById(R.id.btn_No);
                btn_dismiss = popUpView.findViewById(R.id.btn_dismiss);
                TextView message = popUpView.findViewById(R.id.message);
                // The prompt language follows the current user language, not the language just
                // picked.
                if (ExtenstionMethods.isEnglishIsUserLanguage(activity)){
                    message.setText(getActivity().getString(R.string.are_you_sure) + " " + msg + " ?");
                    no.setText(getString(R.string.cancel));
                    yes.setText(getString(R.string.yes));
                }else {
                    message.setText(getActivity().getString(R.string.are_you_sureAR) + " " + msg + " ?");
                    no.setText(getString(R.string.cancelAR));
                    yes.setText(getString(R.string.yesAR));
                }
                // The button listeners are attached after show() and capture this call's pos and
                // alertDialog.
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Revert to the previous language without applying the change
                        if (pos == 0){
                            // With only two entries the previous choice is the other index: pos 0
                            // reverts to 1 and pos 1 reverts to 0.
                            spinner.setSelection(1);
                        }else {
                            spinner.setSelection(0);
                        }
                        // Set after setSelection so the callback produced by the revert is
                        // swallowed instead of opening another dialog.
                        isFTime = true;
                        alertDialog.dismiss();
                    }
                });

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the stored flag and the heading change here; the spinner already
                        // shows pos.
                        if (pos == 0){
                            preferenceManager.setBoolPreference(Constants.PREF_IS_ARAB,false);
                            lbl_laguageSettings.setText(getString(R.string.language));
                        }else {
                            lbl_laguageSettings.setText(getString(R.string.languageAR));
                            preferenceManager.setBoolPreference(Constants.PREF_IS_ARAB,true);
                        }
                        alertDialog.dismiss();

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("<<<<< Karim 2", " Click");
                // Local session data is cleared only in onSuccessResponse; on either error path
                // the message is logged and the user stays on this screen, still signed in.
                authenticationService.logout(new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String response) {
                        Log.e("<<<<< Karim 3", " Click");
                        // Stored session values are removed before navigation, and the topic
                        // unsubscription runs after the navigation call in the same callback.
                        preferenceManager.removePreference(Constants.PREF_REFRESH_TOKEN);
                        preferenceManager.removePreference(Constants.PREF_DEFAULT_LOC_ID);
                        preferenceManager.removePreference(Constants.PREF_TOKEN);
                        mainUtilities.startActivityFinishAll(LoginActivity.class);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Vendor");
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        Log.e("<<<<< Karim 3", " onError " + error);
                    }

                    @Override
                    public void onNetworkErrorResponse(String message) {
                        Log.e("<<<<< Karim 3", " onError 2 " + message);
                    }
                });
            }
        });
        return view;

    }

}
