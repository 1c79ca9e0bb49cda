/*
 * Closes the filter sheet by setting the shared showFilterSheet state to false each time it is
 * invoked.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.runtime.MutableState

private class FilterSheetDismissAction(
    private val showFilterSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFilterSheet.value = false
    }
}
