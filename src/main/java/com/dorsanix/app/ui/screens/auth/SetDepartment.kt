/*
 * Callback that stores each department value it receives, with no filtering.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SetDepartment(
    private val department: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        department.value = value
    }
}
