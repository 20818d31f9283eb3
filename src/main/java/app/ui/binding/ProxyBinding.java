/*
 * Inflates activity_proxy under a ConstraintLayout root and binds its allSelect image, recycler
 * view and toolbar. The inflate overloads look up five ids in order: allSelect, recyclerView,
 * title1, title2 and toolbar. They stop at the first one that is absent and throw an exception
 * naming it, so a returned binding comes from a layout holding all five.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

public final class ProxyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView allSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ProxyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allSelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which the cast below
    // needs. Adding it to parent by hand afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.activity_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.allSelect;
      ImageView allSelect = (ImageView) root.findViewById(id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) root.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) root.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout. Any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new ProxyBinding((ConstraintLayout) root, allSelect, recyclerView, title1, title2,
          toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
