/*
 * Draws the order's securePickupCode as large, extra-bold text in the primary colour, for the
 * bordered box in DeliveryPinCard.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.ObsidianPrimary

@Composable
internal fun DeliveryPinText(order: Order) {
    // A 4sp letter spacing keeps each character distinct, and the padding keeps the code away from
    // the box's border.
    Text(
        text = order.securePickupCode,
        style = MaterialTheme.typography.headlineMedium.copy(
            color = ObsidianPrimary,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 4.sp,
        ),
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)
    )
}
