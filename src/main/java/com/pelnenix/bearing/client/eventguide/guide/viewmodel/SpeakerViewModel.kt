package com.pelnenix.bearing.client.eventguide.guide.viewmodel

import android.net.Uri
import android.view.View

import com.pelnenix.bearing.client.eventguide.guide.util.ItemsRandomizer
import com.pelnenix.bearing.client.model.Person
import com.pelnenix.bearing.client.navigation.access.IntentBuilder

/**
 * Sorting uses case-sensitive String.compareTo on displayName, so uppercase names come before
 * lowercase ones and ties are possible.
 */
class SpeakerViewModel(person: Person) : ItemsRandomizer.Identifiable, Comparable<SpeakerViewModel> {
    private val oid: String = person.oid
    val imageUrl = person.imageMainAsset()?.assetUrl
    val displayName: String = person.displayName()

    private val title = person.title
    private val organization = person.organization

    /**
     * oid is the identity ItemsRandomizer uses for this speaker.
     */
    override fun getId() = oid

    override fun compareTo(other: SpeakerViewModel): Int {
        return this.displayName.compareTo(other.displayName)
    }

    fun navigateToDetailPage(view: View) {
        // appendQueryParameter encodes oid, so reserved characters in it cannot break the detail
        // URL.
        val uriBuilder = Uri.parse("nx://detail").buildUpon()
                .appendQueryParameter("tableName", "people")
                .appendQueryParameter("oid", oid)
        val intent = IntentBuilder().buildBaseActivityIntentFromNxUrl(view.context, uriBuilder.toString())
        view.context.startActivity(intent)
    }

    fun getDescription(): String {
        // If title and organization exist, delimit via comma
        // If title or organization exist separately, display without a comma
        // If title and organization do not exist, do not display anything
        return listOf(title, organization)
                .filter { !it.isNullOrEmpty() }
                .joinToString(", ")
    }
}
