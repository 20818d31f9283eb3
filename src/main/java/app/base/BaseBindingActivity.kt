/*
 * Gives activities a view binding built by reflection from the subclass's type argument, then
 * shows it and lays the window out full screen. onCreate reads the type argument from the direct
 * generic superclass and calls that class's static inflate(LayoutInflater). Only when a binding
 * results does it set the content view, run setupViews and change the window flags, so subclasses
 * can use binding inside setupViews.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 基础 Activity 类，提供 ViewBinding 支持
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {
    
    @JvmField
    var binding: T? = null
    
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 使用反射获取 binding 类并初始化
        val inflater = layoutInflater
        // The concrete activity must extend this class directly with a type argument, or
        // genericSuperclass is a plain Class and this cast throws.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        // If the argument is a type variable or a parameterized type, the safe cast yields null
        // and the !! throws.
        val vbClass = (superClass.actualTypeArguments[0] as? Class<*>)!!
        
        binding = if (ViewBinding::class.java.isAssignableFrom(vbClass)) {
            // This is the inflate overload that takes only a LayoutInflater, and it is static, so
            // invoke gets a null receiver.
            val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, inflater) as T?
        } else {
            null
        }
        
        val current = binding
        if (current != null) {
            setContentView(current.root)
            
            // Runs after setContentView, so the views in binding are already attached.
            setupViews()
            
            // 全屏布局
            window.decorView.fitsSystemWindows = true
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
    
    /**
     * 子类实现具体的 UI 初始化逻辑
     */
    abstract fun setupViews()
}
