/*
 * Describes a stored delivery spot by block code and room, with derived text for showing it.
 */
package com.dorsanix.app.data.model

data class SavedDropoff(
    val id: String,
    val label: String,
    val block: String, // e.g. "WAB", "ADM", "EAB"
    val room: String,
    val bench: String = "Door Pickup",
    val isDefault: Boolean = false
) {
    /**
     * Matches the code ignoring case; an unknown code such as "LIB" becomes "LIB Block".
     */
    val blockFullName: String
        get() = when (block.uppercase()) {
            "ADM" -> "Administrative Block"
            "WAB" -> "Western Academic Block"
            "EAB" -> "Eastern Academic Block"
            "SAB" -> "Southern Academic Block"
            else -> "$block Block"
        }

    /**
     * Uses the raw block code rather than blockFullName, and ignores bench.
     */
    val displayString: String
        get() = "$block, Room $room (Door Delivery)"
}
