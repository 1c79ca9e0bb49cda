package com.dorsanix.app.ui.screens.discovery

import androidx.compose.runtime.MutableState
import com.dorsanix.app.data.model.FoodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// State readers and writers for the discovery screen's filter and toast values, and the
// helper that shows a toast message for two seconds before clearing it.

private fun readToastMessage(state: MutableState<String?>) = state.value

/**
 * Writing a MutableState value makes composables that read it recompose.
 */
private fun writeToastMessage(state: MutableState<String?>, value: String?) { state.value = value }

/** Brief feedback toast, cleared after two seconds. */
private fun showToast(scope: CoroutineScope, toastState: MutableState<String?>, msg: String) {
    // Set synchronously so the message appears at once, not after the coroutine starts.
    writeToastMessage(toastState, msg)
    // Clears to null after 2000 ms unless a later call has replaced the message, so an earlier
    // call's timer leaves a newer message up. If the scope is cancelled during the delay, the
    // message stays set.
    scope.launch { delay(2000); if (readToastMessage(toastState) == msg) writeToastMessage(toastState, null) }
}

private fun readShowFilterSheet(state: MutableState<Boolean>) = state.value

private fun writeShowFilterSheet(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readMaxPriceFilter(state: MutableState<Float>) = state.value

private fun writeMaxPriceFilter(state: MutableState<Float>, value: Float) { state.value = value }

private fun readMaxPrepTimeFilter(state: MutableState<Float>) = state.value

private fun writeMaxPrepTimeFilter(state: MutableState<Float>, value: Float) { state.value = value }

private fun readIsPureVegOnly(state: MutableState<Boolean>) = state.value

private fun writeIsPureVegOnly(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readIsHalalOnly(state: MutableState<Boolean>) = state.value

private fun writeIsHalalOnly(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readIsHighProteinOnly(state: MutableState<Boolean>) = state.value

private fun writeIsHighProteinOnly(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Quick add from a search card: reports the item, then shows the "added" bar with View cart for two
 * seconds.
 */
internal fun AddToCartAction(
    onAddToCart: (FoodItem) -> Unit,
    item: FoodItem,
    scope: CoroutineScope,
    toastMessage: MutableState<String?>,
): () -> Unit =
    {
        onAddToCart(item)
        showToast(scope, toastMessage, "Added ${item.name} to tray")
    }
