/*
 * Maps a food item to its id, for use as an item key.
 */
package com.dorsanix.app.ui.screens.home

import com.dorsanix.app.data.model.FoodItem

internal val FoodItemKey: (FoodItem) -> Any = { it.id }
