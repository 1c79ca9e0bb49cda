/*
 * Shows an icon button whose click flips the shared PIN visibility flag.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun PinVisibilityButton(isPinVisible: MutableState<Boolean>) {
    // remember keeps one toggle object across recompositions instead of building a new one.
    IconButton(onClick = remember { TogglePinVisibility(isPinVisible) }) {
        PinVisibilityIcon(isPinVisible)
    }
}
