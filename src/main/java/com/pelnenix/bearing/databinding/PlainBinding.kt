/*
 * Provides data binding classes for layouts that bind no variables. PlainBinding passes zero local
 * fields to ViewDataBinding and answers every binding call with nothing to do, so a binding keeps
 * only its root view. Each named class below extends it unchanged with the same component and
 * root, giving each data-bound layout a binding class that adds nothing.
 */
package com.pelnenix.bearing.databinding

import android.databinding.DataBindingComponent
import android.databinding.ViewDataBinding
import android.view.View

/**
 * The binding of a data-bound layout that binds no variable: its root view and nothing else.
 */
open class PlainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * With zero local fields there is no observed field, so no change ever marks the binding
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * Returning false reports that the binding has no variable of that id, so setting one has no
     * effect.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    /**
     * Nothing to bind, so running pending bindings leaves the views as inflated.
     */
    override fun executeBindings() {}

    /**
     * No dirty flags exist to reset.
     */
    override fun invalidateAll() {}

    /**
     * Reports no pending work, so executePendingBindings has nothing to run.
     */
    override fun hasPendingBindings() = false
}

/**
 * Like the classes below, it takes the same component and root and adds no behavior of its own.
 */
class AppointmentDetailRowAttendeesBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class AttendeeChipLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class AttendeePickerLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class AttendeesListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class DialogEditCustomScheduleEventBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class EventCountdownLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class EventCountdownUnitBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class EventLockupLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
/**
 * Matches the guide_card_base layout whose TextViews GuideFragment inflates and fills itself.
 */
class GuideCardBaseBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardFeaturedSponsorsItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardPersonBaseBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardScheduleActionBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardScheduleBaseBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardSimpleHorizontalListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardSimpleTextActionContentBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardSimpleTextButtonContentBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardSimpleTextContentBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class GuideCardSimpleVerticalListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class InvitationsListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ListItemMyContactPendingContactBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class LoginPromptBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class MeListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class MoreListItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
/**
 * Matches nax_guide_layout; GuideFragment reaches its views with findViewById rather than through
 * this binding.
 */
class NaxGuideLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
/**
 * Matches quick_link_item, whose title and icon GuideFragment sets through findViewById.
 */
class QuickLinkItemBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class QuickLinksLayoutBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class SocialPostActivityBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class SocialPostPhotoFragmentBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ViewMeHeaderBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ViewPersonCarouselHorizontalBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
/**
 * Like the rest, a root view with no variables; setVariable on it returns false.
 */
class ViewPersonCarouselVerticalBindingImpl(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
