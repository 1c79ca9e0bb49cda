/*
 * Draws the discovery search bar as one row: a rounded text field that takes the free width, and a
 * round filter button to its right. The field is fully controlled. It shows searchQuery and sends
 * every edit, including the clear button's empty string, to onSearchQueryChange, so the caller's
 * state is the only copy of the query. The keyboard's Search action sends nothing; it only hides
 * the keyboard, because the query has already gone out with each keystroke.
 */
package com.dorsanix.app.ui.screens.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.CoralRed
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted

/**
 * The search field and the filter button. The field must carry focusRequester, because the screen
 * requests focus on it once it is shown. The dot on the filter button shows while hasActiveFilters is
 * true.
 */
@Composable
internal fun FoodDiscoverySearchHeader(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    hasActiveFilters: Boolean,
    onOpenFilters: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left after the filter button and the 10.dp gap.
        // If the caller does not store what onSearchQueryChange receives, typed text will not
        // appear, because value is always searchQuery. A null keyboardController makes the Search
        // key do nothing.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQueryChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            placeholder = {
                Text("Search meals, brews, snacks…", style = MaterialTheme.typography.bodyMedium.copy(color = TextMuted))
            },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = TextMuted) },
            trailingIcon = {
                // The clear button only shows while there is text to clear.
                if (searchQuery.isNotEmpty()) {
                    // Clearing uses the same callback as typing, so the caller sees the empty
                    // query just as it would see a deleted last character.
                    IconButton(onClick = { onSearchQueryChange("") }) {
                        Icon(Icons.Default.Close, contentDescription = "Clear search", tint = TextMuted)
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(999.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ObsidianPrimary,
                unfocusedBorderColor = OutlineBorder,
                focusedContainerColor = SurfaceCard,
                unfocusedContainerColor = SurfaceCard
            )
        )
        // The Box stacks its children, and the dot is drawn after the button, so the dot sits on
        // top of the button's top-right corner.
        Box {
            IconButton(
                onClick = onOpenFilters,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(ObsidianPrimary)
            ) {
                Icon(Icons.Default.Tune, contentDescription = "Filters", tint = ElectricEmerald)
            }
            // The dot is a 10.dp circle inset 2.dp from the top end. Its semantics description
            // lets screen readers announce active filters, which otherwise show only as colour.
            if (hasActiveFilters) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(2.dp)
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(CoralRed)
                        .semantics { contentDescription = "Filters active" }
                )
            }
        }
    }
}
