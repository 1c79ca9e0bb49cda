package com.dorsanix.app.ui.navigation

// Returns the given value unchanged.
internal object FullHeightEnterOffset : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
