package com.dorsanix.app.data.model

/**
 * CartItem adds priceDelta per unit, and a zero price shows no suffix.
 */
data class CustomizationOption(
    val id: String,
    val label: String,
    val priceDelta: Double = 0.0,
    val isDefault: Boolean = false
)
