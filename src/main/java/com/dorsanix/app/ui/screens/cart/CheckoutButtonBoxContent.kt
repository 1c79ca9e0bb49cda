/*
 * Draws the cart's full-width checkout button as an object that can be used wherever a composable
 * lambda is expected. It works out whether ordering is open from the schedule phase. It then
 * combines that with whether the cart is empty and whether the minimum order is met, and uses the
 * result to set both clickability and styling. Clicks go to a PlaceOrderAction built with the
 * caller's dialog, payment and note state holders. The label comes from CheckoutButtonContent,
 * which also receives the shine animation state and the cart amounts. This class itself never
 * writes any of the state holders.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextMuted

class CheckoutButtonBoxContent(
    private val scheduleState: ScheduleState,
    private val cartItems: List<CartItem>,
    private val isMinOrderMet: Boolean,
    private val onPlaceOrder: (paymentMethod: String, runnerNote: String) -> Unit,
    private val showMinOrderDialog: MutableState<Boolean>,
    private val selectedPaymentMethod: MutableState<String>,
    private val showPaymentVerifyingDialog: MutableState<Boolean>,
    private val runnerNote: MutableState<String>,
    private val shineProgress: State<Float>,
    private val cartSubtotal: Double,
    private val cartTotal: Double
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            val isOrderingAllowed = scheduleState.phase.isOrderingOpen
            // Example: with ordering open, two items and the minimum not met, isCheckoutEnabled is
            // false while canPlaceOrder below is true, so the button stays pressable but muted.
            val isCheckoutEnabled = isOrderingAllowed && cartItems.isNotEmpty() && isMinOrderMet

            // The button stays clickable below the minimum order; only its styling follows isCheckoutEnabled
            val canPlaceOrder = isOrderingAllowed && cartItems.isNotEmpty()
            
            // PlaceOrderAction is rebuilt on each recomposition, so it captures the current flags,
            // cart list and state holders.
            Button(
                onClick = PlaceOrderAction(isMinOrderMet,isOrderingAllowed,cartItems,onPlaceOrder,showMinOrderDialog,selectedPaymentMethod,showPaymentVerifyingDialog,runnerNote),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = canPlaceOrder,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isCheckoutEnabled) {
                        // The muted colors equal the disabled colors, so a cart below the minimum
                        // looks the same as a closed or empty one.
                        ObsidianPrimary
                    } else {
                        SurfaceContainerLow
                    },
                    contentColor = if (isCheckoutEnabled) {
                        SurfaceCard
                    } else {
                        TextMuted
                    },
                    disabledContainerColor = SurfaceContainerLow,
                    disabledContentColor = TextMuted
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = if (isCheckoutEnabled) 6.dp else 0.dp
                ),
                content = CheckoutButtonContent(isCheckoutEnabled ,shineProgress,isOrderingAllowed,isMinOrderMet,scheduleState ,cartSubtotal,cartTotal)
            )
        }
    }
}
