/*
 * Renders an order's line items as a vertical list of rounded cards, followed by one row showing
 * the payment method and delivery fee. The panel holds one Order given at construction and reads
 * its items, paymentMethod and deliveryFee on each composition. Content is a member extension on
 * AnimatedVisibilityScope, so callers need both a panel in scope and such a receiver, for example
 * inside an AnimatedVisibility content lambda.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/** Line items + payment summary for order tracking. */
class OrderItemsPanel(
    val order: Order,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Both the item cards and the payment row are children of this Column, so spacedBy(8.dp)
        // also puts 8 dp between the last card and the payment row.
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards follow the order of order.items; an empty list leaves only the payment row.
            for (item in order.items) {
                // Clip comes before background so the fill takes the rounded shape, and padding
                // comes after it so the text is inset inside the fill; SpaceBetween pushes the
                // name column left and the price right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(SurfaceContainerLow)
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            item.foodItem.name,
                            style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold),
                        )
                        // The quantity and subtitle are joined with a bullet, with no check for a
                        // blank subtitle.
                        Text(
                            "Qty: ${item.quantity} • ${item.foodItem.subtitle}",
                            style = MaterialTheme.typography.bodySmall.copy(color = TextMuted),
                        )
                    }
                    // The line total (options included) passes through toInt, so any fraction
                    // is dropped rather than rounded: 49.5 × 3 = 148.5 shows as ₹148.
                    Text(
                        "₹${item.totalPrice.toInt()}",
                        style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold),
                    )
                }
            }
            // Top alignment keeps both texts starting on the same line if either one wraps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // paymentMethod is inserted through string interpolation, so its toString form is
                // what the user sees.
                Text("Paid via ${order.paymentMethod}", style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                // The fee is the order's own (0 on Pro), and is not added to any of the
                // line totals above.
                Text("Delivery Fee: ₹${order.deliveryFee.toInt()}", style = MaterialTheme.typography.bodySmall.copy(color = EmeraldDark))
            }
        }
    }
}
