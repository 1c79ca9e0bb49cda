/*
 * Shows one status line driven by a shared countdown. While the count is above 1 it shows the
 * seconds left and a warning in secondary colour, and at 1 or below it switches to a green
 * confirmation.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Status line inside the payment dialog's grey surface. Like the rest of CartPaymentContent, a
 * countdown of 1 or lower counts as finished.
 */
@Composable
internal fun PaymentSurfaceBody(paymentCountdown: MutableIntState) {
    // With a count of 5 this reads "Awaiting gateway… 5 s" in TextSecondary, and at 1, 0 or below
    // it reads the secured text in EmeraldDark. Reading intValue here recomposes the line on every
    // tick.
    Text(
        text = if (paymentCountdown.intValue <= 1) "Transaction secured ✓" else "Awaiting gateway… ${paymentCountdown.intValue} s • Do not close the app",
        modifier = Modifier.padding(12.dp),
        style = MaterialTheme.typography.bodySmall.copy(
            color = if (paymentCountdown.intValue <= 1) EmeraldDark else TextSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}
