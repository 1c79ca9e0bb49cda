/*
 * Builds the click handler for placing an order. The minimum-order check comes first. After it, an
 * order goes ahead only when ordering is allowed and the cart is not empty. Any method other than
 * Cash on Delivery just opens the payment verification dialog, and cash orders go straight to
 * onPlaceOrder.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.MutableState

import com.dorsanix.app.data.model.CartItem

internal fun PlaceOrderAction(
    isMinOrderMet: Boolean,
    isOrderingAllowed: Boolean,
    cartItems: List<CartItem>,
    onPlaceOrder: (String, String) -> Unit,
    showMinOrderDialog: MutableState<Boolean>,
    selectedPaymentMethod: MutableState<String>,
    showPaymentVerifyingDialog: MutableState<Boolean>,
    runnerNote: MutableState<String>
): () -> Unit {
    // The states are read when the lambda runs, so the latest method and runner note are used.
    return {
        if (!isMinOrderMet) {
            showMinOrderDialog.value = true
        } else if (isOrderingAllowed && cartItems.isNotEmpty()) {
            val isOnlinePayment = selectedPaymentMethod.value != "Cash on Delivery"
            if (isOnlinePayment) {
                showPaymentVerifyingDialog.value = true
            } else {
                onPlaceOrder(selectedPaymentMethod.value, runnerNote.value)
            }
        }
    }
}
