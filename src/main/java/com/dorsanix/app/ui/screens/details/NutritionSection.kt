/*
 * Draws a nutrition panel for one food item. A header row holds an icon, a title and a View/Hide
 * label, and the item's details appear below it only while the shared showNutrition flag is true.
 * This composable reads that flag but never writes it, so the label and the details change only
 * when the caller flips it.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.ui.theme.EmeraldSecondary
import com.dorsanix.app.ui.theme.TextPrimary

@Composable
internal fun NutritionSection(
    showNutrition: MutableState<Boolean>,
    foodItem: FoodItem
) {
    Column(modifier = Modifier.padding(14.dp)) {
        // SpaceBetween pushes the icon-and-title group to the left edge and the label to the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Filled.Restaurant, null, modifier = Modifier.size(18.dp), tint = EmeraldSecondary)
                Text("Nutritional Details", style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
            }
            // The label mirrors the flag: false shows View and true shows Hide, matching whether
            // the details below are visible.
            Text(
                if (showNutrition.value) "Hide" else "View",
                style = MaterialTheme.typography.labelMedium.copy(color = EmeraldSecondary, fontWeight = FontWeight.Bold)
            )
        }

        // AnimatedVisibility animates the details in and out as the flag changes, and
        // NutritionDetails stays composed until the exit animation finishes.
        AnimatedVisibility(showNutrition.value) {
            NutritionDetails(foodItem)
        }
    }
}
