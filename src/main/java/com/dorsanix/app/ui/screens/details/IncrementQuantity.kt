/*
 * Raises the shared quantity state by one when invoked, stopping once it reaches ten.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.runtime.MutableIntState

private class IncrementQuantity(private val quantity: MutableIntState) : () -> Unit {
    override fun invoke() {
        if (quantity.intValue < 10) quantity.intValue++
    }
}
