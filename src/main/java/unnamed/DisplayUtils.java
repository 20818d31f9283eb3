/*
 * dp2px takes a float and forwards it to dpToPx, which accepts any Number.
 */
package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to whole pixels for the device's screen density, rounding
 * to the nearest pixel.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Number dp, Context context) {
        // Adding 0.5 before the cast rounds non-negative values: 10 dp at density 2.625 gives
        // 26.25, plus 0.5 is 26.75, cast to 26.
        return (int) (dp.floatValue() * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }
}
