/*
 * Grid item that picks a title from the selected category and places it opposite a clickable "See
 * all" link with an arrow. The title is recomputed on each recomposition from the selected id and
 * the category list. Tapping the link always calls onSearchClick, whichever category is selected.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.Category
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextPrimary

// Grid header showing the selected category's menu title and a "See all" link.
@Composable
internal fun LazyGridItemScope.CategoryHeader(
    selectedCategory: String,
    categories: List<Category>,
    onSearchClick: () -> Unit,
) {
    // A blank id or the literal "all" gives the generic heading, and any other id gets a "Menu"
    // title.
    val headerText =
        if (selectedCategory.isNotBlank() && selectedCategory != "all") {
            // If no category's id matches, the raw id is shown, so an id "pizza" missing from the
            // list gives "pizza Menu".
            val categoryName = categories.find { it.id == selectedCategory }?.name ?: selectedCategory
            "$categoryName Menu"
        } else {
            "We have all your needs"
        }
    // SpaceBetween puts the title at the start and the link at the end of the full-width row.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            headerText,
            style =
                MaterialTheme.typography.titleLarge.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                ),
        )
        // The click target covers both the label and the icon, so tapping either one triggers
        // onSearchClick.
        Row(
            Modifier.clickable(onClick = onSearchClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "See all",
                style =
                    MaterialTheme.typography.labelMedium.copy(
                        color = EmeraldDark,
                        fontWeight = FontWeight.Bold,
                    ),
            )
            // With a null content description, accessibility services skip the icon, and the "See
            // all" text beside it carries the meaning.
            Icon(Icons.Default.ArrowForward, null, Modifier.size(13.dp), tint = EmeraldDark)
        }
    }
}
