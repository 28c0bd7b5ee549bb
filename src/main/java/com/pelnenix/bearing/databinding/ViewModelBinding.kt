package com.pelnenix.bearing.databinding

import android.databinding.DataBindingComponent
import android.view.View

/**
 * The binding of a layout whose one variable is its view model: setting it binds the views at the
 * next frame, or at once through executePendingBindings().
 */
abstract class ViewModelBinding<T>(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    private var viewModel: T? = null
    private var pending = false

    fun setViewModel(viewModel: T?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun invalidateAll() {
        pending = true
        requestRebind()
    }

    override fun hasPendingBindings() = pending

    override fun executeBindings() {
        // Cleared before binding, so a setViewModel made from inside bind marks the binding
        // pending again instead of being lost.
        pending = false
        // A null view model leaves the views as last bound.
        viewModel?.let { bind(it) }
    }

    protected abstract fun bind(viewModel: T)
}
