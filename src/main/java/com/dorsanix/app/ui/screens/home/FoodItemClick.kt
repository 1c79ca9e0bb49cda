/*
 * Wraps an item into a no-argument handler that forwards it to onFoodClick.
 */
package com.dorsanix.app.ui.screens.home

import com.dorsanix.app.data.model.FoodItem

internal fun FoodItemClick(
    onFoodClick: (FoodItem) -> Unit,
    item: FoodItem,
): () -> Unit = { onFoodClick(item) }
