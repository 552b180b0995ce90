package com.torlero.summerphotoframe.utility;

import android.content.Context;
import android.graphics.Typeface;

public class Utility {

    /** The script typeface of the titles, from the app's font asset. */
    public static Typeface GetScriptbl(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Scriptbl.ttf");
    }
}
