// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions), the part the Wi-Fi screens
// call; own code written from the callers.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** granted: the permissions held now; all: every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one of them was refused for good (the system will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
