/*
 * Opens the main screen's navigation drawer on click, using the binding's DrawerLayout with its
 * NavigationView as the drawer to slide in.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.binding.ActivityMainBinding;

public final class DrawerOpenListener implements View.OnClickListener {
    public final ActivityMainBinding binding;

    public DrawerOpenListener(ActivityMainBinding activityMainBinding) {
        this.binding = activityMainBinding;
    }

    @Override
    public final void onClick(View v) {
        ActivityMainBinding mainBinding = this.binding;
        mainBinding.drawerLayout.openDrawer(mainBinding.navigationView);
    }
}
