/*
 * Callable with no arguments that shows a short, fixed toast saying the support live chat is open.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast

internal class SupportChatToast(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "Canteen Support Desk Connected: Live Chat Open", Toast.LENGTH_SHORT).show()
    }
}
