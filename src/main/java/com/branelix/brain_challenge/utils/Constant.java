package com.branelix.brain_challenge.utils;

import android.content.Context;
import android.util.TypedValue;

public class Constant {

    /**
     * The colour that the context's theme gives the attribute, e.g. R.attr.colorPrimary.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
