/*
 * Draws a two-segment pill toggle bound to a boolean state owned by the caller: true highlights
 * "Sign Up" and false highlights "Demo Log In". Tapping a segment writes that segment's value into
 * the state. Both segments read the same state, so a tap recomposes the row and exactly one
 * segment gets the filled background and light text.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted

@Composable
fun AuthTabRow(
    isSignUpTab: MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .padding(4.dp)
    ) {
        // The clip comes before background and clickable, so the fill and touch area follow the
        // fully rounded 999.dp shape. weight(1f) gives each segment half of the row.
        Box(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(if (isSignUpTab.value) ObsidianPrimary else Color.Transparent).clickable { isSignUpTab.value = true }.padding(horizontal = 0.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) { Text("Sign Up", style = MaterialTheme.typography.labelMedium.copy(color = if (isSignUpTab.value) SurfaceCard else TextMuted, fontWeight = FontWeight.Bold)) }
        // This segment mirrors the first one with the condition negated, so the two segments are
        // never highlighted together.
        Box(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(if (!isSignUpTab.value) ObsidianPrimary else Color.Transparent).clickable { isSignUpTab.value = false }.padding(horizontal = 0.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) { Text("Demo Log In", style = MaterialTheme.typography.labelMedium.copy(color = if (!isSignUpTab.value) SurfaceCard else TextMuted, fontWeight = FontWeight.Bold)) }
    }
}
