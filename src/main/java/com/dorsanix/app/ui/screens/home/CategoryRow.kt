/*
 * Renders the category pills as a lazy horizontal row, so only pills near the visible area are
 * composed. Selection is just a string comparison with selectedCategory. The highlighted pill
 * changes only when the caller passes a new id after onCategorySelect.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.Category
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard

/**
 * Horizontal row of category pills, shared by the Explore and Search tabs. A tap reports the
 * category id through onCategorySelect; the pill whose id equals selectedCategory is drawn selected.
 */
@Composable
internal fun CategoryRow(
    categories: List<Category>,
    selectedCategory: String,
    onCategorySelect: (String) -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are the category ids, which keeps each pill's state with its category when the list
        // shifts. Two categories with the same id make LazyRow throw, since keys must be unique.
        items(categories, key = { category -> category.id }) { category ->
            val isSelected = category.id == selectedCategory
            // clip comes before background, border and clickable, so the fill and the tap ripple
            // both stay inside the pill shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(if (isSelected) ObsidianPrimary else SurfaceCard)
                    .border(1.dp, if (isSelected) ObsidianPrimary else OutlineBorder, RoundedCornerShape(999.dp))
                    .clickable(onClick = CategoryClickAction(onCategorySelect, category))
            ) {
                CategoryChipContent(category, isSelected)()
            }
        }
    }
}
