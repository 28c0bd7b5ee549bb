package com.pelnenix.bearing.client.eventguide.guide.view

import com.pelnenix.bearing.R
import com.pelnenix.bearing.client.eventguide.guide.viewmodel.GuideCard

/**
 * Gives the guide card for a card id; a card with id -1 for an id it has no card for.
 */
object GuideCardsProvider {
    /**
     * Card view id to title string; only these nine ids give a real card.
     */
    private val titles = mapOf(
        R.id.build_schedule_card to R.string.build_schedule_card,
        R.id.happening_now_card to R.string.happening_now_card,
        R.id.up_next_card to R.string.up_next_card,
        R.id.recent_session_card to R.string.recent_session_card,
        R.id.event_survey_card to R.string.event_survey_card,
        R.id.notes_card to R.string.notes_card,
        R.id.featured_speakers_card to R.string.featured_speakers_card,
        R.id.featured_sessions_card to R.string.featured_sessions_card,
        R.id.featured_sponsors_card to R.string.featured_sponsors_card
    )

    /**
     * The unknown-id card has title 0, which is no resource id, so that title must not reach
     * setText.
     */
    operator fun get(id: Int): GuideCard = titles[id]?.let { GuideCard(id, it) } ?: GuideCard(-1, 0)
}
