/*
 * Shared stateless listener that sets a view's top padding to the top system window inset and
 * keeps its other three paddings.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsPaddingListener INSTANCE;

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // pad the view below the status bar
        int top = insets.getSystemWindowInsetTop();
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        // Returns the insets unchanged and unconsumed, so they still pass on to child views.
        return insets;
    }

    static {
        INSTANCE = new WindowInsetsPaddingListener();
    }
}
