package com.dorsanix.app.ui.screens.discovery

/**
 * Returns an extent of 80 for every index and never reads it.
 */
private object FoodDiscoveryItemExtentFirst : (Int) -> Int {
    override fun invoke(index: Int): Int = 80
}
