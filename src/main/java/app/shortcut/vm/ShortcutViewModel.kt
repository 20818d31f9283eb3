/*
 * The view model holds two shortcut lists: saved ones read from the DAO, and installed apps that
 * getInstalledApps posts into mutableShortcuts. Adds and deletes launch in viewModelScope, move
 * the DAO call to the IO dispatcher, and carry a handler that discards any exception.
 */
package app.shortcut.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ShortcutDao
import app.model.ShortcutEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ShortcutViewModel(
) : ViewModel(), KoinComponent {

    /**
     * Set only by getInstalledApps through postValue; its value stays null until that first runs.
     */
    val mutableShortcuts: MutableLiveData<List<ShortcutEntity>> =
        MutableLiveData<List<ShortcutEntity>>()

    /**
     * Fetched once, when the view model is built, and never reassigned.
     */
    val shortcuts: LiveData<List<ShortcutEntity>> = get<ShortcutDao>().getAllShortcuts()

    fun addShortcut(shortcut: ShortcutEntity) {
        // Because the handler is in the launch context, a DAO exception ends here rather than in
        // the thread's uncaught-exception handler.
        viewModelScope.launch(context = AddShortcutExceptionHandler()) {
            withContext(context = Dispatchers.IO) {
                get<ShortcutDao>().insert(shortcut)
            }
        }
    }

    fun deleteShortcut(id: Int) {
        viewModelScope.launch(context = DeleteShortcutExceptionHandler()) {
            withContext(context = Dispatchers.IO) {
                get<ShortcutDao>().deleteById(id)
            }
        }
    }

    class AddShortcutExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Leaves the exception unrecorded, so a failed insert shows no error.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // exceptions are deliberately ignored
        }
    }

    class DeleteShortcutExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // exceptions are deliberately ignored
        }
    }
}
