/*
 * Inflates the activity_privacy layout and gives typed access to its agree text, close icon and
 * scroll view under a LinearLayout root. The static inflate methods are the checked way to build
 * one. They find each child by id and throw on the first one that is absent, so a binding they
 * return holds only non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ScrollView scrollView;

  public PrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeText,
      @NonNull ImageView closeIcon, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // but still return the inflated root rather than parent. The cast below needs that root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agreeText = (TextView) root.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) root.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) root.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new PrivacyBinding((LinearLayout) root, agreeText, closeIcon, scrollView);
    }
    // Example: if agree is found but closeIcon is not, id still holds R.id.closeIcon. The message
    // then names that resource, and scrollView is never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
