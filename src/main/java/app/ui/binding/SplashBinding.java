/*
 * Inflates activity_splash under a ConstraintLayout root and binds its animation view. The inflate
 * overloads also require appName and logo and throw on the first absent id, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for animationView. Callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View animationView;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull View animationView,
      @NonNull TextView appName, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated root itself for the ConstraintLayout cast. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.animationView;
      // Unlike appName and logo, this lookup has no cast, so only absence, not view type, can make
      // it fail.
      View animationView = root.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = (TextView) root.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) root.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) root, animationView, appName, logo);
    }
    // Example: if animationView and appName are found but logo is not, the message names logo.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
