package com.dorsanix.app.data.model

/**
 * count is stored as given and never derived from actual items.
 */
data class Category(
    val id: String,
    val name: String,
    val iconEmoji: String,
    val count: Int,
    val imageUrl: String = ""
)
