/*
 * Fetches the server list in a coroutine on viewModelScope and publishes it through LiveData, with
 * loading true only while the request runs. The nested handler logs any thrown failure and sets
 * loading back to false, because the line after the fetch is then never reached.
 */
package app.shortcut.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.manager.ServerRepository
import com.eldetec.free.net.model.VpnModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 服务器列表
 */
class ServerListViewModel : ViewModel() {

    class ServerExceptionHandler(private val viewModel: ServerListViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            timber.log.Timber.e(exception)
            viewModel.loading.value = false
        }
    }

    val servers = MutableLiveData<List<VpnModel.Server>>()
    val loading = MutableLiveData<Boolean>()

    fun fetchServers() {
        viewModelScope.launch(ServerExceptionHandler(this)) {
            loading.value = true
            val model = ServerRepository.fetchServerList()
            loading.value = false
            // A null response or a null server list keeps the previously published servers.
            model?.let { response ->
                response.servers?.let {
                    servers.value = it
                }
            }
        }
    }

}
