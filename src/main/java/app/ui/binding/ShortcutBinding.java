/*
 * Inflates activity_shortcut under a LinearLayout root and binds its recycler view, the rl_add_web
 * LinearLayout and the toolbar. The inflate overloads look up those three ids in order and throw
 * on the first absent one, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

public final class ShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlAddWeb;

  @NonNull
  public final Toolbar toolbar;

  public ShortcutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlAddWeb, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlAddWeb = rlAddWeb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root rather than parent,
    // which lets the LinearLayout cast succeed. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_add_web;
      LinearLayout rlAddWeb = (LinearLayout) root.findViewById(id);
      if (rlAddWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails with
      // ClassCastException.
      return new ShortcutBinding((LinearLayout) root, recyclerView, rlAddWeb, toolbar);
    }
    // Example: a layout lacking only rl_add_web yields a message naming rl_add_web, and toolbar is
    // never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
