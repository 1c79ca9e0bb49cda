/*
 * Draws a full-width cart bar with a small emerald dot and the current toast message on the left,
 * and a "View cart" label on the right that calls onViewCartClick when tapped. The message comes
 * from the shared toastMessage state. Because Content reads that state while composing, any code
 * that writes toastMessage causes the bar to recompose with the new text. The class holds no state
 * of its own: it only reads toastMessage and forwards taps to the callback it was built with.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.SurfaceCard

internal class FoodDiscoveryCartBarContent(
    private val onViewCartClick: () -> Unit,
    private val toastMessage: MutableState<String?>,
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the message row take only the width left after the unweighted "View
            // cart" label is measured, so the label keeps its full width when the message is long.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(ElectricEmerald),
                )
                // A null toastMessage shows as empty text rather than throwing, so the dot still
                // renders beside a blank label.
                Text(
                    text = toastMessage.value.orEmpty(),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = SurfaceCard,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            // Only this label is clickable, so taps on the dot or the message do nothing.
            Text(
                text = "View cart \u2192",
                modifier = Modifier.clickable(onClick = onViewCartClick),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = ElectricEmerald,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
}
