/*
 * An action that sets the shared minimum-order dialog flag to true; it only opens the dialog and
 * never resets the flag.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.MutableState

internal class ShowMinOrderDialogAction(
    private val showMinOrderDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMinOrderDialog.value = true
    }
}
