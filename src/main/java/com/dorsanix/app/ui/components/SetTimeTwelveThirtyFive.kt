/*
 * Sends the 12:35 PM label to the callback with 755 (12×60+35), 25 and 0.
 */
package com.dorsanix.app.ui.components

internal class SetTimeTwelveThirtyFive(private val onSetTime: (String, Int, Int, Int) -> Unit) : () -> Unit { override fun invoke() { onSetTime("12:35 PM", 755, 25, 0) } }
