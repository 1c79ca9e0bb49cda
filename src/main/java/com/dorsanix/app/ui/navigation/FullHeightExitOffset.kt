/*
 * Identity function on Int: every input comes back unchanged.
 */
package com.dorsanix.app.ui.navigation

internal object FullHeightExitOffset : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
