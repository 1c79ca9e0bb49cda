/*
 * Sends the 11:30 AM label to the callback with 690 (11×60+30), 50 and 0.
 */
package com.dorsanix.app.ui.components

internal class SetTimeElevenThirty(private val onSetTime: (String, Int, Int, Int) -> Unit) : () -> Unit { override fun invoke() { onSetTime("11:30 AM", 690, 50, 0) } }
