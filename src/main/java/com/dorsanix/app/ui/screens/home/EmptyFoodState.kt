/*
 * Draws a centred restaurant icon above a fixed heading, with 40.dp of space above and below. It
 * takes no parameters, so the wording never reflects the actual category or filter.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Full-width message shown in place of the grid cells when the selected category has no items.
 */
@Composable
internal fun EmptyFoodState() {
    // fillMaxWidth together with CenterHorizontally centres the icon and the heading across the
    // full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description leaves the icon out of accessibility; the heading carries the
        // message.
        Icon(Icons.Default.Restaurant, contentDescription = null, modifier = Modifier.size(36.dp), tint = TextMuted)
        Spacer(modifier = Modifier.height(12.dp))
        // The text is hard-coded and speaks of a category, whatever led to the empty result.
        Text(
            text = "No items in this category yet",
            style = MaterialTheme.typography.titleMedium.copy(
                color = TextPrimary,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
