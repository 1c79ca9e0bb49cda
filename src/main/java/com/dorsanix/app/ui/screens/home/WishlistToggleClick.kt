/*
 * Builds a no-argument handler that passes the item's id to onWishlistToggle.
 */
package com.dorsanix.app.ui.screens.home

import com.dorsanix.app.data.model.FoodItem

internal fun WishlistToggleClick(
    onWishlistToggle: (String) -> Unit,
    item: FoodItem,
): () -> Unit = { onWishlistToggle(item.id) }
