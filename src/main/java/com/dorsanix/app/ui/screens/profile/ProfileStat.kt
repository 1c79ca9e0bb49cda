/*
 * Renders one compact stat tile, a bold value over a smaller muted label, centred in a rounded
 * card-coloured box whose size comes from the caller's modifier.
 */
package com.dorsanix.app.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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

import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/** One figure of the student card, its value above its label. */
@Composable
internal fun ProfileStat(label: String, value: String, modifier: Modifier) {
    // The caller's modifier goes first, so a weight such as Modifier.weight(1f) sets the tile's
    // width before clip, background and padding apply; clip precedes background so the fill keeps
    // the 16 dp corners.
    Column(
        modifier = modifier.clip(RoundedCornerShape(16.dp)).background(SurfaceCard).padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(value, style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
        Text(label, style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
    }
}
