/*
 * Renders one summary row inside a lazy grid item. The left side shows how many food items passed
 * filtering, with a small slot caption beside it. The right side shows a bolt icon beside an
 * "Express Rush" label. It is an extension on LazyGridItemScope, so it can only be called from a
 * grid item's content.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ElectricBolt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.EmeraldSecondary
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

@Composable
internal fun LazyGridItemScope.FoodResultsSummary(filteredFoodItems: List<FoodItem>) {
    // SpaceBetween pushes the count group to the start and the express group to the end, which
    // only works because fillMaxWidth gives the row spare width to share out.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bottom alignment lines up the baselines of the larger count text and the smaller
        // caption.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The count is just the list size, so an empty list reads "0 items" and a single item
            // reads "1 items".
            Text(
                text = "${filteredFoodItems.size} items",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = "for 12:30 slot",
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, screen readers skip the icon and read only the label
            // beside it.
            Icon(
                Icons.Default.ElectricBolt,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = EmeraldSecondary
            )
            Text(
                text = "Express Rush",
                style = MaterialTheme.typography.labelMedium.copy(
                    color = EmeraldDark,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
