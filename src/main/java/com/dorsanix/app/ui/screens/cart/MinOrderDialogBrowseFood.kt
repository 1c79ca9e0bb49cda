package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.MutableState

class MinOrderDialogBrowseFood(
    private val onBrowseFoodClick: () -> Unit,
    private val showMinOrderDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Clears the dialog flag first, then calls the browse navigation callback.
     */
    override fun invoke() {
        // Close the minimum order dialog
        showMinOrderDialog.value = false
        // Navigate to browse food
        onBrowseFoodClick()
    }
}
