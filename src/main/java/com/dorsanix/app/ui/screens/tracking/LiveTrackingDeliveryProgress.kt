/*
 * Renders an order's delivery progress section: a header row with a title on the left and the
 * stage count on the right, followed by the status timeline drawn from the same order status.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.components.StatusTimeline
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextPrimary

@Composable
fun LiveTrackingDeliveryProgress(order: Order) {
    Column(modifier = Modifier.padding(18.dp)) {
        // SpaceBetween pushes the title and stage label to opposite ends, and the 12 dp bottom
        // padding separates the header from the timeline.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Delivery Progress",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            // The stage number is read straight from stepIndex while the total of 8 is literal
            // text, so a stepIndex of 3 reads "Stage 3 of 8".
            Text(
                "Stage ${order.status.stepIndex} of 8",
                style = MaterialTheme.typography.labelMedium.copy(
                    color = EmeraldDark,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        StatusTimeline(order.status)
    }
}
