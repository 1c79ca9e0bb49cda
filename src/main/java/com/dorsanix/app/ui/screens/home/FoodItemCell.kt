package com.dorsanix.app.ui.screens.home

import android.content.Context
import androidx.compose.runtime.Composable
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.components.FoodCard

/**
 * One cell of the Explore grid: a FoodCard whose heart, quick add and card taps go through the
 * home click handlers.
 */
@Composable
internal fun FoodItemCell(
    foodItem: FoodItem,
    wishlistIds: Set<String>,
    onWishlistToggle: (String) -> Unit,
    onAddToCart: (FoodItem) -> Unit,
    context: Context,
    onFoodClick: (FoodItem) -> Unit,
) {
    FoodCard(
        foodItem = foodItem,
        isWishlisted = foodItem.id in wishlistIds,
        onWishlistToggle = WishlistToggleClick(onWishlistToggle, foodItem),
        onAddToCart = AddToCartClick(onAddToCart, foodItem, context),
        onCardClick = FoodItemClick(onFoodClick, foodItem)
    )
}
