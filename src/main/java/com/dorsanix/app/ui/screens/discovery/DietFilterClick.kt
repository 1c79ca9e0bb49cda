/*
 * Wraps a callback and a key into a no-argument handler that calls the callback with that key.
 */
package com.dorsanix.app.ui.screens.discovery

internal class DietFilterClick(
    private val onDietFilterChange: (String) -> Unit,
    private val key: String
) : () -> Unit {
    override fun invoke() = onDietFilterChange(key)
}
