/*
 * Closes the minimum-order dialog by clearing the shared flag that controls its visibility.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.MutableState

class MinOrderDialogDismiss(
    private val showMinOrderDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMinOrderDialog.value = false
    }
}
