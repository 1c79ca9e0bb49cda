/*
 * Sends the 12:22 PM label to the callback with 742 (12×60+22), 8 and 42.
 */
package com.dorsanix.app.ui.components

internal class SetTimeTwelveTwentyTwo(private val onSetTime: (String, Int, Int, Int) -> Unit) : () -> Unit { override fun invoke() { onSetTime("12:22 PM", 742, 8, 42) } }
