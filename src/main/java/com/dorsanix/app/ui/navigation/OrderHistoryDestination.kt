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
internal class OrderHistoryDestination(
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
                    // Back from Main does not return here.
                    popUpTo(Screen.Main.route) { inclusive = false }
                    // Single-top reuses that Main entry instead of stacking a second one.
                    launchSingleTop = true
                }
            },
            onExplore = {
                viewModel.setSelectedTab(BottomTab.Explore)
                navController.navigate(Screen.Main.route) {
                    // Same stack clearing as reorder.
                    popUpTo(Screen.Main.route) { inclusive = false }
                    launchSingleTop = true
                }
            },
        )
    }
}

/**
 * Back from history pops this screen, returning to whatever opened it.
 */
private fun navigateBackAction(navController: NavHostController): () -> Unit = {
    navController.popBackStack()
}

/**
 * Shows the tapped order on the Track tab: it becomes the active order, and the stack pops back to
 * the existing Main entry rather than pushing another.
 */
private fun selectOrderAction(
    viewModel: DorsaNixViewModel,
    navController: NavHostController,
): (Order) -> Unit = { order ->
    viewModel.setActiveOrderDirect(order)
    viewModel.setSelectedTab(BottomTab.Track)
    navController.popBackStack(Screen.Main.route, inclusive = false)
}
