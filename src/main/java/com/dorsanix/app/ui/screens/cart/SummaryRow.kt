/*
 * Lays out one label and value pair of the bill across the full width, with an optional emerald
 * pill beside the label.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.sp

import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * One bill line: the label, with the badge as a small pill after it when given, and the value at the
 * trailing edge.
 */
@Composable
internal fun SummaryRow(label: String, value: String, badge: String? = null) {
    // SpaceBetween with two children pushes the label group to the start and the value to the end.
    // Neither child is weighted, so each takes its measured width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row keeps the label and the badge together, 6 dp apart, and centres them
        // vertically because the badge text is smaller.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary))
            // A null badge draws nothing, while an empty string still draws a pill made only of
            // its padding.
            if (badge != null) {
                // Clip comes before background so the fill takes the pill shape, and the padding
                // after background sits inside the fill.
                Text(
                    text = badge,
                    modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(EmeraldContainer).padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall.copy(color = EmeraldDark, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
        // The value is drawn exactly as passed, so callers format amounts and currency themselves.
        Text(value, style = MaterialTheme.typography.bodyMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
    }
}
