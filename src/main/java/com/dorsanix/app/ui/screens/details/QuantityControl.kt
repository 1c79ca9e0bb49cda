/*
 * Shows a minus button, the current count and a plus button in one row, all bound to a
 * MutableIntState that the caller owns. Clicks change that state directly, and the recomposition
 * it triggers redraws the number, so nothing is returned or passed back.
 */
package com.dorsanix.app.ui.screens.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * The click lambdas sit in remember blocks with no keys, so each one keeps the state object from
 * the first composition.
 */
@Composable
internal fun QuantityControl(quantity: MutableIntState) {
    // Clicks keep the count from 1 to 10: at 10 a plus tap does nothing, and at 1 a minus tap does
    // nothing. A value that starts outside that range stays there until a tap moves it inward.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(4.dp)
    ) {
        // Minus button
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(SurfaceCard)
                .clickable(onClick = remember { { if (quantity.intValue > 1) quantity.intValue-- } }),
            contentAlignment = Alignment.Center
        ) {
            // The description is what accessibility services read out for the icon.
            Icon(Icons.Default.Remove, contentDescription = "Minus", tint = TextPrimary, modifier = Modifier.size(16.dp))
        }
        // Reading intValue here ties this text to the state, so each click redraws the shown
        // number.
        Text(text = "${quantity.intValue}",
            style = androidx.compose.material3.MaterialTheme.typography.titleSmall.copy(
                color = TextPrimary, fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        // Plus button
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(ObsidianPrimary)
                .clickable(onClick = remember { { if (quantity.intValue < 10) quantity.intValue++ } }),
            contentAlignment = Alignment.Center
        ) {
            // The tint reuses the minus button's background colour on the darker plus background.
            Icon(Icons.Default.Add, contentDescription = "Plus", tint = SurfaceCard, modifier = Modifier.size(16.dp))
        }
    }
}
