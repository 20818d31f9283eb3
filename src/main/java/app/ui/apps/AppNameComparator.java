/*
 * Provides one shared comparator that orders ShortcutEntity objects by app name, ignoring case.
 */
package app.ui.apps;

import java.util.Comparator;

import app.model.ShortcutEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE = new AppNameComparator();

    /**
     * The raw Comparator casts both arguments, so anything that is not a ShortcutEntity throws
     * ClassCastException, and a null appName fails its checkNotNull.
     */
    public final int compare(Object obj, Object obj2) {
        ShortcutEntity shortcutEntity = (ShortcutEntity) obj;
        ShortcutEntity otherEntity = (ShortcutEntity) obj2;
        String str = shortcutEntity.appName;
        Intrinsics.checkNotNull(str);
        String str2 = otherEntity.appName;
        Intrinsics.checkNotNull(str2);
        return StringsKt.compareTo(str, str2, true);
    }
}
