/*
 * Sets up the FAQ screen. The toolbar becomes the action bar with an up arrow, which closes the
 * screen. Each of five expandable rows gets its own toggle listener class, and every listener
 * receives the whole binding.
 */
package com.eldetec.free.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.base.BaseBindingActivity;
import app.ui.binding.ActivityFaqBinding;
import app.ui.handlers.FaqFifthToggleListener;
import app.ui.handlers.FaqFirstToggleListener;
import app.ui.handlers.FaqFourthToggleListener;
import app.ui.handlers.FaqSecondToggleListener;
import app.ui.handlers.FaqThirdToggleListener;

public final class FAQActivity extends BaseBindingActivity<ActivityFaqBinding> {
    public static final int DEFAULT_ID = 0;

    @Override
    public void setupViews() {
        // The binding is cast here but used directly below. Both forms refer to the same generated
        // binding object.
        setSupportActionBar(((ActivityFaqBinding)binding).toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each listener is given the full binding rather than a single row, so it can reach any
        // view in the layout. Row N is wired to the Nth listener class.
        binding.expandRow1.setOnClickListener(new FaqFirstToggleListener(binding));
        binding.expandRow2.setOnClickListener(new FaqSecondToggleListener(binding));
        binding.expandRow3.setOnClickListener(new FaqThirdToggleListener(binding));
        binding.expandRow4.setOnClickListener(new FaqFourthToggleListener(binding));
        binding.expandRow5.setOnClickListener(new FaqFifthToggleListener(binding));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // The up arrow finishes the activity and consumes the event. Any other item falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else ret = super.onOptionsItemSelected(item);
        return ret;
    }
}
