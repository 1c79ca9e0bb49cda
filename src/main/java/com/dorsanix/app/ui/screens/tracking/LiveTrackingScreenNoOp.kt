/*
 * A do-nothing callback for places that need a zero-argument function.
 */
package com.dorsanix.app.ui.screens.tracking

object LiveTrackingScreenNoOp : () -> Unit {
    override fun invoke() { /* No-op */ }
}
