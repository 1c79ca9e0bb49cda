/*
 * Builds a click handler that only shows a short toast with a fixed message naming the order's
 * runner.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast

import com.dorsanix.app.data.model.Order

fun directMessageAction(context: Context, order: Order): () -> Unit = {
    Toast.makeText(context, "Direct message sent to ${order.runnerName}: 'Entering Block corridor now, see you at Room door'", Toast.LENGTH_SHORT).show()
}
