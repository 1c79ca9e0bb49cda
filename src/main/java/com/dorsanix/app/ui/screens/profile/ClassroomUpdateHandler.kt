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
    private val showEditClassroomDialogDelegate: MutableState<Boolean>
) : (String, String, String) -> Unit {
    override fun invoke(building: String, room: String, buildingName: String) {
        // Runs before the dialog closes; if it throws, the dialog stays open and no toast appears.
        onUpdateClassroom(building, room, buildingName)
        showEditClassroomDialogDelegate.value = false
        // Echoes the submitted arguments, not any stored result.
        Toast.makeText(
            context,
            "Classroom updated: $building, $room ($buildingName)",
            Toast.LENGTH_SHORT
        ).show()
    }
}
