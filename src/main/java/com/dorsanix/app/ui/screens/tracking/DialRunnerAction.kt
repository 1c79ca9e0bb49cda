package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast

import com.dorsanix.app.data.model.Order

/**
 * Returns a click handler that shows a toast with the runner's name and phone.
 */
fun dialRunnerAction(context: Context, order: Order): () -> Unit = {
    Toast.makeText(context, "Dialing ${order.runnerName} (${order.runnerPhone})...", Toast.LENGTH_SHORT).show()
}
