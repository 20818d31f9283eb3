/*
 * Binds ShortcutEntity rows into the item_view_installedapp layout of a BaseQuickAdapter list. An
 * entry whose appName is "link" shows the bundled link drawable and takes its title from
 * packageName. Every other entry shows its own appIcon and appName. Both branches load through
 * Glide with a cross-fade and a centre-then-circle crop, and the check image's selected state
 * mirrors the entity's selected flag.
 */
package app.wifi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldetec.free.R;

import java.util.Objects;

import app.model.ShortcutEntity;

public final class InstalledAppAdapter extends BaseQuickAdapter {

  public InstalledAppAdapter() {
    super(R.layout.item_view_installedapp, null);
  }

  @Override public void convert(BaseViewHolder holder, Object item) {
    ShortcutEntity shortcutEntity = (ShortcutEntity) item;
    String title;
    // Objects.equals accepts a null appName, which simply goes to the app branch.
    if (Objects.equals(shortcutEntity.appName, "link")) {
      ImageView iv = (ImageView) holder.getView(R.id.app_icon);
      Glide.with(iv)
          .load((Object) R.drawable.ic_link)
          .transition(DrawableTransitionOptions.withCrossFade())
          .transform(new CenterCrop(), new CircleCrop()).into(iv);
      title = shortcutEntity.packageName;
    } else {
      ImageView iv = (ImageView) holder.getView(R.id.app_icon);
      Glide.with(iv)
          .load((Object) shortcutEntity.appIcon)
          .transition(DrawableTransitionOptions.withCrossFade())
          .transform(new CenterCrop(), new CircleCrop()).into(iv);
      title = shortcutEntity.appName;
    }
    holder.setText(R.id.app_name, title);
    ImageView checkIv = (ImageView) holder.getView(R.id.app_check);
    checkIv.setSelected(shortcutEntity.selected);
  }
}
