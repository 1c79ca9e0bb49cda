/*
 * Fills a Row with an emerald fast-forward icon, an 8 dp gap and a bold label whose text depends
 * on the order's status.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.ui.theme.ElectricEmerald

// Content of the button that advances the order to its next stage
@Composable
internal fun RowScope.OrderStageLabel(
    order: Order
) {
    // The icon is decorative; contentDescription is null, so accessibility services read only the
    // label.
    Icon(
        imageVector = Icons.Default.FastForward,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = ElectricEmerald
    )
    Spacer(modifier = Modifier.width(8.dp))
    // A DELIVERED order shows a repeat prompt; any other status shows its stepIndex over a fixed
    // total of 8, so a stepIndex of 3 reads "(3/8)".
    Text(
        text = if (order.status == OrderStatus.DELIVERED) "Order Delivered! (Click to Repeat)" else "Advance Order Stage -> (${order.status.stepIndex}/8)",
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp
    )
}
