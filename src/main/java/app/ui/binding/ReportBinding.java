/*
 * Inflates activity_report under a ConstraintLayout root and binds its ad container, server icon,
 * status, country and city views, upload and download text, rating bar, rate layout, two
 * LinearLayouts and the toolbar. The inflate overloads look up 18 child ids in a fixed order and
 * throw on the first absent one, naming its resource. A binding is therefore produced only for a
 * layout holding all 18.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;
import com.eldetec.free.view.KRatingBar;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup casts adView to FrameLayout, so the layout must declare it as a FrameLayout or
   * subclass. Otherwise inflate throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView downloadData;

  @NonNull
  public final LinearLayout llRepair;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final LinearLayout rateLayout;

  /**
   * The lookup casts to KRatingBar, so the ratingBar id must be declared on that view class or a
   * subclass.
   */
  @NonNull
  public final KRatingBar ratingBar;

  @NonNull
  public final TextView serverCity;

  @NonNull
  public final TextView serverCountry;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final ImageView serverStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView uploadData;

  /**
   * Takes the root plus 18 views in inflate's lookup order. Many neighbouring parameters share the
   * TextView, LinearLayout or ConstraintLayout type, so a swapped argument still compiles but
   * binds the wrong view.
   */
  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView downloadData, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout llRepair, @NonNull LinearLayout llWifi,
      @NonNull ConstraintLayout navTopLayout, @NonNull LinearLayout rateLayout,
      @NonNull KRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView serverCity, @NonNull TextView serverCountry, @NonNull ImageView serverIcon,
      @NonNull ImageView serverStatus, @NonNull TextView text, @NonNull Toolbar toolbar,
      @NonNull TextView tvDownload, @NonNull TextView tvUpload, @NonNull TextView uploadData) {
    this.rootView = rootView;
    this.adView = adView;
    this.downloadData = downloadData;
    this.llRepair = llRepair;
    this.llWifi = llWifi;
    this.rateLayout = rateLayout;
    this.ratingBar = ratingBar;
    this.serverCity = serverCity;
    this.serverCountry = serverCountry;
    this.serverIcon = serverIcon;
    this.serverStatus = serverStatus;
    this.toolbar = toolbar;
    this.uploadData = uploadData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, which
    // the cast below needs. Parent still supplies layout params, and attachToParent true requires
    // it to be non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = (FrameLayout) root.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.download_data;
      TextView downloadData = (TextView) root.findViewById(id);
      if (downloadData == null) {
        break missingId;
      }

      // layout, nav_top_layout, recyclerView, text, tv_download and tv_upload are required by
      // these checks like every stored view. Dropping one of them from the layout makes inflate
      // throw.
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) root.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_repair;
      LinearLayout llRepair = (LinearLayout) root.findViewById(id);
      if (llRepair == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = (LinearLayout) root.findViewById(id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.nav_top_layout;
      ConstraintLayout navTopLayout = (ConstraintLayout) root.findViewById(id);
      if (navTopLayout == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = (LinearLayout) root.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      KRatingBar ratingBar = (KRatingBar) root.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // findViewById searches only this root's hierarchy, so the same recyclerView id in other
      // layouts does not interfere.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.server_city;
      TextView serverCity = (TextView) root.findViewById(id);
      if (serverCity == null) {
        break missingId;
      }

      id = R.id.server_country;
      TextView serverCountry = (TextView) root.findViewById(id);
      if (serverCountry == null) {
        break missingId;
      }

      id = R.id.server_icon;
      ImageView serverIcon = (ImageView) root.findViewById(id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.server_status;
      ImageView serverStatus = (ImageView) root.findViewById(id);
      if (serverStatus == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) root.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) root.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = (TextView) root.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload_data;
      TextView uploadData = (TextView) root.findViewById(id);
      if (uploadData == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed. The root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ReportBinding((ConstraintLayout) root, adView, downloadData, layout, llRepair,
          llWifi, navTopLayout, rateLayout, ratingBar, recyclerView, serverCity, serverCountry,
          serverIcon, serverStatus, text, toolbar, tvDownload, tvUpload, uploadData);
    }
    // Example: if adView through rate_layout are found but ratingBar is not, id holds
    // R.id.ratingBar. The message names it, and recyclerView through upload_data are never
    // searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
