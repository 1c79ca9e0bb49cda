/*
 * An action that writes the cash-on-delivery label into the shared payment-method state, replacing
 * any earlier choice.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.MutableState

internal class SelectCashOnDelivery(
    private val selectedPaymentMethod: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedPaymentMethod.value = "Cash on Delivery"
    }
}
