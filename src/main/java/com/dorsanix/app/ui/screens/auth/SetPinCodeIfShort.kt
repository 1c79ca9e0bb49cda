package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SetPinCodeIfShort(
    private val pinCode: MutableState<String>,
) : (String) -> Unit {
    // Input longer than four characters is ignored.
    override fun invoke(value: String) {
        // A fifth character is dropped, so the stored PIN never exceeds four characters.
        if (value.length <= 4) pinCode.value = value
    }
}
