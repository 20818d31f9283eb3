package app.shortcut.vm;

import androidx.lifecycle.ViewModel;

import app.model.ShortcutDao;
import kotlin.jvm.internal.Reflection;

public final class WifiViewModel extends ViewModel implements o.b.c.d.a {
  /**
   * Building this model calls getAllShortcuts once and discards the result.
   */
  public WifiViewModel() {
    ((ShortcutDao) b().a.a().a(Reflection.getOrCreateKotlinClass(ShortcutDao.class), null, null)).getAllShortcuts();
  }

  @Override
  public o.b.c.a b(){
    return l.h.b.d.g.J();
  }
}
