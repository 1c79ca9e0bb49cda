/*
 * Lowers the shared quantity state by one when invoked, never taking it below one.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.runtime.MutableIntState

private class DecrementQuantity(private val quantity: MutableIntState) : () -> Unit {
    override fun invoke() {
        if (quantity.intValue > 1) quantity.intValue--
    }
}
