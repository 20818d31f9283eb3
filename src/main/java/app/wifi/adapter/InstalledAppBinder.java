package app.wifi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.apps.InstalledApp;
import app.ui.binding.InstalledAppItemBinding;

/**
 * Binds InstalledApp items; the holder must be a BindingViewHolder carrying
 * InstalledAppItemBinding.
 */
public final class InstalledAppBinder extends ViewBindingAdapter {
  @Override public void convert(BaseViewHolder holder, Object item) {
    BindingViewHolder<InstalledAppItemBinding> vh = (BindingViewHolder) holder;
    InstalledApp installedApp = (InstalledApp) item;
    ImageView iv = vh.getViewBinding().appIcon;
    // CenterCrop runs before CircleCrop, so non-square icons fill the circle.
    Glide.with(iv)
        .load((Object) installedApp.appIcon)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(new CenterCrop(), new CircleCrop()).into(iv);
    vh.getViewBinding().appName.setText(installedApp.appName);
    // Check state is set on every bind, so recycled rows never keep a stale selection.
    vh.getViewBinding().appCheck.setSelected(installedApp.selected);
  }
}
