/*
 * Shows the demo panel body for the order in progress. With an order, it prints the order id, the
 * stage out of eight and two equal pill buttons that pass step-back and advance clicks to the
 * caller. With no order, it prints a hint instead. The composable keeps no state and only reads
 * the order passed in, so the stage shown changes only when the caller recomposes it with an
 * updated order.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

// ─────────────────────────────────────────────────────────────────────────────
//  Helper views
// ─────────────────────────────────────────────────────────────────────────────

@Composable
internal fun DemoActiveOrderContent(
    activeOrder: Order?,
    onStepBackOrderStatus: () -> Unit,
    onAdvanceOrderStatus: () -> Unit
) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null order selects the hint branch, which has no buttons, so neither callback can fire
        // without an order.
        if (activeOrder != null) {
            Text("Current Order: #${activeOrder.orderId}", style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
            // The total of 8 is a literal and is not read from the status values, so it must be
            // edited if stages are added or removed. For example, stepIndex 3 prints as "Stage
            // 3/8: " followed by the title.
            Text("Stage ${activeOrder.status.stepIndex}/8: ${activeOrder.status.title}", style = MaterialTheme.typography.titleMedium.copy(color = EmeraldDark, fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Each button has weight 1f, so the two split the row width left after the 10dp
                // gap evenly. A 999dp radius is more than half of any button height, so the ends
                // come out fully rounded.
                Button(onClick = onStepBackOrderStatus, modifier = Modifier.weight(1f), shape = RoundedCornerShape(999.dp), border = BorderStroke(1.dp, OutlineBorder), colors = ButtonDefaults.buttonColors(containerColor = SurfaceCard, contentColor = TextPrimary)) { Text("Step Back") }
                Button(onClick = onAdvanceOrderStatus, modifier = Modifier.weight(1f), shape = RoundedCornerShape(999.dp), colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)) { Text("Advance Stage") }
            }
        } else {
            Text(
                text = "No active order in flight. Place an order to test stage progression or review order history.",
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
            )
        }
    }
}
