/*
 * Shows a one-row cart notice with an amber icon, the minimum-order rule, the shortfall still to
 * add and a trailing "Add Items" label. The subtotal is fixed when the object is built. The class
 * is itself a composable lambda, so an instance can go wherever a @Composable () -> Unit slot is
 * expected. Each call rebuilds the row from that stored value.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil

import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * The subtotal is read only inside invoke, so a changed amount needs a new instance.
 */
internal class CartSubtotalNotice(
    private val cartSubtotal: Double
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // With a null contentDescription, accessibility services skip the icon and the text
            // beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.ShoppingBag,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AmberWarning
            )
            // weight(1f) works because the Row lambda runs in RowScope. The column gets the width
            // left after the icon and the label, so long text wraps instead of pushing the label
            // off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Minimum Order ₹100 Required",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The 100 threshold is written twice in this notice, so change both together.
                // ceil rounds the shortfall up: a subtotal of 62.5 leaves 37.5, shown as "Add
                // ₹38".
                Text(
                    text = "Add ₹${ceil(100 - cartSubtotal).toInt()} more to enable student corridor runner delivery.",
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = TextSecondary,
                        fontSize = 11.sp
                    )
                )
            }
            // Keeps its natural width because only the middle column is weighted.
            Text(
                text = "Add Items",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = EmeraldDark,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
