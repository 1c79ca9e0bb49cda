/*
 * Shows the diet filters as a sideways-scrolling row of pills built from a fixed list of key and
 * label pairs. The caller owns the selection: this code only compares each key with
 * selectedDietFilter for styling and sends a tapped key back through DietFilterClick. A selected
 * value that matches none of the five keys leaves every pill unselected.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * The diet filter keys the view model understands, each with its pill label.
 */
private val DietFilterLabels = listOf(
    "all" to "All Diets",
    "veg" to "Veg",
    "protein" to "High Protein",
    "under_100" to "Under ₹100",
    "fast" to "Fast (≤2 min)"
)

/**
 * Row of diet pills; the one whose key equals selectedDietFilter is drawn selected, and a tap reports
 * its key through onDietFilterChange.
 */
@Composable
internal fun FoodDiscoveryDietChips(
    selectedDietFilter: String,
    onDietFilterChange: (String) -> Unit,
) {
    // LazyRow scrolls horizontally, so all five pills stay reachable on narrow screens.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The item key is the filter string, and these are distinct in the list. The label is
        // display text only.
        items(DietFilterLabels, key = { it.first }) { (key, label) ->
            val isSelected = key == selectedDietFilter
            // Selection switches fill and border together. Clip comes before clickable so the
            // ripple takes the pill shape, and the padding after clickable keeps the whole pill
            // tappable. Tapping the selected pill reports its key again.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(if (isSelected) EmeraldContainer else SurfaceCard)
                    .border(1.dp, if (isSelected) EmeraldDark else OutlineBorder, RoundedCornerShape(999.dp))
                    .clickable(onClick = DietFilterClick(onDietFilterChange, key))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                // The label colour follows the same selection test as the fill and border, so all
                // three change together.
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = if (isSelected) EmeraldDark else TextSecondary,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
