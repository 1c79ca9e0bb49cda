/*
 * Click callback that inverts the PIN flag, so each call switches shown and hidden.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class TogglePinVisibility(
    private val isPinVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPinVisible.value = !isPinVisible.value
    }
}
