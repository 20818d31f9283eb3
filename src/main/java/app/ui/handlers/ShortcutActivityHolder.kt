/*
 * Holds a ShortcutActivity reference in a field and does nothing else.
 */
package app.ui.handlers;

import com.eldetec.free.ui.ShortcutActivity;

class ShortcutActivityHolder(
    @JvmField val activity: ShortcutActivity
)
