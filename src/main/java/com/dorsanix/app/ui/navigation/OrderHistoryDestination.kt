package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.screens.history.OrderHistoryScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/**
 * Holds the State rather than its list, so reading value in invoke recomposes the screen when
 * order history changes.
 */
private class OrderHistoryDestination(
    private val orderHistory: State<List<Order>>,
    private val navController: NavHostController,
    private val viewModel: DorsaNixViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        OrderHistoryScreen(
            orders = orderHistory.value,
            onBack = navigateBackAction(navController),
            onTrackOrder = selectOrderAction(viewModel, navController),
            onReorder = { order ->
                viewModel.reorder(order)
                viewModel.setSelectedTab(BottomTab.Cart)
                // Return to the main screen, keeping it on the back stack
                navController.navigate(Screen.Main.route) {
                    // Drops every entry above the existing Main entry, this screen included, so
                    // Back from the Main pushed next does not return here.
                    popUpTo(Screen.Main.route) { inclusive = false }
                }
            },
            onExplore = {
                viewModel.setSelectedTab(BottomTab.Explore)
                navController.navigate(Screen.Main.route) {
                    // Same stack clearing as reorder.
                    popUpTo(Screen.Main.route) { inclusive = false }
                }
            },
        )
    }
}
