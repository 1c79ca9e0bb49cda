/*
 * Builds a no-argument click handler that passes the item to onAddToCart, then shows a short toast
 * naming it.
 */
package com.dorsanix.app.ui.screens.home

import android.content.Context
import android.widget.Toast
import com.dorsanix.app.data.model.FoodItem

internal fun AddToCartClick(
    onAddToCart: (FoodItem) -> Unit,
    item: FoodItem,
    context: Context,
): () -> Unit =
    {
        onAddToCart(item)
        Toast.makeText(context, "Added ${item.name} to tray", Toast.LENGTH_SHORT).show()
    }
