/*
 * Closes the edit dialog by clearing the shared visibility flag, without any update or toast.
 */
package com.dorsanix.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Dialog dismiss handler
 */
internal class EditClassroomDialogDismiss(
    private val showEditClassroomDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showEditClassroomDialog.value = false
    }
}
