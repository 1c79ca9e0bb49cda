/*
 * Binds one food item to a wishlist callback as a no-argument handler that passes the item's id.
 */
package com.dorsanix.app.ui.screens.discovery

import com.dorsanix.app.data.model.FoodItem

internal class WishlistToggleAction(
  private val onWishlistToggle: (String) -> Unit,
  private val item: FoodItem,
) : () -> Unit {
  override fun invoke() {
    onWishlistToggle(item.id)
  }
}
