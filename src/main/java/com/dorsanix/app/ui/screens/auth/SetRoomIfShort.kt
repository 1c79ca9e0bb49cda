package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SetRoomIfShort(
    private val room: MutableState<String>,
) : (String) -> Unit {
    // Input longer than four characters is ignored.
    override fun invoke(value: String) {
        // A rejected edit keeps the earlier value, so typing "12345" never replaces "1234".
        if (value.length <= 4) room.value = value
    }
}
