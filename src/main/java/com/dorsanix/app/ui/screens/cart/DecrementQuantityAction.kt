/*
 * A no-argument action that sends a delta of -1 for this item's food id to the quantity callback.
 */
package com.dorsanix.app.ui.screens.cart

import com.dorsanix.app.data.model.CartItem

internal class DecrementQuantityAction(
    private val onUpdateQuantity: (String, Int) -> Unit,
    private val item: CartItem
) : () -> Unit {
    override fun invoke() = onUpdateQuantity(item.foodItem.id, -1)
}
