/*
 * Shows one full-width row with a muted pin icon and a bold label naming the order's runner on the
 * left, and the order's pickup code on the right. The code sits inside a Surface that is clipped
 * and outlined with the same rounded shape. The code text itself is drawn by DeliveryPinText,
 * which receives the same Order.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material3.Icon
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
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

@Composable
internal fun DeliveryPinCard(order: Order) {
    // The outer row fills the width, and SpaceBetween pushes the label group to the start edge and
    // the code box to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row keeps the icon and label together with an 8dp gap, so SpaceBetween treats
        // them as one item.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription the icon is decorative, and the label text carries
            // the meaning for accessibility.
            Icon(Icons.Default.Pin, contentDescription = null, modifier = Modifier.size(20.dp), tint = TextMuted)
            Text(
                text = "Delivery PIN for ${order.runnerName}:",
                style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold),
            )
        }
        // clip and border both use a 10dp RoundedCornerShape, so the clipped fill and the outline
        // trace the same corners.
        Surface(
            color = SurfaceCard,
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .border(1.dp, OutlineBorder, RoundedCornerShape(10.dp)),
        ) {
            DeliveryPinText(order)
        }
    }
}
