/*
 * Picks and draws the screen for one bottom tab, and wires that screen's callbacks to the view
 * model or to the NavHostController. Tab changes are only requested through the view model's
 * setSelectedTab. Pages outside the tabs, such as food details, order history and welcome, are
 * pushed on the nav controller instead. Several branches share the same routes, always with
 * launchSingleTop, so repeated taps do not stack duplicate entries on top.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.screens.cart.CartCheckoutScreen
import com.dorsanix.app.ui.screens.discovery.FoodDiscoveryScreen
import com.dorsanix.app.ui.screens.home.HomeScreen
import com.dorsanix.app.ui.screens.profile.StudentProfileScreen
import com.dorsanix.app.ui.screens.tracking.LiveTrackingScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/**
 * Each input is passed as a State rather than a plain value, and .value is read inside this
 * composable, so a change to any state read here recomposes this call.
 */
@Composable
internal fun TabContent(
    tab: BottomTab,
    profile: State<StudentProfile>,
    scheduleState: State<ScheduleState>,
    categories: State<List<Category>>,
    selectedCategory: State<String>,
    foodItems: State<List<FoodItem>>,
    wishlistIds: State<Set<String>>,
    viewModel: DorsaNixViewModel,
    navController: NavHostController,
    searchQuery: State<String>,
    selectedDietFilter: State<String>,
    filteredFoodItems: State<List<FoodItem>>,
    cartItems: State<List<CartItem>>,
    cartSubtotal: State<Double>,
    cartTotal: State<Double>,
    activeOrder: State<Order?>
) {
    // Each BottomTab entry maps to exactly one screen. Several screens share the same view model
    // callbacks, such as toggleWishlist and setSelectedTab.
    when (tab) {
        // Explore gets the full foodItems list. Search gets filteredFoodItems together with the
        // query and diet filter that produce it.
        BottomTab.Explore -> HomeScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            categories = categories.value,
            selectedCategory = selectedCategory.value,
            foodItems = foodItems.value,
            wishlistIds = wishlistIds.value,
            onCategorySelect = { category ->
                viewModel.selectCategory(category)
                // The category is stored before switching tabs, so Search opens with it already
                // selected.
                viewModel.setSelectedTab(BottomTab.Search)
            },
            onSearchClick = { viewModel.setSelectedTab(BottomTab.Search) },
            onFoodClick = {
                navController.navigate(Screen.FoodDetails.createRoute(it.id)) {
                    // With launchSingleTop, tapping a food while FoodDetails is already on top of
                    // the back stack reuses that destination instead of pushing a second one.
                    launchSingleTop = true
                }
            },
            onAddToCart = { viewModel.addToCart(it) },
            onWishlistToggle = viewModel::toggleWishlist,
            // The location card and the pass banner open the graph's dialogs.
            onEditLocationClick = { viewModel.setClassroomDialogVisible(true) },
            onAvatarClick = { viewModel.setSelectedTab(BottomTab.Profile) },
            onExplorePassClick = { viewModel.setCravePassDialogVisible(true) }
        )

        // Here selectCategory is passed directly, so picking a category keeps the user on Search.
        // In Explore, the same choice also switches tabs.
        BottomTab.Search -> FoodDiscoveryScreen(
            scheduleState = scheduleState.value,
            categories = categories.value,
            selectedCategory = selectedCategory.value,
            searchQuery = searchQuery.value,
            selectedDietFilter = selectedDietFilter.value,
            filteredFoodItems = filteredFoodItems.value,
            wishlistIds = wishlistIds.value,
            onSearchQueryChange = viewModel::setSearchQuery,
            onCategorySelect = viewModel::selectCategory,
            onDietFilterChange = viewModel::setDietFilter,
            onFoodClick = {
                navController.navigate(Screen.FoodDetails.createRoute(it.id)) {
                    // Uses the same single-top push to FoodDetails as Explore, so both tabs reach
                    // the details page the same way.
                    launchSingleTop = true
                }
            },
            onAddToCart = { viewModel.addToCart(it) },
            onWishlistToggle = viewModel::toggleWishlist,
            onViewCartClick = { viewModel.setSelectedTab(BottomTab.Cart) },
            onAvatarClick = { viewModel.setSelectedTab(BottomTab.Profile) }
        )

        // Subtotal and total arrive as separate precomputed states. This branch passes them
        // through and computes neither. Browsing from the cart returns to Explore.
        BottomTab.Cart -> CartCheckoutScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            cartItems = cartItems.value,
            subtotal = cartSubtotal.value,
            total = cartTotal.value,
            onBrowseFoodClick = { viewModel.setSelectedTab(BottomTab.Explore) },
            onUpdateCartQuantity = viewModel::updateCartQuantity,
            onPlaceOrder = { paymentMethod, note ->
                viewModel.placeOrder(paymentMethod, note)
                // placeOrder is called before navigating, so the order request goes out before
                // Track opens.
                viewModel.setSelectedTab(BottomTab.Track)
            },
            onRemoveCartItem = viewModel::removeFromCart
        )

        // activeOrder may be null, and the screen receives it unchanged, so LiveTrackingScreen
        // must handle the case with no order. Status changes and clearing go through the view
        // model.
        BottomTab.Track -> LiveTrackingScreen(
            order = activeOrder.value,
            scheduleState = scheduleState.value,
            onAdvanceOrderStatus = { viewModel.advanceOrderStatus() },
            onOrderHistoryClick = {
                navController.navigate(Screen.OrderHistory.route) {
                    // Order history can be reached from both Track and Profile, and both use this
                    // same single-top push.
                    launchSingleTop = true
                }
            },
            onBrowseFoodClick = { viewModel.setSelectedTab(BottomTab.Explore) },
            onAvatarClick = { viewModel.setSelectedTab(BottomTab.Profile) },
            onClearActiveOrder = viewModel::clearActiveOrder
        )

        // The classroom and saved drop-off callbacks are method references, so the screen's
        // arguments go straight to the view model. The wallet top-up takes no arguments from the
        // screen.
        BottomTab.Profile -> StudentProfileScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            onUpdateClassroom = viewModel::updateClassroom,
            onSelectSavedDropoff = viewModel::selectSavedDropoff,
            onAddSavedDropoff = viewModel::addSavedDropoff,
            onDeleteSavedDropoff = viewModel::deleteSavedDropoff,
            onOrderHistoryClick = {
                navController.navigate(Screen.OrderHistory.route) {
                    // Same single-top push to order history as in Track. Logout differs from the
                    // other actions because it resets onboarding before it leaves the tab graph.
                    launchSingleTop = true
                }
            },
            onCravePassClick = { viewModel.setCravePassDialogVisible(true) },
            onTopUpWallet = { viewModel.topUpWallet() },
            onOpenDemoControls = { viewModel.toggleDemoControls(true) },
            onLogout = {
                viewModel.resetOnboarding()
                navController.navigate(Screen.Welcome.route) {
                    // Popping Main inclusively clears the stack, so Back from Welcome leaves the
                    // app instead of returning to the profile.
                    popUpTo(Screen.Main.route) { inclusive = true }
                }
            },
        )

    }
}
