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
 * Views of item_server, one row of the server list.
 */
public final class ServerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fastestServerName;

  @NonNull
  public final LinearLayout serverLayout;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView serverDelay;

  @NonNull
  public final ImageView serverCheck;

  public ServerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fastestServerName,
      @NonNull LinearLayout serverLayout, @NonNull ImageView serverIcon, @NonNull TextView serverName,
      @NonNull TextView serverDelay, @NonNull ImageView serverCheck) {
    this.rootView = rootView;
    this.fastestServerName = fastestServerName;
    this.serverLayout = serverLayout;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
    this.serverDelay = serverDelay;
    this.serverCheck = serverCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static ServerItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.fastestServerName;
      TextView fastestServerName = root.findViewById(id);
      if (fastestServerName == null) {
        break missingId;
      }

      id = R.id.serverLayout;
      LinearLayout serverLayout = root.findViewById(id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.serverIcon;
      ImageView serverIcon = root.findViewById(id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = root.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.serverDelay;
      TextView serverDelay = root.findViewById(id);
      if (serverDelay == null) {
        break missingId;
      }

      id = R.id.serverCheck;
      ImageView serverCheck = root.findViewById(id);
      if (serverCheck == null) {
        break missingId;
      }

      return new ServerItemBinding((LinearLayout) root, fastestServerName, serverLayout, serverIcon,
          serverName, serverDelay, serverCheck);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
