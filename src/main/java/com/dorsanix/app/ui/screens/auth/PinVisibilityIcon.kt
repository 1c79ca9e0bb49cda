/*
 * Draws a small muted eye icon that follows the shared PIN visibility flag.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.TextMuted

@Composable
internal fun PinVisibilityIcon(isPinVisible: MutableState<Boolean>) {
    // Reading isPinVisible.value here ties the icon to that state, so it redraws on each toggle;
    // while the PIN is shown, the crossed-out eye appears.
    Icon(
        imageVector = if (isPinVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = TextMuted,
    )
}
