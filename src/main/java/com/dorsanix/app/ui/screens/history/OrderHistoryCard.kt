/*
 * Lays out one order as a bordered card. A header row holds the id and time on the left and a
 * status pill on the right, followed by the item summary, the total and two equal buttons. All
 * text comes straight from the Order; the only formatting is the item join and the whole-rupee
 * total. Each button's lambda passes the same order object the card was drawn from, so the caller
 * decides what tracking or reordering means.
 */
package com.dorsanix.app.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * One past order: id, time, status, its lines as "quantity× name", the total paid, and the Track
 * and Reorder buttons, which hand this order to the caller.
 */
@Composable
internal fun OrderHistoryCard(
    order: Order,
    onTrackOrder: (Order) -> Unit,
    onReorder: (Order) -> Unit
) {
    // The same 18.dp shape is used for clip and border, so the outline follows the clipped corners
    // and the card colour does not show past them.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .border(1.dp, OutlineBorder, RoundedCornerShape(18.dp)),
        color = SurfaceCard
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the id and time take the leftover width, so the status pill
                // keeps its natural size at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Order #${order.orderId}",
                        style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold)
                    )
                    // The timestamp is shown as the stored string; nothing here parses or
                    // reformats it.
                    Text(order.timestamp, style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                }
                // A 999.dp radius is clamped to half the pill's height, which gives round ends
                // whatever the length of the status text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(EmeraldContainer)
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Text(
                        order.status.title,
                        style = MaterialTheme.typography.labelSmall.copy(color = EmeraldDark, fontWeight = FontWeight.Bold)
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // Each line becomes quantity, ×, then name, joined by commas: 2 of Idli and 1 of
            // Coffee give "2× Idli, 1× Coffee". An order with no lines shows an empty text.
            Text(
                order.items.joinToString(", ") { "${it.quantity}× ${it.foodItem.name}" },
                style = MaterialTheme.typography.bodyMedium.copy(color = TextPrimary)
            )
            Spacer(Modifier.height(4.dp))
            // toInt drops any fractional part rather than rounding, so 149.99 shows as "Total
            // ₹149".
            Text(
                "Total ₹${order.totalAmount.toInt()}",
                style = MaterialTheme.typography.labelLarge.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold)
            )
            Spacer(Modifier.height(12.dp))
            // Both buttons take weight(1f), so they split the width equally after the 10.dp gap.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Button(
                    onClick = { onTrackOrder(order) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SurfaceContainerLow, contentColor = TextPrimary)
                ) {
                    Text("Track", fontWeight = FontWeight.Bold)
                }
                Button(
                    onClick = { onReorder(order) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
                ) {
                    Text("Reorder", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
