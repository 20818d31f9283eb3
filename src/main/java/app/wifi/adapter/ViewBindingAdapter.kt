/*
 * Builds list row holders from a view binding type instead of a layout resource: row creation
 * finds the subclass's binding class reflectively, inflates it, and stores the binding on the
 * holder.
 */
package app.wifi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class ViewBindingAdapter<Data, Binding : ViewBinding> :
    BaseQuickAdapter<Data, ViewBindingAdapter.BindingViewHolder<Binding>>(0) {

    // Reads the Binding type argument of the subclass and inflates it through its static inflate method
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Binding> {
        // Requires the runtime class to extend this adapter directly with concrete type arguments;
        // index 1 is Binding.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        val classType = if (type is Class<*>) type else null
        val inflater = LayoutInflater.from(context)
        val binding = (if (ViewBinding::class.java.isAssignableFrom(classType!!)) {
            // attachToRoot is false so the list attaches the row view itself.
            classType.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false)
        } else {
            null
        })!! as Binding
        return BindingViewHolder<Binding>(binding.root).apply {
            this.viewBinding = binding
        }
    }


    class BindingViewHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {
        lateinit var viewBinding: VB
    }
}
