/*
 * Lays out the cart as a scrolling column above a fixed checkout bar, with two dialogs drawn over
 * it. The payment method, runner note, both dialog flags and the countdown are local remembered
 * state. They are handed as holders to small helper objects and composables, which read or change
 * them. isMinOrderMet is recomputed from subtotal on every recomposition. A LaunchedEffect keyed
 * on the checking dialog's flag drives the timed placement of non-cash orders.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay

import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.AmberContainer
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * The Cart tab: lines, minimum-order notice, runner note, payment choice, bill and the checkout bar.
 * Cash on Delivery places the order straight from PlaceOrderAction; the other methods open the
 * checking dialog, which places the order when its countdown ends.
 */
@Composable
fun CartCheckoutScreen(
    profile: StudentProfile,
    scheduleState: ScheduleState,
    cartItems: List<CartItem>,
    subtotal: Double,
    total: Double,
    onUpdateCartQuantity: (String, Int) -> Unit,
    onPlaceOrder: (paymentMethod: String, runnerNote: String) -> Unit,
    onRemoveCartItem: (String) -> Unit,
    onBrowseFoodClick: () -> Unit
) {
    // The wallet is the default. The value must equal one of the three labels listed below
    // exactly, or no radio button shows as selected.
    val selectedPaymentMethod = remember { mutableStateOf("Campus Crave Wallet") }
    val runnerNote = remember { mutableStateOf("") }
    val showMinOrderDialog = remember { mutableStateOf(false) }
    val showPaymentVerifyingDialog = remember { mutableStateOf(false) }
    // Starts at 3 and is set back to 3 after each placement, so the next checkout counts down from
    // the top again.
    val paymentCountdown = remember { mutableIntStateOf(3) }
    // 3, 2 and 1 seconds left give 0, 0.5 and 1.
    val animatedProgress = animateFloatAsState(targetValue = (3 - paymentCountdown.intValue) / 2f, label = "paymentProgress")
    // Loops from 0 to 1 every 1800 ms at constant speed. Only the checkout bar uses it.
    val shineProgress = rememberInfiniteTransition(label = "checkoutShine").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1800, easing = LinearEasing)),
        label = "shineProgress"
    )
    // A subtotal of exactly 100.0 meets the minimum. A subtotal of 99.5 falls short and shows the
    // amber notice.
    val isMinOrderMet = subtotal >= 100.0

    // Counts 3, 2, 1 a second apart, holds the success state for a second, then places the order
    // with the method and note chosen and closes the dialog.
    LaunchedEffect(showPaymentVerifyingDialog.value) {
        // The effect restarts whenever the flag changes. When the effect itself sets the flag back
        // to false, the new run does nothing. If the screen leaves composition mid-count, the
        // coroutine is cancelled before onPlaceOrder runs.
        if (showPaymentVerifyingDialog.value) {
            // Starting from 3, the loop runs twice (3 to 2, then 2 to 1). Adding the final delay,
            // the order is placed about three seconds after the dialog opens.
            while (paymentCountdown.intValue > 1) {
                delay(1000)
                paymentCountdown.intValue -= 1
            }
            // During this second the progress bar holds at 1 before the order is placed.
            delay(1000)
            onPlaceOrder(selectedPaymentMethod.value, runnerNote.value)
            // Closing the dialog comes after onPlaceOrder, so the dialog is still showing while
            // the order call runs.
            showPaymentVerifyingDialog.value = false
            paymentCountdown.intValue = 3
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(CanvasBackground)) {
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text("Your Tray", style = MaterialTheme.typography.headlineSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
            // Built from the profile passed in, so it updates only when the caller supplies a new
            // profile.
            Text("Delivering to ${profile.fullClassroomString}", style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary))

            // With an empty cart only this message and button show. The checkout bar below is
            // hidden too.
            if (cartItems.isEmpty()) {
                Text("Your tray is empty", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                Button(
                    onClick = onBrowseFoodClick,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
                ) { Text("Browse Food", fontWeight = FontWeight.Bold) }
            } else {
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(SurfaceCard).padding(12.dp)) {
                    // One row per cart line, in the list's order.
                    cartItems.forEach { item ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(item.foodItem.name, style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                                if (item.customizationSummary.isNotEmpty()) {
                                    Text(item.customizationSummary, style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                                }
                                // toInt drops the fraction, so a price of 149.9 shows as ₹149.
                                Text("₹${item.totalPrice.toInt()}", style = MaterialTheme.typography.labelMedium.copy(color = TextSecondary))
                            }
                            // The increment and decrement actions are built for this item and
                            // route quantity changes through onUpdateCartQuantity.
                            CartItemRowContent(item, IncrementQuantityAction(onUpdateCartQuantity, item), DecrementQuantityAction(onUpdateCartQuantity, item))
                            // Removal is keyed by the food item's id, not by the cart line.
                            IconButton(onClick = { onRemoveCartItem(item.foodItem.id) }) {
                                Icon(Icons.Default.Delete, contentDescription = "Remove", tint = TextMuted)
                            }
                        }
                    }
                }

                // Shown only below the minimum. Tapping the notice raises the flag that opens the
                // min-order dialog.
                if (!isMinOrderMet) {
                    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AmberContainer).clickable(onClick = ShowMinOrderDialogAction(showMinOrderDialog))) {
                        CartSubtotalNotice(subtotal)()
                    }
                }

                OutlinedTextField(
                    value = runnerNote.value,
                    onValueChange = { runnerNote.value = it },
                    label = { Text("Note for the runner") },
                    modifier = Modifier.fillMaxWidth()
                )

                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(SurfaceCard).padding(vertical = 6.dp)) {
                    Text("Payment Method", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
                    // Each pair ties a label to the action object that selects it. The
                    // RadioButton's onClick is null, so the whole row takes the click.
                    listOf(
                        "Campus Crave Wallet" to SelectDorsaNixWallet(selectedPaymentMethod),
                        "UPI" to SelectUpi(selectedPaymentMethod),
                        "Cash on Delivery" to SelectCashOnDelivery(selectedPaymentMethod)
                    ).forEach { (method, select) ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable(onClick = select).padding(horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = selectedPaymentMethod.value == method, onClick = null, modifier = Modifier.padding(8.dp))
                            Text(method, style = MaterialTheme.typography.bodyMedium.copy(color = TextPrimary))
                        }
                    }
                }

                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(SurfaceCard)) {
                    // The bill totals are passed in as computed by the caller. Nothing here adds
                    // up the lines.
                    CartSummaryContent(subtotal, profile, total)
                }
            }
        }

        // The checkout bar gets the flags and holders it needs to open either dialog or to place a
        // cash order directly.
        if (cartItems.isNotEmpty()) {
            CheckoutButtonBoxContent(scheduleState, cartItems, isMinOrderMet, onPlaceOrder, showMinOrderDialog, selectedPaymentMethod, showPaymentVerifyingDialog, runnerNote, shineProgress, subtotal, total)()
        }
        // Room for the floating bottom bar drawn over this screen.
        Spacer(modifier = Modifier.height(96.dp))
    }

    if (showMinOrderDialog.value) {
        // Dismissing only lowers the flag, so the cart and the chosen payment method are kept.
        Dialog(onDismissRequest = MinOrderDialogDismiss(showMinOrderDialog)) {
            Column(modifier = Modifier.clip(RoundedCornerShape(24.dp)).background(SurfaceCard)) {
                MinOrderDialogContent(subtotal, onBrowseFoodClick, showMinOrderDialog)()
            }
        }
    }

    // The checking dialog cannot be dismissed; it closes itself when the order is placed.
    if (showPaymentVerifyingDialog.value) {
        // CartCheckoutNoOp ignores dismiss requests, and the properties turn off back-press and
        // outside-tap dismissal as well.
        Dialog(onDismissRequest = CartCheckoutNoOp, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            Column(modifier = Modifier.clip(RoundedCornerShape(24.dp)).background(SurfaceCard)) {
                // The dialog reads the progress and the countdown from their holders, so it
                // updates each time the effect ticks.
                CartPaymentContent(animatedProgress, paymentCountdown)()
            }
        }
    }
}
