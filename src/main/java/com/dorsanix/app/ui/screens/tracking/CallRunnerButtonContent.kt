/*
 * Fills a row-scoped button with a 16 dp emerald call icon, a 6 dp gap and a bold 12 sp label
 * built from the first space-separated word of the runner's name, so "First Last" reads "Call
 * First" and a name without spaces is shown whole.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.ElectricEmerald

@Composable
fun RowScope.CallRunnerButtonContent(order: Order) {
    // Passing null as the content description marks the icon as decorative, leaving the text as
    // the spoken label.
    Icon(Icons.Default.Call, null, Modifier.size(16.dp), tint = ElectricEmerald)
    Spacer(Modifier.width(6.dp))
    // Only the runner's first name is shown on the button
    Text(
        "Call " + order.runnerName.split(" ").first(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}
