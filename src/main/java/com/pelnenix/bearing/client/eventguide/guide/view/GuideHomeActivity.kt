/*
 * The launcher activity: it places a GuideFragment, tagged "guide", in its container.
 */
package com.pelnenix.bearing.client.eventguide.guide.view

import android.os.Bundle
import com.pelnenix.bearing.R
import com.pelnenix.bearing.widget.GuideActivity

/**
 * The launcher activity: the guide of the selected event.
 */
class GuideHomeActivity : GuideActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the saved GuideFragment, so placing
        // another here would add a second one.
        if (savedInstanceState == null) {
            exchangeFragmentByTag(GuideFragment(), "guide", R.id.container)
        }
    }
}
