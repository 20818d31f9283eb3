/*
 * Binds ShortcutEntity items into the item_view_shortcut layout, with two sentinel values of
 * appName. "add" shows the add drawable and the add_shortcut string. "link" shows the link
 * drawable and a title derived from the URL held in packageName. Any other value shows the app's
 * own icon and name.
 */
package app.wifi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldetec.free.R;

import java.util.Objects;

import app.model.ShortcutEntity;

public final class ShortcutAdapter extends BaseQuickAdapter {

  public ShortcutAdapter() {
    super(R.layout.item_view_shortcut, null);
  }

  @Override public void convert(BaseViewHolder holder, Object item) {
    ShortcutEntity shortcutEntity = (ShortcutEntity) item;
    String appName = shortcutEntity.appName;
    String title;
    if (Objects.equals(appName, "add")) {
      Glide.with(getContext()).load(R.drawable.ic_add).into((ImageView) holder.getView(R.id.app_icon));
      title = getContext().getString(R.string.add_shortcut);
    } else if (Objects.equals(appName, "link")) {
      Glide.with(getContext()).load(R.drawable.ic_link).into((ImageView) holder.getView(R.id.app_icon));
      String appUrl = shortcutEntity.packageName;
      // This check is needed because a switch on a null String throws NullPointerException. A null
      // URL goes straight to the else branch and leaves the title null.
      if (appUrl != null) {
        switch (appUrl) {
          case "https://www.tiktok.com/":
            title = "TikTok";
            break;
          case "https://www.facebook.com/":
            title = "Facebook";
            break;
          case "https://www.instagram.com/":
            title = "Instagram";
            break;
          case "https://twitter.com/":
            title = "Twitter";
            break;
          case "https://www.whatsapp.com/":
            title = "WhatsApp Messenger";
            break;
          default:
            title = shortcutEntity.packageName;
        }
      } else
        title = shortcutEntity.packageName;
    } else {
      // Real apps load their own icon with the ALL disk cache strategy; the sentinels use bundled
      // drawables.
      Glide.with(getContext()).asDrawable()
          .load(shortcutEntity.appIcon)
          .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
          .into((ImageView) holder.getView(R.id.app_icon));
      title = shortcutEntity.appName;
    }
    holder.setText(R.id.app_name, title);
  }
}
