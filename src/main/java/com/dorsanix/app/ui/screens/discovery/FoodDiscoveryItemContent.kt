/*
 * Draws one food card in a lazy grid by looking up the item at the given index. It wires the
 * card's wishlist, add-to-cart and click callbacks to per-item action objects built from the
 * constructor's lambdas. The heart state comes from whether the item's id is in wishlistIds.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.components.FoodCard
import com.dorsanix.app.ui.screens.home.FoodItemClick
import kotlinx.coroutines.CoroutineScope

internal class FoodDiscoveryItemContent(
    private val items: List<FoodItem>,
    private val wishlistIds: Set<String>,
    private val onWishlistToggle: (String) -> Unit,
    private val onAddToCart: (FoodItem) -> Unit,
    private val scope: CoroutineScope,
    private val toastMessage: MutableState<String?>,
    private val onFoodClick: (FoodItem) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // index must be within the bounds of items; an index outside them throws.
        val item = items[index]
        FoodCard(
            foodItem = item,
            isWishlisted = wishlistIds.contains(item.id),
            onWishlistToggle = WishlistToggleAction(onWishlistToggle, item),
            onAddToCart = AddToCartAction(onAddToCart, item, scope, toastMessage),
            onCardClick = FoodItemClick(onFoodClick, item)
        )
    }
}
