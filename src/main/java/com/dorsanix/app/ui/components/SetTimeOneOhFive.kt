/*
 * Sends the 1:05 PM label to the callback with 785 (13×60+5), 0 and 0.
 */
package com.dorsanix.app.ui.components

internal class SetTimeOneOhFive(private val onSetTime: (String, Int, Int, Int) -> Unit) : () -> Unit { override fun invoke() { onSetTime("1:05 PM", 785, 0, 0) } }
