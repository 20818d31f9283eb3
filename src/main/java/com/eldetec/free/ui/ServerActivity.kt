/*
 * Shows the servers in the shared cachedServers list and keeps the list in step with
 * ServerListViewModel. The toolbar, the rows and the two LiveData streams (servers and loading)
 * are each wired to a handler object that is given this activity. Those handler objects call back
 * into the public adapter, dialogs and view model.
 */
package com.eldetec.free.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.dialog.DisconnectDialog
import app.shortcut.vm.ServerListViewModel
import app.ui.binding.ServerBinding
import app.ui.handlers.ServerItemClickListener
import app.ui.handlers.ServerListObserver
import app.ui.handlers.ServerMenuItemListener
import app.ui.handlers.ServerRefreshObserver
import app.wifi.adapter.ServerItemBinder
import com.eldetec.free.R
import com.eldetec.free.net.model.VpnModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 服务器列表: one server per city, the first row is the fastest. A tap returns the server as
 * "select_server" with result 1000 (after a reconnect prompt while connected); the refresh item
 * reloads the list from the API (after a disconnect prompt while connected).
 */
class ServerActivity : BaseBindingActivity<ServerBinding>() {

    companion object {
        /**
         * The list the loaders fill and the rows show. Written from IO threads and read on the
         * main thread, so iterating it never meets a concurrent change.
         */
        @JvmField
        val cachedServers: MutableList<VpnModel.Server> = CopyOnWriteArrayList()
    }

    val adapter = ServerItemBinder()
    /**
     * Both prompts are held as Lazy objects rather than delegated properties, so callers read them
     * through .value. Each prompt is built on first use from the same dialog class, told apart
     * only by the string passed: "change_server" or empty.
     */
    val changeServerDialog = lazy { DisconnectDialog(this, "change_server") }
    val disconnectDialog = lazy { DisconnectDialog(this, "") }
    /**
     * Resolved through Koin's viewModel delegate. It is created on first access and is kept across
     * configuration changes.
     */
    val viewModel: ServerListViewModel by viewModel()

    override fun setupViews() {
        val binding = binding!!
        binding.toolbar.inflateMenu(R.menu.server_menu)
        binding.toolbar.setOnMenuItemClickListener(ServerMenuItemListener(this))
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The spinner only shows loading; refreshing goes through the menu item.
        binding.refreshLayout.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(ServerItemClickListener(this))
        // Whatever cachedServers holds now, for example the list loaded at start-up, is shown at
        // once. An empty list leaves the rows blank until the load below finishes.
        adapter.setList(cachedServers)
        // These observers are tied to this activity's lifecycle. They get the latest value when
        // the screen starts and stop once it is destroyed.
        viewModel.servers.observe(this, ServerListObserver(this))
        viewModel.loading.observe(this, ServerRefreshObserver(this))
        // Before the start-up list has arrived there is nothing to show: load it.
        if (cachedServers.isEmpty()) viewModel.fetchServers()
    }
}
