package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast
import android.content.Intent
import android.net.Uri

import com.dorsanix.app.data.model.Order

/**
 * Returns a click handler that shows a toast with the runner's name and phone, then opens the
 * dialer with that number.
 */
fun dialRunnerAction(context: Context, order: Order): () -> Unit = {
    Toast.makeText(context, "Dialing ${order.runnerName} (${order.runnerPhoneNumber})...", Toast.LENGTH_SHORT).show()
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${order.runnerPhoneNumber}")))
}
