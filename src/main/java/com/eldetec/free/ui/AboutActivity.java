/*
 * Fills the About screen and closes it when the up arrow is pressed. The toolbar becomes the
 * action bar, and two text views are filled from string resources with the version and a contact
 * line.
 */
package com.eldetec.free.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.eldetec.free.R;

import app.base.BaseBindingActivity;
import app.ui.binding.ActivityAboutBinding;

public final class AboutActivity extends BaseBindingActivity<ActivityAboutBinding> {
    @Override
    public void setupViews() {
        setSupportActionBar(((ActivityAboutBinding)binding).toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The up arrow is shown only if an action bar was obtained. The text setup below runs
        // either way.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((ActivityAboutBinding)binding).version.setText(getString(R.string.current_version) + ": 1.1.4");
        ((ActivityAboutBinding)binding).email.setText(getString(R.string.contact_us) + ": " + getString(R.string.app_email));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // android.R.id.home is the id the framework gives the up arrow. Other items go to the
        // superclass so its menu handling is kept.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else ret = super.onOptionsItemSelected(item);
        return ret;
    }
}
