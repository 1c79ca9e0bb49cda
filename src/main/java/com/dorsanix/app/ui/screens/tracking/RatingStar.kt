/*
 * Draws one star of a rating row: filled and amber when its number is at or below the rating held
 * in ratingState, and outlined and muted otherwise.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.TextMuted

@Composable
private fun RatingStar(
    star: Int,
    ratingState: MutableIntState,
) {
    // Example: with a rating of 3, stars 1 to 3 are selected and 4 and 5 are not. Reading intValue
    // here redraws the star whenever the rating changes.
    val selected = star <= ratingState.intValue
    Icon(
        imageVector = if (selected) Icons.Default.Star else Icons.Default.StarBorder,
        contentDescription = "Star $star",
        modifier = Modifier
            .size(30.dp),
        tint = if (selected) AmberWarning else TextMuted,
    )
}
