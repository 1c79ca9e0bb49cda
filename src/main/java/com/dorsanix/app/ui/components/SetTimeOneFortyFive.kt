/*
 * Sends the 1:45 PM label to the callback with 825 (13×60+45), 0 and 0.
 */
package com.dorsanix.app.ui.components

internal class SetTimeOneFortyFive(private val onSetTime: (String, Int, Int, Int) -> Unit) : () -> Unit { override fun invoke() { onSetTime("1:45 PM", 825, 0, 0) } }
