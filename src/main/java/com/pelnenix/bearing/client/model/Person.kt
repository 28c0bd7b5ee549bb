package com.pelnenix.bearing.client.model

import com.pelnenix.bearing.client.util.FullName

/**
 * A person of the event, such as a speaker.
 */
class Person(
    val oid: String,
    private val firstName: String?,
    private val lastName: String?,
    val title: String?,
    val organization: String?,
    private val imageUrl: String?
) {
    class Asset(val assetUrl: String)

    /**
     * First and last name only; with both null or empty the result is the empty string.
     */
    fun displayName() = FullName(firstName, lastName, null, null).toString()

    // The person's main image, or null where there is none.
    fun imageMainAsset() = imageUrl?.let { Asset(it) }
}
