/*
 * Reacts to each app bar offset change by scaling the quick link icons and titles and showing or
 * hiding a compact quick links toolbar. Each callback runs in a coroutine on the fragment and
 * compares the new offset with state the fragment keeps: appbarLastOffset, appBarLastScrolledDown
 * and appBarExpanded. It ignores repeated offsets and the first offset after a change of
 * direction. Near the top the links are restored to full size once, in the middle band they shrink
 * in proportion to the scroll, and past the header threshold the toolbar is shown. A single
 * layoutParams object is resized and assigned to every link icon.
 */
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
import kotlinx.coroutines.launch

/**
 * Resizes the quick links and shows or hides the quick links toolbar as the app bar is
 * collapsed or expanded.
 */
internal class QuickLinksOffsetListener(
    val fragment: GuideFragment,
    val appBarContentLayout: LinearLayout?,
    val quickLinksLayout: LinearLayout,
    val quickLinksToolbar: Toolbar,
    val quickLinksSpecs: GuideFragment.QuickLinksSpecs,
    val layoutParams: ViewGroup.MarginLayoutParams?,
    val collapsingQuickLinks: List<LinearLayout>?
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Called when the [AppBarLayout]'s layout changes due to offset.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Runs in the fragment's coroutine scope; the fragment fields read and written below carry
        // state from one callback to the next.
        fragment.launch {
            // Without the content layout there are no heights to measure against.
            if (appBarContentLayout == null) {
                return@launch
            }

            var offset: Int = -verticalOffset  // Convert it to a positive number.
            // An offset equal to the last one needs no change.
            if (offset == fragment.appbarLastOffset) {
                return@launch
            }

            // The offset grows as the bar collapses, so a larger value than last time means the
            // content is scrolling up.
            val scrollingUpwards = fragment.appbarLastOffset < offset
            if ((fragment.appBarLastScrolledDown && (!scrollingUpwards)) || (!fragment.appBarLastScrolledDown && (scrollingUpwards))) {
                // The scroll direction changed: remember it and skip this offset.
                fragment.appBarLastScrolledDown = scrollingUpwards
                fragment.appbarLastOffset = offset
                return@launch
            }

            // Example: content 600, quick links 200 and toolbar 56 give startTransitionHeight 400,
            // showHeaderHeight 544 and heightToCollapse 144.
            val startTransitionHeight = appBarContentLayout.height - quickLinksLayout.height
            val showHeaderHeight = appBarContentLayout.height - quickLinksToolbar.height
            val heightToCollapse = quickLinksLayout.height - quickLinksToolbar.height

            fragment.appbarLastOffset = offset
            // From showHeaderHeight upward only the toolbar is shown; the links keep whatever size
            // they had.
            if (offset >= showHeaderHeight) {
                // QuickLinks header has become visible
                quickLinksToolbar.setVisibility(View.VISIBLE)
            }
            else {
                quickLinksToolbar.setVisibility(View.INVISIBLE)
                // Offsets below startTransitionHeight take this branch and restore the links to
                // full size.
                if ((startTransitionHeight > offset) || (showHeaderHeight < offset)) {
                    // The appBarExpanded flag makes the reset run once per return to the top band
                    // rather than on every offset.
                    if (!fragment.appBarExpanded) {
                        fragment.appBarExpanded = true

                        layoutParams?.let {
                            it.height = quickLinksSpecs.iconExpandedDimension
                            it.width = it.height
                            it.topMargin = 0
                        }

                        collapsingQuickLinks?.let {
                            for (quickLink in it) {
                                // Every icon gets the same layoutParams object, so the size set
                                // above applies to all of them.
                                quickLink.findViewById<StyledTintableImageView>(R.id.quick_link_icon)?.layoutParams = layoutParams
                                quickLink.findViewById<TextView>(R.id.quick_link_title)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, quickLinksSpecs.textExpandedDimension.toFloat())
                            }
                        }
                    }
                }
                else {
                    // Clearing the flag lets the next offset in the top band reset the sizes
                    // again.
                    fragment.appBarExpanded = false

                    // Recalculated offset - but this takes the startTransitionHeight into account.
                    offset -= startTransitionHeight

                    // Icon and label shrink linearly with the scrolled part of heightToCollapse.
                    val iconSizeReduction: Int = Math.round(quickLinksSpecs.iconCollapseRange * offset / heightToCollapse.toDouble()).toInt()
                    // Continuing the example, offset 472 becomes 72, half of 144, so an icon range
                    // of 40 takes 20 px off the icon and a text range of 10 takes 5 px off the
                    // title.
                    val textSizeReduction: Int = Math.round(quickLinksSpecs.textCollapseRange * offset / heightToCollapse.toDouble()).toInt()

                    layoutParams?.let {
                        // Width always matches height, and topMargin follows the adjusted offset,
                        // pushing the icon down as the bar collapses.
                        it.height = quickLinksSpecs.iconExpandedDimension - iconSizeReduction
                        it.width = it.height
                        it.topMargin = offset
                    }

                    collapsingQuickLinks?.let {
                        for (quickLink in it) {
                            quickLink.findViewById<StyledTintableImageView>(R.id.quick_link_icon)?.layoutParams = layoutParams
                            // The title size is set in pixels, reduced from the expanded size by
                            // the same fraction as the icon.
                            quickLink.findViewById<TextView>(R.id.quick_link_title)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (quickLinksSpecs.textExpandedDimension - textSizeReduction).toFloat())
                        }
                    }
                }
            }
        }
    }
}
