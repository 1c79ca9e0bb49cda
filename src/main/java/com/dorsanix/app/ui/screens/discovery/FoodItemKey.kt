/*
 * Supplies each food item's id as its key in a lazy layout.
 */
package com.dorsanix.app.ui.screens.discovery

import com.dorsanix.app.data.model.FoodItem

internal object FoodItemKey : (FoodItem) -> Any {
  override fun invoke(it: FoodItem): Any {
    return it.id
  }
}
