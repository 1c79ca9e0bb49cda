/*
 * Returns a handler that resets the demo data before it dismisses.
 */
package com.dorsanix.app.ui.components

internal fun ResetAndDismiss(
    onResetDemoData: () -> Unit,
    onDismiss: () -> Unit
): () -> Unit {
    return {
        onResetDemoData()
        onDismiss()
    }
}
