/*
 * Holds the add-link screen's views: the toolbar, the field where the URL is typed and the button
 * that saves it. inflate always goes through bind, which finds each view below the root in the
 * order btn_save, edit_input, toolbar and throws on the first one missing. getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of activity_addlink: the URL field and its save button.
 */
public final class ActivityAddlinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAddlinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText editInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editInput = editInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root even when a parent is given, and bind
    // needs that root; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_addlink, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddlinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so the message after the block can name it.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddlinkBinding((LinearLayout) rootView, btnSave, editInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
