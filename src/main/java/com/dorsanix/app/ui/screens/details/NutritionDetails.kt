/*
 * Draws a row of four equally wide tiles for calories, protein, fat and sodium, each showing the
 * item's value above its label.
 */
package com.dorsanix.app.ui.screens.details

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
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Four equal tiles with the item's calories, protein, fat and sodium, shown as the item gives them.
 */
@Composable
internal fun NutritionDetails(foodItem: FoodItem) {
    // spacedBy leaves three 8 dp gaps, and weight(1f) on each tile splits the remaining width
    // evenly among the four.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The list fixes the tile order. Each value is a string shown as the item holds it, so any
        // unit must already be part of that text.
        listOf(
            "Calories" to foodItem.calories,
            "Protein" to foodItem.protein,
            "Fat" to foodItem.fat,
            "Sodium" to foodItem.sodium
        ).forEach { (label, value) ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(SurfaceContainerLow)
                    .padding(vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The value is set in bold primary colour above the muted label, so the number is
                // read first.
                Text(
                    text = value,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelSmall.copy(color = TextMuted)
                )
            }
        }
    }
}
