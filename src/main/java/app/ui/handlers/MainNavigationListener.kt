/*
 * Routes the main drawer's menu picks to other screens. Servers and shortcuts start for a result
 * under MainActivity's request codes, so the main screen can act on what they return. The report
 * screen receives the selected server, while FAQ, about and proxy simply open. A known item
 * returns true and closes the drawer.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.eldetec.free.R;
import com.eldetec.free.ui.AboutActivity;
import com.eldetec.free.ui.FAQActivity;
import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.ProxyActivity;
import com.eldetec.free.ui.ReportActivity;
import com.eldetec.free.ui.ServerActivity;
import com.eldetec.free.ui.ShortcutActivity;

class MainNavigationListener(
    @JvmField val activity: MainActivity
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(it: MenuItem): Boolean {
        var result = true
        when (it.itemId) {
            R.id.nav_servers -> {
                val serverIntent = Intent(activity, ServerActivity::class.java)
                // The chosen server comes back through MainActivity's onActivityResult under
                // REQUEST_CODE_SELECT_SERVER.
                activity.startActivityForResult(serverIntent, MainActivity.REQUEST_CODE_SELECT_SERVER)
            }

            R.id.nav_shortcut -> {
                val shortcutIntent = Intent(activity, ShortcutActivity::class.java)
                activity.startActivityForResult(shortcutIntent, MainActivity.REQUEST_CODE_SELECT_SHORTCUT)
            }
            R.id.nav_rate -> {
                // The report reads the server it shows from the "server" extra, as after a connect.
                activity.startActivity(Intent(activity, ReportActivity::class.java).putExtra("server", activity.viewModel.selectedServer.value))
            }
            R.id.nav_faq -> {
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
            // About and proxy, like FAQ, open without a result.
            R.id.nav_about -> {
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            R.id.nav_proxy -> {
                activity.startActivity(Intent(activity, ProxyActivity::class.java))
            }
            else -> {
                // Returning false tells NavigationView the item was not handled, so it is not
                // marked as selected and the drawer stays open.
                result = false
            }
        }

        if (result) {
            activity.binding!!.drawerLayout.closeDrawers()
        }
        return result
    }
}
