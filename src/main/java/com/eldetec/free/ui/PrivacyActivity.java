/*
 * Privacy screen: setupViews pads the close icon from window insets, attaches close and agree
 * click handlers, and posts a scroll runnable to the scroll view. Back presses do nothing, so back
 * never leaves this screen by itself.
 */
package com.eldetec.free.ui;

import app.base.BaseBindingActivity;
import app.ui.binding.PrivacyBinding;
import app.ui.handlers.PrivacyAgreeListener;
import app.ui.handlers.PrivacyCloseListener;
import app.ui.handlers.PrivacyScrollRunnable;
import app.ui.handlers.WindowInsetsPaddingListener;

public final class PrivacyActivity extends BaseBindingActivity<PrivacyBinding> {

    @Override
    public void setupViews() {
        PrivacyBinding privacyBinding = (PrivacyBinding) this.binding;
        privacyBinding.closeIcon.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener.INSTANCE);

        privacyBinding = (PrivacyBinding) this.binding;
        privacyBinding.closeIcon.setOnClickListener(new PrivacyCloseListener(this));

        privacyBinding = (PrivacyBinding) this.binding;
        privacyBinding.agreeText.setOnClickListener(new PrivacyAgreeListener(this));

        privacyBinding = (PrivacyBinding) this.binding;
        // Posting runs the runnable on the UI thread after setupViews returns, once the view has
        // been laid out, not in the middle of setup.
        privacyBinding.scrollView.post(new PrivacyScrollRunnable(this));
    }

    // Back is disabled on this screen.
    @Override
    public void onBackPressed() {
    }
}
