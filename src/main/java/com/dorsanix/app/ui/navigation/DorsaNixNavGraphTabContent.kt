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
 * Shows the one screen for the given tab. Each State is read here, so a change to any of them
 * recomposes this content.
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
    activeOrder: State<Order>
) {
    // Each BottomTab entry maps to exactly one screen. Several screens share the same view model
    // callbacks, such as toggleToday and openNotifications.
    when (tab) {
        // Explore gets the unfiltered foodItems. Search gets filteredFoodItems.
        BottomTab.Explore -> HomeScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            categories = categories.value,
            selectedCategory = selectedCategory.value,
            foods = foodItems.value,
            favoriteIds = wishlistIds.value,
            onOpenNotifications = viewModel::openNotifications,
            onToggleToday = viewModel::toggleToday,
            onCategorySelected = { category ->
                viewModel.selectCategory(category)
                navController.navigate(Routes.Search) {
                    // The category is stored before navigating, so Search opens with it already
                    // selected. Single-top stops repeated taps from stacking Search entries.
                    launchSingleTop = true
                }
            },
            onAddOrder = viewModel::addOrderNow,
            onToggleFavorite = viewModel::toggleFavorite,
            onSelectRestaurant = viewModel::selectRestaurant,
            onViewAllFeaturedFood = viewModel::viewAllFeaturedFood,
            onViewAllRestaurants = viewModel::viewAllRestaurants
        )

        // The query, diet and category all come from the view model, so they survive switching
        // tabs.
        BottomTab.Search -> FoodDiscoveryScreen(
            scheduleState = scheduleState.value,
            categories = categories.value,
            selectedCategory = selectedCategory.value,
            query = searchQuery.value,
            diet = selectedDietFilter.value,
            foods = filteredFoodItems.value,
            favoriteIds = wishlistIds.value,
            onQueryChange = viewModel::updateSearchQuery,
            onCategorySelected = viewModel::selectCategory,
            onDietSelected = viewModel::selectDietFilter,
            onScan = {
                viewModel.showToast("QR scanner opened")
                navController.navigate(Routes.Scan) {
                    // The toast is requested before the Scan route is pushed. Single-top keeps one
                    // Scan entry on top.
                    launchSingleTop = true
                }
            },
            onReorder = viewModel::addOrderNow,
            onToggleFavorite = viewModel::toggleFavorite,
            onToggleToday = viewModel::toggleToday,
            onOpenNotifications = viewModel::openNotifications
        )

        BottomTab.Cart -> CartCheckoutScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            cartItems = cartItems.value,
            subtotal = cartSubtotal.value,
            total = cartTotal.value,
            onAddCartItem = viewModel::addOrderNow,
            onUpdateCartQuantity = viewModel::updateCartQuantity,
            onPlaceOrder = { paymentMethod, note ->
                viewModel.placeOrder(paymentMethod, note)
                navController.navigate(Routes.Tracking) {
                    // placeOrder is called before navigating, so the order request goes out before
                    // Tracking opens. Single-top avoids a second Tracking entry.
                    launchSingleTop = true
                }
            },
            onRemoveCartItem = viewModel::removeCartItem,
            onToggleToday = viewModel::toggleToday,
            onOpenNotifications = viewModel::openNotifications
        )

        BottomTab.Track -> LiveTrackingScreen(
            activeOrder = activeOrder.value,
            scheduleState = scheduleState.value,
            onReorder = viewModel::addOrderNow,
            onCancelOrder = {
                navController.navigate(Routes.Tracking) {
                    launchSingleTop = true
                }
            },
            onDemoStatus = viewModel::advanceDemoStatus,
            onSimulateDelay = viewModel::simulateDelay,
            onOpenOrderSuccess = viewModel::openOrderSuccess
        )

        // The screen's three toggle arguments are ignored, and profile.value is read when the
        // toggle is tapped.
        BottomTab.Profile -> StudentProfileScreen(
            profile = profile.value,
            scheduleState = scheduleState.value,
            onEditProfile = viewModel::editProfile,
            onToggleToday = { _, _, _ -> viewModel.toggleToday(profile.value) },
            onScanQr = {
                navController.navigate(Routes.Scan) {
                    launchSingleTop = true
                }
            },
            onChangeRestaurant = viewModel::selectCampus,
            onOpenHelp = {
                viewModel.showToast("Help center coming soon")
                navController.navigate(Routes.Support) {
                    // Help shows a toast and then opens Support. Repeated taps keep one Support
                    // entry.
                    launchSingleTop = true
                }
            },
            onLogout = viewModel::logout,
            onOpenNotifications = viewModel::openNotifications
        )

    }
}
