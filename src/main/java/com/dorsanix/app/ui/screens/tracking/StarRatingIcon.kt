/*
 * Draws one star of a rating row, filled and amber when its position is at or below the current
 * rating, outlined and muted otherwise.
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
internal fun StarRatingIcon(
    star: Int,
    runnerRating: MutableIntState
) {
    // With rating 3, stars 1 to 3 are filled and star 4 upward outlined; rating 0 outlines every
    // star.
    Icon(
        imageVector = if (star <= runnerRating.intValue) Icons.Default.Star else Icons.Default.StarBorder,
        contentDescription = "Star $star",
        modifier = Modifier.size(26.dp),
        tint = if (star <= runnerRating.intValue) AmberWarning else TextMuted
    )
}
