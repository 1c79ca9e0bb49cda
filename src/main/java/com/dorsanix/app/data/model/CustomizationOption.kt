package com.dorsanix.app.data.model

/**
 * CartItem adds additionalPrice per unit, and a zero price shows no suffix.
 */
data class CustomizationOption(
    val id: String,
    val name: String,
    val additionalPrice: Double = 0.0,
    val isDefault: Boolean = false
)
