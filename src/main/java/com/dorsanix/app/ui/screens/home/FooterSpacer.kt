package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Empty space at the end of the Explore grid.
 */
@Composable
internal fun FooterSpacer() {
    Spacer(modifier = Modifier.height(24.dp))
}
