/*
 * Draws a quantity stepper for one cart item: a round minus button, the item's quantity in bold,
 * and a round plus button in one row. It keeps no state. It shows item.quantity and hands taps to
 * onDecrement and onIncrement, so the number changes only when the caller updates the item and
 * recomposes.
 */
package com.dorsanix.app.ui.screens.cart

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Nothing here bounds the quantity; minus stays clickable at any value, so any limit belongs to
 * onDecrement.
 */
@Composable
internal fun CartItemRowContent(item: CartItem, onIncrement: () -> Unit, onDecrement: () -> Unit) {
    Row(modifier = Modifier.padding(3.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Clipping before background and clickable makes the fill and the tap ripple follow the
        // circle, not the square box.
        Box(modifier = Modifier.size(26.dp).clip(CircleShape).background(SurfaceCard).clickable { onDecrement() }, contentAlignment = Alignment.Center) {
            Icon(Icons.Default.Remove, "Minus", tint = TextPrimary, modifier = Modifier.size(14.dp))
        }
        Text(item.quantity.toString(), style = MaterialTheme.typography.labelMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold), modifier = Modifier.padding(horizontal = 10.dp))
        // Plus swaps the minus button's colors: it is filled with ObsidianPrimary and its icon is
        // tinted SurfaceCard.
        Box(modifier = Modifier.size(26.dp).clip(CircleShape).background(ObsidianPrimary).clickable { onIncrement() }, contentAlignment = Alignment.Center) {
            Icon(Icons.Default.Add, "Plus", tint = SurfaceCard, modifier = Modifier.size(14.dp))
        }
    }
}
