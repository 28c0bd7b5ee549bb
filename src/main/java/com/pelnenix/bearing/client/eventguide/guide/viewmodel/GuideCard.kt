package com.pelnenix.bearing.client.eventguide.guide.viewmodel

import android.support.annotation.StringRes

/**
 * A card of the guide: its view id, -1 for a card that cannot be had, and its title.
 */
class GuideCard(val id: Int, @StringRes val title: Int)
