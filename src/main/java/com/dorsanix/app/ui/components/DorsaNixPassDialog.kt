package com.dorsanix.app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dorsanix.app.ui.theme.SurfaceCard

/**
 * Dialog around [DorsaNixPassDialogContent]. The selection starts at the profile's current plan
 * ("Essential", "Pro", or blank without a pass) and is remembered while the dialog is shown.
 */
@Composable
fun DorsaNixPassDialog(
    currentPlan: String,
    onDismiss: () -> Unit,
    onActivate: (String) -> Unit
) {
    val selectedPlan = remember { mutableStateOf(currentPlan) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(28.dp),
            color = SurfaceCard
        ) {
            DorsaNixPassDialogContent(onActivate, onDismiss, selectedPlan).Content()
        }
    }
}
