package app.wifi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.eldetec.free.R;

import java.util.Objects;

import app.model.ShortcutEntity;
import app.ui.binding.InstalledAppItemBinding;

/**
 * Binds ShortcutEntity items (installed apps and link shortcuts) to InstalledAppItemBinding rows;
 * "link" entries show a link icon and use packageName, which holds the URL, as the title.
 */
public final class InstalledAppBinder extends ViewBindingAdapter<ShortcutEntity, InstalledAppItemBinding> {
  @Override public void convert(BindingViewHolder<InstalledAppItemBinding> holder, ShortcutEntity item) {
    BindingViewHolder<InstalledAppItemBinding> vh = (BindingViewHolder) holder;
    ShortcutEntity installedApp = item;
    boolean link = Objects.equals(installedApp.appName, "link");
    ImageView iv = vh.getViewBinding().appIcon;
    // CenterCrop runs before CircleCrop, so non-square icons fill the circle.
    Glide.with(iv)
        .load(link ? (Object) R.drawable.ic_link : installedApp.appIcon)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(new CenterCrop(), new CircleCrop()).into(iv);
    vh.getViewBinding().appName.setText(link ? installedApp.packageName : installedApp.appName);
    // Check state is set on every bind, so recycled rows never keep a stale selection.
    vh.getViewBinding().appCheck.setSelected(installedApp.selected);
  }
}
