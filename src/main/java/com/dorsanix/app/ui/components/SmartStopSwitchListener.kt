/*
 * Adapts a no-argument toggle to a Switch's Boolean callback, ignoring the value.
 */
package com.dorsanix.app.ui.components

internal class SmartStopSwitchListener(private val onToggleSmartStop: () -> Unit) : (Boolean) -> Unit { override fun invoke(@Suppress("UNUSED_PARAMETER") checked: Boolean) { onToggleSmartStop() } }
