/*
 * Holds the about screen's views as fields, so they are looked up only once. Both inflate
 * overloads end in bind, which finds every required view below the root and throws naming the
 * first one missing. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of activity_about.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView email;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView version, @NonNull TextView email) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.version = version;
    this.email = email;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout's own root and not the
    // parent. Attaching, when asked for, happens on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View root) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block skips the return and
    // leaves id on the view that was not found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = root.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = root.findViewById(id);
      if (email == null) {
        break missingId;
      }
      return new ActivityAboutBinding((LinearLayout) root, toolbar, version, email);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
