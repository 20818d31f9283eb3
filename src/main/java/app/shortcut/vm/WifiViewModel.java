/*
 * On construction, gets the ShortcutDao from the global Koin container and calls getAllShortcuts,
 * discarding what it returns.
 */
package app.shortcut.vm;

import androidx.lifecycle.ViewModel;

import app.model.ShortcutDao;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class WifiViewModel extends ViewModel implements KoinComponent {
  public WifiViewModel() {
    ((ShortcutDao) getKoin().get(Reflection.getOrCreateKotlinClass(ShortcutDao.class), null, null)).getAllShortcuts();
  }

  @Override
  public Koin getKoin(){
    // Uses the process-wide Koin instance, so Koin must be started before this view model is
    // created.
    return GlobalContext.INSTANCE.get();
  }
}
