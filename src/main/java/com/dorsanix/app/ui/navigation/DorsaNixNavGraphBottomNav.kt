/*
 * Draws the floating bottom bar from the current tab and the cart count, reading both State values
 * on each composition. Taps go through a tab selector that stores the chosen tab in the view
 * model.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dorsanix.app.ui.components.FloatingBottomNav
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

internal class DorsaNixNavGraphBottomNav(
    private val currentTab: State<BottomTab>,
    private val viewModel: DorsaNixViewModel,
    private val cartItemCount: State<Int>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        FloatingBottomNav(
            currentTab = currentTab.value,
            onTabSelected = DorsaNixNavGraphTabSelector(viewModel),
            cartCount = cartItemCount.value
        )
    }
}
