/*
 * Acts as a (block, room, bench) callback: it forwards the values, hides the edit dialog through
 * its shared state flag, then confirms with a short toast.
 */
package com.dorsanix.app.ui.screens.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Classroom update handler
 */
internal class ClassroomUpdateHandler(
    private val onUpdateClassroom: (String, String, String) -> Unit,
    private val context: Context,
    private val showEditClassroomDialog: MutableState<Boolean>
) : (String, String, String) -> Unit {
    override fun invoke(block: String, room: String, bench: String) {
        onUpdateClassroom(block, room, bench)
        // Runs after the forward, so the dialog stays open if the callback throws.
        showEditClassroomDialog.value = false
        Toast.makeText(
            context,
            "Classroom updated: $block, $room ($bench)",
            Toast.LENGTH_SHORT
        ).show()
    }
}
