/*
 * Row type of the shortcuts table; Room maps each public field to a column except appIcon.
 */
package app.model;

import android.graphics.Bitmap;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A shortcut to an app (packageName is its package) or to a web page (appName "link",
 * packageName holds the URL). Stored ones are kept in Room; the installed-app scan builds unsaved
 * ones with their icon, which is never stored.
 */
@Entity(tableName = "shortcuts")
public class ShortcutEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String appName;
    public String packageName;
    public boolean selected;
    @Ignore
    public Bitmap appIcon;
}
