/*
 * Static helpers shared across screens: string and number conversions, three-decimal rendering,
 * EditText checks that set an error and move focus, keyboard hiding, date reformatting and UI
 * language switching. Some state lives across calls: the compiled email pattern and its last
 * matcher, two English-locale formats reused by toSimpleDate, and a lazily built
 * PreferenceManager. isEnglishIsUserLanguage reads the stored language choice, and setLanguage
 * applies a locale to a context's resources.
 */
package com.synorel.partner.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ExtenstionMethods {

    /**
     * Whole-string rule: a local part of letters, digits and listed punctuation, then @, then
     * letter, digit or hyphen labels joined by dots; no dot is required.
     */
    private static final String EMAIL_PATTERN = "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static Pattern pattern = Pattern.compile(EMAIL_PATTERN);

    private static Matcher matcher;

    /**
     * No zone is in either pattern, so parsing and formatting both use the device zone and the
     * clock fields carry over unchanged.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    private static SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd | HH:mm", Locale.ENGLISH);

    /**
     * Built with the context of the first isEnglishIsUserLanguage call and reused after that.
     */
    private static PreferenceManager preferenceManager;

    public static String getStringR(Context mContext, int id) {
        return mContext.getResources().getString(id);
    }

    public static boolean isNotEmptyString(String string) {
        // Besides null, only the exact empty string fails; " " counts as non-empty.
        return string != null && !string.equalsIgnoreCase("");
    }

    private static DecimalFormat df = new DecimalFormat("#0.000");

    public static String getDecimal(double number) {
        // The exact binary value of the double is rounded to three places, e.g. 1.23456 gives
        // "1.235" and 2.5 gives "2.500".
        BigDecimal bd = new BigDecimal(number);

        bd = bd.setScale(3, RoundingMode.HALF_UP);

        return bd.toPlainString();
    }

    public static String getDecimal(int number) {
        BigDecimal bd = new BigDecimal(number);

        bd = bd.setScale(3, RoundingMode.HALF_UP);

        return bd.toPlainString();
    }

    /*
        Convert Int Empty String to 0
     */
    public static int toInt(String value) {
        // Null or "" gives 0; any other text goes to parseInt, so " 5" or "abc" throws
        // NumberFormatException.
        return ExtenstionMethods.isNotEmptyString(value) ? Integer.parseInt(value) : 0;
    }

    /*
        Convert Integer to String Empty
     */
    public static String toString(int value) {
        // Zero and negatives both map to "", e.g. -3 gives "" while 12 gives "12".
        return (value > 0 ? String.valueOf(value) : "");
    }

    public static void hideKeyboard(Activity mContext) {
        try {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = mContext.getCurrentFocus();
            // With nothing focused, a new unattached View supplies the window token; any exception
            // here is swallowed.
            if (v == null)
                v = new View(mContext);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /*
        Convert Double to String Empty
     */
    public static String toString(double value) {
        // 0.0, negatives and NaN fail the > 0 test and give ""; 1.5 gives "1.5".
        return (value > 0 ? String.valueOf(value) : "");
    }

    /*
        Convert JSONObject to String Empty
     */
    public static String toString(JSONObject value) {
        Gson gson = new Gson();
        return (value != null ? gson.toJson(value) : "");
    }

    public static boolean validateField(EditText editText, String errorMessage) {
        // No trimming here, so a field of only spaces passes; validateEmail trims instead.
        if (editText.getText().toString().length() == 0) {

            editText.setError(errorMessage);
            editText.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean validateField(EditText editText, TextView textView, String errorMessage) {
        if (editText.getText().toString().length() == 0) {

            // The error shows in the separate TextView; a passing check leaves that view
            // untouched.
            textView.setText(errorMessage);
            editText.requestFocus();
            textView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    public static boolean validateEmail(EditText editText, String errorMessage) {
        // Blank after trimming gets the caller's message; otherwise the untrimmed text is matched,
        // so surrounding spaces fail with the fixed English message.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(errorMessage);
            editText.requestFocus();
            return false;
        } else {
            if (!validateEmailPattern(editText.getText().toString())) {
                editText.setError("Invalid email address");
                editText.requestFocus();
                return false;
            }
        }
        return true;
    }

    private static boolean validateEmailPattern(String email) {
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /*
        Change first char to capitalize
     */
    public static String capitalizeFirst(String string) {
        // "hello" gives "Hello"; an empty string throws StringIndexOutOfBoundsException, and
        // upper-casing follows the default locale.
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    public static String getUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        // A fresh formatter per call, set to UTC, so the text doesn't depend on the device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    public static String toSimpleDate(String originalDate) {
        String date = "";
        try {
            // parse reads from the start and may ignore text after the seconds; any failure leaves
            // "".
            final Date dateSting = sdf.parse(originalDate);
            date = output.format(dateSting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isEnglishIsUserLanguage(Context _context) {

        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(_context);
        }
        // A missing key reads as false, so English holds until the Arabic flag is stored as true.
        return !preferenceManager.getBoolean(Constants.PREF_IS_ARAB);
    }


    public static void setLanguage(boolean isEnglish, Context context) {
        Log.e("ExtensionMethods", "Change Language ENG = " + isEnglish);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isEnglish) {
                // Below API 17 nothing changes; the else branch applies ar, which lays the UI out
                // right-to-left.
                Configuration configuration = context.getResources().getConfiguration();
                configuration.setLayoutDirection(new Locale("en"));
                configuration.setLocale(new Locale("en"));
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            } else {
                Configuration configuration = context.getResources().getConfiguration();
                configuration.setLayoutDirection(new Locale("ar"));
                configuration.setLocale(new Locale("ar"));
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }
    }

    public static String getDecimalFormat(double number) {
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(3, RoundingMode.HALF_UP);
        return bd.toPlainString();
    }

    public static String getDecimalFormat(int number) {
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(3, RoundingMode.HALF_UP);
        return bd.toPlainString();
    }

    /**
     * Null or unparseable input gives "", but an invalid pattern throws IllegalArgumentException
     * uncaught. E.g. "HH:mm" to "hh:mm a" turns "14:05" into "02:05 PM" under an English default
     * locale.
     */
    public static String geStringtDateFormatted(String dateToFormat, String currentFormat, String targetFormat) {
        if (dateToFormat != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(currentFormat);
            String parsed_date = "";
            try {
                Date date = formatter.parse(dateToFormat);
                SimpleDateFormat required_format = new SimpleDateFormat(targetFormat);
                parsed_date = required_format.format(date);
            } catch (ParseException e) {
            }
            return parsed_date;
        } else {
            return "";
        }
    }

}
