/*
 * Loads four typefaces from the app's assets on construction; callers read the public fields to
 * style text.
 */
package com.synorel.partner.utilities;

import android.content.Context;
import android.graphics.Typeface;

public class FontStyles {
    public Typeface montserrat_reg;
    public Typeface montserrat_bold;
    public Typeface montserrat_thin;
    public Typeface montserrat_semiBold;

    public FontStyles(Context context) {
        montserrat_reg = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf");
        montserrat_bold = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.otf");
        montserrat_semiBold = Typeface.createFromAsset(context.getAssets(), "Montserrat-SemiBold.otf");
        // The thin field is filled from the Light file.
        montserrat_thin = Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf");
    }
}
