/*
 * Describes one cart line whose prices are recomputed on every read. For example, a base of 100
 * with options of +20 and +0 at quantity 2 gives a unit price of 120 and a total of 240.
 */
package com.dorsanix.app.data.model

data class CartItem(
    val foodItem: FoodItem,
    val quantity: Int = 1,
    val specialInstruction: String = "",
    val selectedCustomizations: List<CustomizationOption> = emptyList()
) {
    val unitPrice: Double
        get() = foodItem.price + selectedCustomizations.sumOf { it.priceDelta }

    val totalPrice: Double
        get() = unitPrice * quantity

    /**
     * Positive deltas are shown truncated to whole rupees, so 15.9 appears as +₹15.
     */
    val customizationSummary: String
        get() = selectedCustomizations.joinToString(" • ") { opt ->
            if (opt.priceDelta > 0) "${opt.label} (+₹${opt.priceDelta.toInt()})"
            else opt.label
        }
}
