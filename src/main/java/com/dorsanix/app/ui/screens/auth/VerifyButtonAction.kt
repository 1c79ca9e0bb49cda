/*
 * Sends the profile's name and academic year, plus eight form fields, to the verify callback in
 * one click.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

import com.dorsanix.app.data.model.StudentProfile

internal class VerifyButtonAction(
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
     * Values are read when clicked, so the latest edits are sent; since all ten parameters are
     * Strings, swapping two arguments would still compile, so this order must match the
     * callback's.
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
