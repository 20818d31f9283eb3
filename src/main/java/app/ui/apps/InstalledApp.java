/*
 * Holds one installed app's package, name and icon, plus a mutable selection flag. Equality,
 * hashing and the string form all use every field.
 */
package app.ui.apps;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledApp {
    public final String appPackage;
    public final String appName;
    public final Drawable appIcon;
    public boolean selected;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledApp)) {
            return false;
        }
        InstalledApp installedApp = (InstalledApp) obj;
        if (!Intrinsics.areEqual(this.appPackage, installedApp.appPackage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, installedApp.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appIcon, installedApp.appIcon)) {
            return false;
        }
        // The selection flag is part of equality and hashing, so flipping it changes both. An
        // instance whose flag changes while it sits in a hash-based set or map becomes hard to
        // find there.
        return this.selected == installedApp.selected;
    }

    public int hashCode() {
        int packageHash = this.appPackage.hashCode() * 31;
        int nameHash = (packageHash + this.appName.hashCode()) * 31;
        int hashCode = (this.appIcon.hashCode() + nameHash) * 31;
        // Worked example: with package hash p, name hash n and icon hash d, the result is ((p*31 +
        // n)*31 + d)*31 plus 1 if selected, or 0 if not.
        int i = this.selected ? 1 : 0;
        return hashCode + (i != 0 ? 1 : i);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InstalledApp(appPackage=").append(this.appPackage).append(", appName=").append(this.appName).append(", appIcon=").append(this.appIcon).append(", selected=");
        builder.append(this.selected);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The constructor throws if the package, name or icon is null. Passing a mask that contains 8
     * overrides z, so a caller must clear that bit to create an unselected app.
     */
    public InstalledApp(String appPackage, String appName, Drawable appIcon, boolean z, int defaults) {
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appIcon, "appIcon");
        // Bit 8 of the mask means no selection was passed; it then defaults to true
        boolean isSelected = (defaults & 8) != 0 ? true : z;
        this.appPackage = appPackage;
        this.appName = appName;
        this.appIcon = appIcon;
        this.selected = isSelected;
    }
}
