/*
 * Shows the payment-confirmation panel as a composable function object built from two state
 * holders supplied by its owner: a countdown integer and an animated progress fraction. Each
 * reading of the countdown chooses between a pending look and a done look, and a value of 1 or
 * less counts as done. Because both states are read during composition or drawing, the owner
 * drives the panel only by updating those holders.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

// ----------------------------------------------------------------------
// Payment verification animation content
// ----------------------------------------------------------------------
internal class CartPaymentContent(
    private val animatedProgress: State<Float>,
    private val paymentCountdown: MutableIntState
) : @Composable () -> Unit {
    /**
     * Reading paymentCountdown.intValue here subscribes this composition to it, so each change in
     * the countdown recomposes the panel.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The circle's fill and border follow the same threshold as the icon below, so the
            // badge switches colour and content at the same moment.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(if (paymentCountdown.intValue <= 1) EmeraldContainer else SurfaceContainerLow)
                    .border(2.dp, if (paymentCountdown.intValue <= 1) ElectricEmerald else ElectricEmerald.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // For example, a countdown of 3 or 2 shows the spinner, while 1, 0 or any negative
                // value shows the check mark, so the done look appears one tick before zero.
                if (paymentCountdown.intValue <= 1) {
                    Icon(Icons.Default.Check, null, modifier = Modifier.size(38.dp), tint = EmeraldDark)
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(46.dp), color = ElectricEmerald, strokeWidth = 3.5.dp)
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = if (paymentCountdown.intValue <= 1) "Payment Received & Accepted!" else "Confirming Student Payment...",
                style = MaterialTheme.typography.titleLarge.copy(color = TextPrimary, fontSize = 19.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            )
            Spacer(Modifier.height(4.dp))
            // While pending, the live count is inserted into the text, so a countdown of 3 reads
            // "(3 s)". Once the count reaches 1 or less, the fixed accepted message replaces it.
            Text(
                text = if (paymentCountdown.intValue <= 1) "Payment verified! Order accepted by Central Canteen." else "Securing student gateway transaction (${paymentCountdown.intValue} s)",
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted, fontSize = 12.sp, textAlign = TextAlign.Center)
            )
            Spacer(Modifier.height(18.dp))
            // Progress is passed as a lambda so the animated fraction is read when the bar draws,
            // not when this Column composes.
            LinearProgressIndicator(
                progress = { animatedProgress.value },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(999.dp)),
                color = ElectricEmerald, trackColor = SurfaceContainerLow
            )
            Spacer(Modifier.height(16.dp))
            Surface(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)), color = SurfaceContainerLow) {
                // The same MutableIntState instance is handed down, so the inner body works from
                // the same countdown as this panel.
                PaymentSurfaceBody(paymentCountdown)
            }
        }
    }
}
