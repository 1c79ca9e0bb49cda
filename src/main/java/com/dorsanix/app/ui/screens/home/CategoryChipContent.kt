/*
 * Draws the inside of a category chip as a composable function object: an icon, the category name
 * and a rounded pill holding the item count, laid out in one row. The single isSelected flag
 * switches the colors of all three together: icon tint, name and count all take SurfaceCard when
 * selected, and the badge background changes too.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BakeryDining
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.LocalCafe
import androidx.compose.material.icons.filled.LunchDining
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Implements a composable lambda type, so an instance can be passed wherever chip content is
 * expected. Category and selection are fixed private vals, so a change of selection needs a new
 * instance.
 */
internal class CategoryChipContent(
    private val category: Category,
    private val isSelected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The padding is inside the Row, so it adds space around the content rather than outside
        // the chip; 6dp spacing separates icon, name and badge.
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The icon is picked by matching category.id against fixed strings. The "all" branch
            // and any unknown id both fall back to Restaurant, so a new category id still gets an
            // icon.
            val catIcon: ImageVector = when (category.id) {
                "hot_meals" -> Icons.Default.LunchDining
                "bakery" -> Icons.Default.BakeryDining
                "snacks" -> Icons.Default.Fastfood
                "brews" -> Icons.Default.LocalCafe
                "all" -> Icons.Default.Restaurant
                else -> Icons.Default.Restaurant
            }
            // A null contentDescription marks the icon as decorative, leaving the name text beside
            // it to describe the chip.
            Icon(
                imageVector = catIcon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isSelected) SurfaceCard else EmeraldDark
            )
            // The name is bold labelMedium, and its color switches with isSelected in step with
            // the icon tint.
            Text(
                text = category.name,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (isSelected) SurfaceCard else TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            // Item count badge
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        if (isSelected) Color.White.copy(alpha = 0.2f) else SurfaceContainerLow
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // count is shown as it is, with no cap or shortening. A count like 1234 widens
                // the pill rather than being cut off.
                Text(
                    text = category.count.toString(),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = if (isSelected) SurfaceCard else TextMuted,
                        fontSize = 9.sp
                    )
                )
            }
        }
    }
}
