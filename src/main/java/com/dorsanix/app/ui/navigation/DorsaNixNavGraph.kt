/*
 * Wires the app's navigation host to one shared view model. Each flow it needs is collected once
 * at the top, and the results go to route builders and screens while view-model methods serve as
 * their callbacks. The start destination depends on whether onboarding is done, and every
 * destination shares spring-driven horizontal slide and fade transitions. Main stacks the selected
 * tab's content under a floating bottom bar, and food details reads its id from the route. Three
 * modal overlays are drawn after the NavHost, outside navigation, whenever their view-model flags
 * are true.
 */
package com.dorsanix.app.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dorsanix.app.ui.components.DorsaNixPassDialog
import com.dorsanix.app.ui.components.DemoControlsSheet
import com.dorsanix.app.ui.components.EditClassroomDialog
import com.dorsanix.app.ui.screens.details.FoodDetailsScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

@Composable
fun DorsaNixNavGraph(
    viewModel: DorsaNixViewModel,
    navController: NavHostController = rememberNavController()
) {
    // These flows stay as State objects instead of being unwrapped with by, so their .value is
    // read later inside destination lambdas or screens; only the four Boolean flags below are
    // unwrapped here.
    val selectedTab = viewModel.selectedTab.collectAsState()
    val cartCount = viewModel.cartCount.collectAsState()
    val scheduleState = viewModel.scheduleState.collectAsState()
    val student = viewModel.profile.collectAsState()
    val categories = viewModel.categories.collectAsState()
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val foods = viewModel.foodItems.collectAsState()
    val filteredFoods = viewModel.filteredFoodItems.collectAsState()
    val wishlistIds = viewModel.wishlistIds.collectAsState()
    val cartItems = viewModel.cartItems.collectAsState()
    val subtotal = viewModel.cartSubtotal.collectAsState()
    val total = viewModel.cartTotal.collectAsState()
    val activeOrder = viewModel.activeOrder.collectAsState()
    val orders = viewModel.orderHistory.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val dietFilter = viewModel.selectedDietFilter.collectAsState()
    val showDemoControls by viewModel.showDemoControls.collectAsState()
    val showClassroomDialog by viewModel.showClassroomDialog.collectAsState()
    val showCravePassDialog by viewModel.showCravePassDialog.collectAsState()
    val hasCompletedOnboarding by viewModel.hasCompletedOnboarding.collectAsState()

    // For example, a finished onboarding starts at Main and otherwise at Welcome. On push, the new
    // screen slides in from a full width away on a soft, slightly bouncy spring while the old one
    // shifts only a third of the width left, so on a 1080-pixel-wide screen it ends at -360. Pop
    // runs the same motion in reverse.
    NavHost(
        navController = navController,
        startDestination = if (hasCompletedOnboarding) Screen.Main.route else Screen.Welcome.route,
        enterTransition = {
            slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth },
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessLow
                )
            ) + fadeIn(animationSpec = spring(stiffness = Spring.StiffnessHigh))
        },
        exitTransition = {
            slideOutHorizontally(
                targetOffsetX = { fullWidth -> -fullWidth / 3 },
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessHigh
                )
            ) + fadeOut(animationSpec = spring(stiffness = Spring.StiffnessMedium))
        },
        popEnterTransition = {
            slideInHorizontally(
                initialOffsetX = { fullWidth -> -fullWidth / 3 },
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessHigh
                )
            ) + fadeIn(animationSpec = spring(stiffness = Spring.StiffnessHigh))
        },
        popExitTransition = {
            slideOutHorizontally(
                targetOffsetX = { fullWidth -> fullWidth },
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessLow
                )
            ) + fadeOut(animationSpec = spring(stiffness = Spring.StiffnessMedium))
        }
    ) {
        composable(Screen.Welcome.route) {
            // WelcomeRoute returns a composable that is invoked here with the destination's
            // animated scope and its back stack entry; the other builder-style routes follow the
            // same pattern.
            WelcomeRoute(navController, viewModel)(this, it)
        }
        composable(Screen.StudentAccess.route) {
            // The profile goes in as State, so the access screen reads the current student each
            // time it recomposes.
            StudentAccessRoute(student, navController, viewModel)(this, it)
        }
        // The selected tab's screen fills Main and the bottom bar floats over it, pinned to the
        // bottom; the screens leave room for the bar there. Back walks the tab history until
        // Explore, where the handler is off so Back leaves the app.
        composable(Screen.Main.route) {
            // The callback comes from NavigateBackOrExplore; enabled reads selectedTab.value, so
            // the handler switches on and off as tabs change.
            BackHandler(
                enabled = selectedTab.value != BottomTab.Explore,
                onBack = NavigateBackOrExplore(viewModel)
            )
            // Only tab is passed as a plain value; the rest are State objects that TabContent
            // reads itself.
            TabContent(
                tab = selectedTab.value,
                profile = student,
                scheduleState = scheduleState,
                categories = categories,
                selectedCategory = selectedCategory,
                foodItems = foods,
                wishlistIds = wishlistIds,
                viewModel = viewModel,
                navController = navController,
                searchQuery = searchQuery,
                selectedDietFilter = dietFilter,
                filteredFoodItems = filteredFoods,
                cartItems = cartItems,
                cartSubtotal = subtotal,
                cartTotal = total,
                activeOrder = activeOrder,
            )
            // Placed after TabContent, so within this destination the bar draws on top;
            // fillMaxSize with BottomCenter pins it to the bottom edge.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                AnimatedVisibility(
                    visible = true,
                    enter = slideInVertically(initialOffsetY = FullHeightEnterOffset),
                    exit = slideOutVertically(targetOffsetY = FullHeightExitOffset)
                ) {
                    // The bottom bar builder receives the selected tab and cart count as State and
                    // is invoked inside the AnimatedVisibility scope.
                    DorsaNixNavGraphBottomNav(selectedTab, viewModel, cartCount)(this)
                }
            }
        }
        // The route declares foodId as a string argument, which the entry below reads back from
        // its arguments bundle.
        composable(
            route = Screen.FoodDetails.route,
            arguments = listOf(navArgument("foodId") { type = NavType.StringType })
        ) { backStackEntry ->
            val foodId = backStackEntry.arguments?.getString("foodId")
            // The lookup searches the full food list rather than the filtered one, so an item
            // hidden by the current search or diet filter still opens. When nothing matches, food
            // is null. The wishlist flag and cart count come from the same shared state as the
            // Main tabs.
            FoodDetailsScreen(
                food = foods.value.firstOrNull { it.id == foodId },
                isWishlisted = wishlistIds.value.contains(foodId),
                cartCount = cartCount.value,
                scheduleState = scheduleState.value,
                onBackClick = { navController.popBackStack() },
                onAddToCartClick = viewModel::addToCart,
                onWishlistClick = viewModel::toggleWishlist
            )
        }
        composable(Screen.OrderHistory.route) {
            // Order history is built from the collected history State in the same way as the other
            // builder-style routes.
            OrderHistoryDestination(orders, navController, viewModel)(this, it)
        }
    }

    // Being outside the NavHost, each overlay can appear over any destination. It stays up while
    // its flag is true, and dismissal clears the flag through the view model.
    if (showDemoControls) {
        // The demo sheet shows the current schedule and active order, and each control maps
        // straight to a view-model method, so simulated time, day type and order status change the
        // same state the screens read.
        DemoControlsSheet(
            scheduleState = scheduleState.value,
            activeOrder = activeOrder.value,
            onDismiss = { viewModel.toggleDemoControls(false) },
            onSetTime = viewModel::setSimulatedTime,
            onToggleDayType = viewModel::setScheduleDayType,
            onToggleSmartStop = viewModel::toggleSmartStop,
            onAdvanceOrderStatus = viewModel::advanceOrderStatus,
            onStepBackOrderStatus = viewModel::stepBackOrderStatus,
            onResetDemoData = viewModel::resetDemoData
        )
    }

    if (showClassroomDialog) {
        // Selecting, adding or saving a drop-off first updates the profile and then hides the
        // dialog; deleting a saved entry leaves it open so the list can keep being edited.
        EditClassroomDialog(
            profile = student.value,
            onDismiss = { viewModel.setClassroomDialogVisible(false) },
            onSelectSaved = { id ->
                viewModel.selectSavedDropoff(id)
                viewModel.setClassroomDialogVisible(false)
            },
            onAddSaved = { title, block, room, bench ->
                viewModel.addSavedDropoff(title, block, room, bench)
                viewModel.setClassroomDialogVisible(false)
            },
            onDeleteSaved = viewModel::deleteSavedDropoff,
            onSave = { block, room, bench ->
                viewModel.updateClassroom(block, room, bench)
                viewModel.setClassroomDialogVisible(false)
            }
        )
    }

    if (showCravePassDialog) {
        // The current plan comes from the profile. Here, only onDismiss clears the dialog flag,
        // and activation is passed straight to activateCravePass without hiding the dialog.
        DorsaNixPassDialog(
            currentPlan = student.value.cravePassPlan,
            onDismiss = { viewModel.setCravePassDialogVisible(false) },
            onActivate = viewModel::activateCravePass
        )
    }
}
