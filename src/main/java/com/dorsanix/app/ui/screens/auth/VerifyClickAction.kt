/*
 * On click, passes the form's current entries and two fixed profile fields to the verify callback.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

import com.dorsanix.app.data.model.StudentProfile

internal class VerifyClickAction(
    private val onVerifyClick: (String,String,String,String,String,String,String,String,String,String) -> Unit,
    private val profile: StudentProfile,
    private val email: MutableState<String>,
    private val rollNumber: MutableState<String>,
    private val department: MutableState<String>,
    private val semester: MutableState<String>,
    private val division: MutableState<String>,
    private val block: MutableState<String>,
    private val room: MutableState<String>,
    private val bench: MutableState<String>,
) : () -> Unit {
    /**
     * State is read only now, not at construction. Order is name, email, roll number, department,
     * academic year, semester, division, block, room, bench; the callback receives them by
     * position.
     */
    override fun invoke() {
        onVerifyClick(
            profile.name,
            email.value,
            rollNumber.value,
            department.value,
            profile.academicYear,
            semester.value,
            division.value,
            block.value,
            room.value,
            bench.value,
        )
    }
}
