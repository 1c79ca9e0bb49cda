/*
 * Stores each Float passed in directly into the shared maxPriceFilter state, without clamping.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.runtime.MutableState

private class MaxPriceFilterChange(
    private val maxPriceFilter: MutableState<Float>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        maxPriceFilter.value = value
    }
}
