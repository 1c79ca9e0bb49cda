package com.dorsanix.app.data.model

/**
 * itemCount is stored as given and never derived from actual items.
 */
data class Category(
    val id: String,
    val name: String,
    val iconEmoji: String,
    val itemCount: Int,
    val imageUrl: String = ""
)
