package com.elvoro.iVMS.ui.control.util;

import android.content.Context;

/**
 * Size helpers of the control widgets.
 */
public final class Utils {
    private Utils() {
    }

    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
