package com.dorsanix.app.ui.navigation

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dorsanix.app.ui.components.DorsaNixPassDialog
import com.dorsanix.app.ui.components.DemoControlsSheet
import com.dorsanix.app.ui.components.EditClassroomDialog
import com.dorsanix.app.ui.screens.FoodDetailsScreen
import com.dorsanix.app.ui.screens.MainScreen
import com.dorsanix.app.ui.screens.OrderConfirmationScreen
import com.dorsanix.app.ui.screens.OrderHistoryScreen
import com.dorsanix.app.ui.screens.StudentAccessScreen
import com.dorsanix.app.ui.screens.WelcomeScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

@Composable
fun DorsaNixNavGraph(
    viewModel: DorsaNixViewModel,
    navController: NavHostController = rememberNavController()
) {
    // All state is collected here at graph level, so every destination reads the same snapshot.
    // Any change recomposes this whole function.
    val selectedTab by viewModel.selectedTab.collectAsState()
    val cartCount by viewModel.cartCount.collectAsState()
    val scheduleState by viewModel.scheduleState.collectAsState()
    val student by viewModel.profile.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val foods by viewModel.foodItems.collectAsState()
    val filteredFoods by viewModel.filteredFoodItems.collectAsState()
    val wishlistIds by viewModel.wishlistIds.collectAsState()
    val cartItems by viewModel.cartItems.collectAsState()
    val subtotal by viewModel.cartSubtotal.collectAsState()
    val total by viewModel.cartTotal.collectAsState()
    val activeOrder by viewModel.activeOrder.collectAsState()
    val orders by viewModel.orderHistory.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val dietFilter by viewModel.selectedDietFilter.collectAsState()
    val showDemoControls by viewModel.showDemoControls.collectAsState()
    val showClassroomDialog by viewModel.showClassroomDialog.collectAsState()
    val showCravePassDialog by viewModel.showCravePassDialog.collectAsState()
    val hasCompletedOnboarding by viewModel.hasCompletedOnboarding.collectAsState()

    // Users who finished onboarding start on Main; everyone else starts on Welcome. The value is
    // read from collected state on each recomposition.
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
        // Both buttons lead to the same route.
        composable(Screen.Welcome.route) {
            WelcomeScreen(
                onGetStarted = { navController.navigate(Screen.StudentAccess.route) },
                onContinueDemo = { navController.navigate(Screen.StudentAccess.route) }
            )
        }
        // Both actions push Main without popUpTo, so Welcome and StudentAccess stay on the back
        // stack beneath it.
        composable(Screen.StudentAccess.route) {
            StudentAccessScreen(
                student = student,
                onSignInStudio = { navController.navigate(Screen.Main.route) },
                onContinueDemo = { navController.navigate(Screen.Main.route) }
            )
        }
        // Checkout stays on Main and passes switchToOrders = true. Pickup navigation builds its
        // route from activeOrderId() at the moment of the click.
        composable(Screen.Main.route) {
            MainScreen(
                selectedTab = selectedTab,
                onTabSelected = viewModel::selectTab,
                student = student,
                scheduleState = scheduleState,
                categories = categories,
                selectedCategory = selectedCategory,
                foodItems = foods,
                wishlistIds = wishlistIds,
                onOpenAccess = { navController.navigate(Screen.StudentAccess.route) },
                onCategorySelected = viewModel::selectCategory,
                onWishlistClick = viewModel::toggleWishlist,
                searchQuery = searchQuery,
                onSearchQueryChange = viewModel::updateSearchQuery,
                selectedDiet = dietFilter,
                onDietToggle = viewModel::toggleDietFilter,
                filteredFoodItems = filteredFoods,
                cartItems = cartItems,
                subtotal = subtotal,
                total = total,
                activeOrder = activeOrder,
                onIncreaseQuantity = viewModel::increaseQuantity,
                onDecreaseQuantity = viewModel::decreaseQuantity,
                onClearCart = viewModel::clearCart,
                onCheckout = { viewModel.checkout(switchToOrders = true) },
                onOrdersClick = { navController.navigate(Screen.OrderHistory.route) },
                onProfileClick = {},
                cartItemCount = cartCount,
                onNavigateToPickup = { navController.navigate(Screen.OrderConfirmation.withId(viewModel.activeOrderId())) },
                onNavigateToScanner = {},
                onFoodClick = { foodId ->
                    navController.navigate(Screen.FoodDetails.withId(foodId))
                },
                onAddToCartClick = viewModel::addToCart
            )
        }
        // The foodId is matched against the already collected foods list. A missing or unknown id
        // gives a null food, so FoodDetailsScreen must handle null.
        composable(
            route = Screen.FoodDetails.route,
            arguments = listOf(navArgument("foodId") { type = NavType.StringType })
        ) { backStackEntry ->
            val foodId = backStackEntry.arguments?.getString("foodId")
            FoodDetailsScreen(
                food = foods.firstOrNull { it.id == foodId },
                isWishlisted = wishlistIds.contains(foodId),
                cartCount = cartCount,
                scheduleState = scheduleState,
                onBackClick = { navController.popBackStack() },
                onAddToCartClick = viewModel::addToCart,
                onWishlistClick = viewModel::toggleWishlist
            )
        }
        composable(
            route = Screen.OrderConfirmation.route,
            arguments = listOf(navArgument("orderId") { type = NavType.StringType })
        ) {
            // In onBackMenu the order is startNewOrder, then navigate to Main, then select HOME.
            // navigate pushes a new Main entry rather than popping back to the old one.
            OrderConfirmationScreen(
                order = activeOrder,
                history = orders,
                onStartLiveDemo = { viewModel.startNewOrder() },
                onTrackOrders = { navController.navigate(Screen.OrderHistory.route) },
                onBackMenu = {
                    viewModel.startNewOrder()
                    navController.navigate(Screen.Main.route)
                    viewModel.selectTab(BottomTab.HOME)
                }
            )
        }
        composable(Screen.OrderHistory.route) {
            OrderHistoryScreen(
                orders = orders,
                onBackClick = { navController.popBackStack() },
                onOrderClick = { orderId ->
                    viewModel.refreshOrders()
                    navController.navigate(Screen.OrderConfirmation.withId(orderId))
                }
            )
        }
    }

    // The sheet and dialogs are drawn after NavHost, so they appear over whichever destination is
    // showing. Their visibility is owned by view model flags, and dismissing clears the flag.
    if (showDemoControls) {
        // For example, hour 13 and min 30 give 810 minutes of the day. The minute is also passed
        // on its own.
        DemoControlsSheet(
            scheduleState = scheduleState,
            activeOrder = activeOrder,
            onDismiss = { viewModel.toggleDemoControls(false) },
            onApplyTime = { timeLabel, hour, min, day ->
                // hour and minute are combined into minutes of the day
                viewModel.setSimulatedTime(timeLabel, hour * 60 + min, min, day)
            },
            onApplyDayType = viewModel::setScheduleDayType,
            onToggleSmartStop = viewModel::toggleSmartStop,
            onAdvanceStatus = viewModel::advanceOrderStatus,
            onUndoStatus = viewModel::stepBackOrderStatus,
            onResetDemo = viewModel::resetDemoData
        )
    }

    // Selecting, adding or saving closes the dialog after the view model call. Deleting a saved
    // drop-off leaves it open.
    if (showClassroomDialog) {
        EditClassroomDialog(
            profile = student,
            onDismiss = { viewModel.setClassroomDialogVisible(false) },
            onSelectSaved = { id ->
                viewModel.selectSavedDropoff(id)
                viewModel.setClassroomDialogVisible(false)
            },
            onAddSaved = { label, building, floor, unit ->
                viewModel.addSavedDropoff(label, building, floor, unit)
                viewModel.setClassroomDialogVisible(false)
            },
            onDeleteSaved = viewModel::deleteSavedDropoff,
            onSave = { building, room, instructor ->
                viewModel.updateClassroom(building, room, instructor)
                viewModel.setClassroomDialogVisible(false)
            }
        )
    }

    // The dialog shows the profile's current plan. It closes only through onDismiss, since
    // onActivate does not clear the flag here.
    if (showCravePassDialog) {
        DorsaNixPassDialog(
            currentPlan = student.cravePassPlan,
            onDismiss = { viewModel.setCravePassDialogVisible(false) },
            onActivate = viewModel::activateCravePass
        )
    }
}
