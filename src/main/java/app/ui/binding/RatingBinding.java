package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;
import com.eldetec.free.view.KRatingBar;

/**
 * Views of dialog_rating; container is the star bar.
 */
public final class RatingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final KRatingBar container;

  public RatingBinding(@NonNull LinearLayout root, @NonNull KRatingBar container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static RatingBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.container;
      KRatingBar container = root.findViewById(id);
      if (container == null) {
        break missingId;
      }
      return new RatingBinding((LinearLayout) root, container);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
