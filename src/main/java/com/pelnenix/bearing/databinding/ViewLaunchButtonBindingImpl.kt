/*
 * Copies a launch item's view model onto the StyledLaunchButton that is the layout's root. Text,
 * hint, tag and click listener are set directly, then the view model's loadImage fills the image.
 */
package com.pelnenix.bearing.databinding

import android.databinding.DataBindingComponent
import android.view.View
import com.pelnenix.bearing.client.eventguide.controller.viewmodel.StyledLaunchButtonViewModel
import com.pelnenix.view.StyledLaunchButton

/**
 * Binds a launch item's view model to the launch button that view_launch_button is.
 */
class ViewLaunchButtonBindingImpl(component: DataBindingComponent?, root: View) :
    ViewModelBinding<StyledLaunchButtonViewModel>(component, root) {

    override fun bind(viewModel: StyledLaunchButtonViewModel) {
        // The cast throws ClassCastException unless the layout's root view is a
        // StyledLaunchButton.
        val button = root as StyledLaunchButton
        button.text = viewModel.text
        button.hint = viewModel.hint
        button.tag = viewModel.tag
        button.setOnClickListener(viewModel.onClickListener)
        // The fallback image is built from the button's own context.
        StyledLaunchButtonViewModel.loadImage(button, viewModel.imageSource, viewModel.getFallbackLoadable(button.context))
    }
}
