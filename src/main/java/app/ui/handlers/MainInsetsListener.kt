/*
 * Pads the top of the main toolbar by the system window top inset, which keeps it below the status
 * bar, and returns the insets unchanged.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.updatePadding;

import app.ui.binding.ActivityMainBinding;

class MainInsetsListener(
    @JvmField val binding: ActivityMainBinding
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        binding.apply {
            toolbar.updatePadding(top = insets.systemWindowInsetTop)
        }
        return insets
    }
}
