package com.dorsanix.app.ui.screens.cart

/** Click handler that does nothing. */
internal object CartCheckoutNoOp : Function0<Unit> {
    /**
     * Used where a click handler is required but the click should do nothing.
     */
    override fun invoke() {}
}
