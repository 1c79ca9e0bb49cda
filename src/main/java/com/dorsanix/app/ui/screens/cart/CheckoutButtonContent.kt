package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil

import com.dorsanix.app.data.model.ScheduleState

/**
 * Label of the checkout button: the closed phase's badge when ordering is closed, the shortfall
 * below the minimum order (rounded up, so 37.5 reads "Add ₹38 more"), otherwise the total. The
 * shine is drawn only while checkout is enabled.
 */
internal fun CheckoutButtonContent(
    isCheckoutEnabled: Boolean,
    shineProgress: State<Float>,
    isOrderingAllowed: Boolean,
    isMinOrderMet: Boolean,
    scheduleState: ScheduleState,
    cartSubtotal: Double,
    cartTotal: Double
): @Composable RowScope.() -> Unit =
    {
        val label = when {
            !isOrderingAllowed -> "Ordering Closed • ${scheduleState.phase.badgeText}"
            !isMinOrderMet -> "Add ₹${ceil(100 - cartSubtotal).toInt()} more"
            else -> "Place Order • ₹${cartTotal.toInt()}"
        }
        Box(
            modifier = if (isCheckoutEnabled) Modifier.fillMaxWidth().drawWithCache(ShineDrawWithCache(shineProgress)) else Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(label, modifier = Modifier.padding(vertical = 4.dp), fontWeight = FontWeight.Bold, fontSize = 15.sp)
        }
    }
