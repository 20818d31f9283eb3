/*
 * Holds one list row's views: the check mark, the icon and the name, under a LinearLayout root.
 * bind finds them in that order and throws naming the first absent one; getRoot returns rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of item_view_installedapp: one app (or link) row with its icon, name and check mark.
 */
public final class InstalledAppItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appCheck;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * appCheck and appIcon are both ImageViews, so swapping them still compiles and the mistake only
   * shows on screen.
   */
  public InstalledAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appCheck,
      @NonNull ImageView appIcon, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appCheck = appCheck;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A row built without a parent gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's own root; a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_view_installedapp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledAppItemBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup in progress, so the message after the block can name it.
    missingId: {
      id = R.id.app_check;
      ImageView appCheck = rootView.findViewById(id);
      if (appCheck == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      return new InstalledAppItemBinding((LinearLayout) rootView, appCheck, appIcon, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
