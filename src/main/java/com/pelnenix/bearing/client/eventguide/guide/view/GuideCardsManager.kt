/*
 * Chooses the guide cards to show from the selected event's phase: before start, during, or after
 * the end. The cards getter picks the list for that phase, drops entries whose id is -1 and
 * returns a new mutable list. Each phase list is rebuilt on every read by looking cards up in
 * GuideCardsProvider by view id.
 */
package com.pelnenix.bearing.client.eventguide.guide.view

import com.pelnenix.bearing.R
import com.pelnenix.bearing.client.eventguide.guide.viewmodel.GuideCard
import com.pelnenix.bearing.client.model.Event

/*
 * Composes and returns list of guide cards to display according to the current event state
 */
object GuideCardsManager {
    // List of available cards for display
    val cards: MutableList<GuideCard>
        get() {
            // With no selected event, the getter returns an empty list instead of null.
            val event = Event.getSelectedEvent() ?: return ArrayList()
            // hasEnded is tested first, so an event that has both started and ended gets the after
            // cards.
            val availableCards = when {
                event.hasEnded() -> afterCards
                event.hasStarted() -> duringCards
                else -> beforeCards
            }

            // Cards with id -1 are dropped; for example, if the survey card has id -1 during the
            // event, seven of the eight cards remain.
            val availableCardsFiltered = availableCards.filter { it.id != -1 }
            // Returns a fresh copy each time, so callers may change it without affecting later
            // reads.
            return availableCardsFiltered.toMutableList()
        }

    // Cards for event before start
    private val beforeCards: List<GuideCard>
        get() = listOf(
            GuideCardsProvider[R.id.build_schedule_card],
            GuideCardsProvider[R.id.happening_now_card],
            GuideCardsProvider[R.id.up_next_card],
            GuideCardsProvider[R.id.recent_session_card],
            GuideCardsProvider[R.id.featured_speakers_card],
            GuideCardsProvider[R.id.featured_sessions_card],
            GuideCardsProvider[R.id.featured_sponsors_card]
        )

    // Cards for during event
    private val duringCards: List<GuideCard>
        get() = listOf(
            GuideCardsProvider[R.id.build_schedule_card],
            GuideCardsProvider[R.id.happening_now_card],
            GuideCardsProvider[R.id.up_next_card],
            GuideCardsProvider[R.id.recent_session_card],
            GuideCardsProvider[R.id.event_survey_card],
            GuideCardsProvider[R.id.featured_speakers_card],
            GuideCardsProvider[R.id.featured_sessions_card],
            GuideCardsProvider[R.id.featured_sponsors_card]
        )

    // Cards for event after ending
    private val afterCards: List<GuideCard>
        get() = listOf(
            GuideCardsProvider[R.id.happening_now_card],
            GuideCardsProvider[R.id.up_next_card],
            GuideCardsProvider[R.id.recent_session_card],
            GuideCardsProvider[R.id.event_survey_card],
            GuideCardsProvider[R.id.notes_card],
            GuideCardsProvider[R.id.featured_speakers_card],
            GuideCardsProvider[R.id.featured_sessions_card],
            GuideCardsProvider[R.id.featured_sponsors_card]
        )
}
