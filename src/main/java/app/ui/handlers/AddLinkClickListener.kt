package app.ui.handlers;

import android.view.View;

import app.model.ShortcutEntity;

import com.eldetec.free.ui.AddLinkActivity;

class AddLinkClickListener(
    @JvmField val activity: AddLinkActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val link = activity.binding!!.editInput.text.toString()
        // An empty or blank field adds nothing, and the screen stays open.
        if (link.isBlank()) return
        val entity = ShortcutEntity()
        entity.appName = "link"
        // The typed text goes into packageName.
        entity.packageName = link
        entity.selected = true
        activity.viewModel.value.addShortcut(entity)
        activity.finish()
    }
}
