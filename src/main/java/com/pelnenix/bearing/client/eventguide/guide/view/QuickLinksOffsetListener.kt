package com.pelnenix.bearing.client.eventguide.guide.view

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnenix.bearing.R
import com.pelnenix.view.StyledTintableImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Resizes the quick links and shows or hides the quick links toolbar as the app bar is
 * collapsed or expanded.
 */
internal class QuickLinksOffsetListener constructor(
    val fragment: GuideFragment,
    val appBarContentLayout: Ref.ObjectRef<*>,
    val quickLinksLayout: Ref.ObjectRef<*>,
    val quickLinksToolbar: Ref.ObjectRef<*>,
    val quickLinksSpecs: Ref.ObjectRef<*>,
    val layoutParams: Ref.ObjectRef<*>,
    val collapsingQuickLinks: Ref.ObjectRef<*>
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Called when the [AppBarLayout]'s layout changes due to offset.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Work runs in the fragment's coroutine scope, so each offset change launches its own
        // short coroutine.
        fragment.launch(block = {
            if (appBarContentLayout.element == null) {
                return@launch
            }

            var offset: Int = -verticalOffset  // Convert it to a positive number.
            if (offset == fragment.appbarLastOffset) {
                // An unchanged offset needs no relayout.
                return@launch
            }

            var scrollingUpwards = fragment.appbarLastOffset < offset
            if ((fragment.appBarLastScrolledDown && (!scrollingUpwards)) || (!fragment.appBarLastScrolledDown && (scrollingUpwards))) {
                // The scroll direction changed: remember it and skip this offset.
                fragment.appBarLastScrolledDown = scrollingUpwards
                // The first offset after a direction change only records state and resizes
                // nothing, which filters jitter at the turning point.
                fragment.appbarLastOffset = offset
                return@launch
            }

            var startTransitionHeight = (appBarContentLayout.element as LinearLayout).height - (quickLinksLayout.element as LinearLayout).height
            var showHeaderHeight = (appBarContentLayout.element as LinearLayout).height - (quickLinksToolbar.element as Toolbar).height
            var heightToCollapse = (quickLinksLayout.element as LinearLayout).height - (quickLinksToolbar.element as Toolbar).height

            fragment.appbarLastOffset = offset
            if (offset >= showHeaderHeight) {
                // QuickLinks header has become visible
                (quickLinksToolbar.element as Toolbar).setVisibility(View.VISIBLE)
            }
            else {
                (quickLinksToolbar.element as Toolbar).setVisibility(View.INVISIBLE)
                // The showHeaderHeight check can't be true here, since that case was handled
                // above; effectively this is "not yet in the transition zone".
                if ((startTransitionHeight > offset) || (showHeaderHeight < offset)) {
                    // The expanded size is applied once per entry into this zone, not on every
                    // offset.
                    if (!fragment.appBarExpanded) {
                        fragment.appBarExpanded = true

                        (layoutParams.element as ViewGroup.MarginLayoutParams?)?.let {
                            it.height = (quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).iconExpandedDimension
                            // Icons stay square.
                            it.width = it.height
                            it.topMargin = 0
                        }

                        (collapsingQuickLinks.element as List<LinearLayout>?)?.let {
                            for (i in it) {
                                i.findViewById<StyledTintableImageView>(R.id.quick_link_icon)?.layoutParams = layoutParams.element as ViewGroup.MarginLayoutParams?
                                i.findViewById<TextView>(R.id.quick_link_title)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).textExpandedDimension.toFloat())
                            }
                        }
                    }
                }
                else {
                    // Cleared so the next return above the transition zone resets the icons to
                    // full size.
                    fragment.appBarExpanded = false

                    // Recalculated offset - but this takes the startTransitionHeight into account.
                    offset = offset.minus(startTransitionHeight)

                    // Icon and label shrink linearly with the scrolled part of heightToCollapse.
                    val iconSizeReduction: Int = Math.round((quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).iconCollapseRange * offset / heightToCollapse.toDouble()).toInt()
                    // Example: textCollapseRange 6, offset 20 px into a heightToCollapse of 40
                    // gives a reduction of round(3.0) = 3. If heightToCollapse is 0, the division
                    // gives Infinity or NaN.
                    val textSizeReduction: Int = Math.round((quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).textCollapseRange * offset / heightToCollapse.toDouble()).toInt()

                    (layoutParams.element as ViewGroup.MarginLayoutParams?)?.let {
                        it.height = (quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).iconExpandedDimension.minus(iconSizeReduction)
                        it.width = it.height
                        // The top margin tracks the scrolled part, so icons move down as the
                        // layout scrolls up.
                        it.topMargin = offset
                    }

                    (collapsingQuickLinks.element as List<LinearLayout>?)?.let {
                        for (i in it) {
                            // One shared layoutParams object is given to every icon, so all of
                            // them always share the same size.
                            i.findViewById<StyledTintableImageView>(R.id.quick_link_icon)?.layoutParams = layoutParams.element as ViewGroup.MarginLayoutParams?
                            i.findViewById<TextView>(R.id.quick_link_title)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (quickLinksSpecs.element as GuideFragment.QuickLinksSpecs).textExpandedDimension.minus(textSizeReduction).toFloat())
                        }
                    }
                }
            }
        })
    }
}
