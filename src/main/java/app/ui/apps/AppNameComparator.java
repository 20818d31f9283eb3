package app.ui.apps;

import java.util.Comparator;

import app.model.ShortcutEntity;

import n.a0.e;
import n.v.c.j_2;

/**
 * Orders ShortcutEntity objects by appName. Both arguments must be ShortcutEntity, or the cast
 * throws ClassCastException.
 */
public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE = new AppNameComparator();

    public final int compare(Object obj, Object obj2) {
        ShortcutEntity shortcutEntity = (ShortcutEntity) obj;
        ShortcutEntity otherEntity = (ShortcutEntity) obj2;
        String str = shortcutEntity.appName;
        j_2.c(str);
        String str2 = otherEntity.appName;
        j_2.c(str2);
        return e.a(str, str2, true);
    }
}
