/*
 * Builds a click handler that marks the item as just added, runs the add callback, then clears the
 * mark 600 ms later in a coroutine on the given scope.
 */
package com.dorsanix.app.ui.components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
//  Helper views
// ─────────────────────────────────────────────────────────────────────────────

private fun FoodCardAddToCart(
    onAddToCart: () -> Unit,
    scope: CoroutineScope,
    isJustAdded: MutableState<Boolean>
): () -> Unit {
    return {
        isJustAdded.value = true
        onAddToCart()
        scope.launch {
            // If the scope is cancelled during this delay, the mark stays true.
            delay(600)
            isJustAdded.value = false
        }
    }
}
