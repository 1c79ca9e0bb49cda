/*
 * Draws the search card's inner row, a muted magnifier icon followed by a muted placeholder line,
 * with no click handling of its own.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.TextMuted

/**
 * Display-only body of the search card; the surrounding SearchCard takes the tap and opens search.
 */
@Composable
internal fun SearchCardContent() {
    // The row fills the card's width, so the padding sets the visible inset; spacedBy puts 10 dp
    // between icon and text, and CenterVertically lines the 20 dp icon up with the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // placeholder text beside it.
        Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(20.dp), tint = TextMuted)
        Text(
            text = "Search meals, brews, snacks…",
            style = MaterialTheme.typography.bodyMedium.copy(color = TextMuted)
        )
    }
}
