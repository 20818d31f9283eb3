package app.ui.handlers;

import android.view.View;

import app.model.ShortcutEntity;

import com.eldetec.free.ui.AddLinkActivity;

class AddLinkClickListener(
    @JvmField val activity: AddLinkActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val link = activity.binding!!.editInput.text.toString()
        val entity = ShortcutEntity()
        entity.appName = "link"
        // The typed text goes into packageName unchecked, so an empty field still adds an entry
        // before the screen closes.
        entity.packageName = link
        entity.selected = true
        activity.viewModel.value.addShortcut(entity)
        activity.finish()
    }
}
