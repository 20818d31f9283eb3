/*
 * Orders shortcuts by appName, ignoring case; a null appName on either side throws.
 */
package app.ui.handlers;

import app.model.ShortcutEntity;

object ShortcutLabelComparator : Comparator<ShortcutEntity> {
    override fun compare(
        first: ShortcutEntity,
        second: ShortcutEntity
    ) =
        first.appName!!.compareTo(second.appName!!, ignoreCase = true)
}
