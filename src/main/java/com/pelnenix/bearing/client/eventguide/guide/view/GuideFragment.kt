/*
 * Builds the guide screen's view: one TextView per card from GuideCardsManager.cards, then one
 * quick link per stored launch item, each opening that item's nx URL within this app. A
 * QuickLinksOffsetListener gets the fragment, the app bar content, the quick links, their toolbar,
 * the size specs, the shared icon layout params and the item list, and is attached to the app bar
 * so it runs whenever the bar's offset changes. The app bar fields live on the fragment, so they
 * outlast the view. onDestroyView detaches the listener; onDestroy cancels the coroutine scope the
 * fragment provides.
 */
package com.pelnenix.bearing.client.eventguide.guide.view

import android.content.res.Resources
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnenix.bearing.R
import com.pelnenix.bearing.client.eventguide.controller.viewmodel.StyledLaunchButtonViewModel
import com.pelnenix.bearing.client.model.LaunchItem
import com.pelnenix.bearing.client.navigation.access.IntentBuilder
import com.pelnenix.util.coroutines.Dispatchers
import com.pelnenix.view.StyledTintableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The guide screen: the selected event's cards below an app bar of quick links, which shrink as
 * the bar collapses until the quick links toolbar takes their place.
 */
class GuideFragment : Fragment(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the scope lasts
     * until onDestroy cancels it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    // The app bar state that QuickLinksOffsetListener keeps between offset changes.
    var appbarLastOffset: Int = 0
    var appBarLastScrolledDown: Boolean = false
    var appBarExpanded: Boolean = true

    /**
     * Kept so that onDestroyView can remove the listener from the same app bar it was added to.
     */
    private var appBar: AppBarLayout? = null
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * The quick links' expanded sizes and how much they shrink, in pixels.
     */
    class QuickLinksSpecs(resources: Resources) {
        val iconExpandedDimension = resources.getDimensionPixelSize(R.dimen.quick_link_icon_expanded)
        val textExpandedDimension = resources.getDimensionPixelSize(R.dimen.quick_link_text_expanded)
        val iconCollapseRange = resources.getDimensionPixelSize(R.dimen.quick_link_icon_collapse_range)
        val textCollapseRange = resources.getDimensionPixelSize(R.dimen.quick_link_text_collapse_range)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.nax_guide_layout, container, false)

        // Cards are added in the order GuideCardsManager.cards gives; each view takes its card's
        // id, so a card can later be found by that id, and its title is a string resource.
        val cards = view.findViewById<LinearLayout>(R.id.guide_cards)!!
        for (card in GuideCardsManager.cards) {
            // Inflated with attachToRoot false and added by hand, so the view gets the cards
            // container's layout params and can be cast to TextView.
            val cardView = inflater.inflate(R.layout.guide_card_base, cards, false) as TextView
            cardView.id = card.id
            cardView.setText(card.title)
            cards.addView(cardView)
        }

        val specs = QuickLinksSpecs(resources)
        // One square LayoutParams at the expanded icon size, set on every icon below and also
        // passed to QuickLinksOffsetListener.
        val iconLayoutParams = LinearLayout.LayoutParams(specs.iconExpandedDimension, specs.iconExpandedDimension)
        val quickLinks = view.findViewById<LinearLayout>(R.id.quick_links)!!
        val quickLinkItems = ArrayList<LinearLayout>()
        // LaunchItem.getAll reads launch_items from the database during view creation, in rowid
        // order, so quick links keep stored order.
        for (launchItem in LaunchItem.getAll()) {
            val item = inflater.inflate(R.layout.quick_link_item, quickLinks, false) as LinearLayout
            item.findViewById<TextView>(R.id.quick_link_title)!!.text = launchItem.displayName
            val icon = item.findViewById<StyledTintableImageView>(R.id.quick_link_icon)!!
            icon.layoutParams = iconLayoutParams
            val image = StyledLaunchButtonViewModel(launchItem)
            icon.setFallbackLoadable(image.getFallbackLoadable(inflater.context))
            icon.setImageSource(image.imageSource)
            // The click opens a view intent limited to this app's package, so the nx URL reaches
            // one of this app's activities.
            item.setOnClickListener {
                startActivity(IntentBuilder().buildBaseActivityIntentFromNxUrl(it.context, launchItem.nxUrl))
            }
            quickLinks.addView(item)
            // Keeps the items in a list of their own so that the offset listener reaches them
            // without going through the quickLinks children.
            quickLinkItems.add(item)
        }

        // The listener gets the fragment itself so it can read and write appbarLastOffset,
        // appBarLastScrolledDown and appBarExpanded.
        offsetListener = QuickLinksOffsetListener(this, view.findViewById<LinearLayout>(R.id.guide_app_bar_content)!!,
            quickLinks, view.findViewById<Toolbar>(R.id.quick_links_toolbar)!!, specs, iconLayoutParams, quickLinkItems)
        appBar = view.findViewById<AppBarLayout>(R.id.guide_app_bar)!!.apply { addOnOffsetChangedListener(offsetListener) }
        return view
    }

    override fun onDestroyView() {
        // Without this the app bar of the old view would keep calling a listener that holds views
        // of a destroyed hierarchy.
        appBar?.removeOnOffsetChangedListener(offsetListener)
        appBar = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels the scope's job, ending coroutines started in it; a cancelled job starts no new
        // ones, so this comes at the very end of the fragment's life.
        cancel()
        super.onDestroy()
    }
}
