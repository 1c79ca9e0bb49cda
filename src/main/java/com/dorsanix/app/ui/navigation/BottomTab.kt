package com.dorsanix.app.ui.navigation

/**
 * The five tabs of the bottom navigation bar, each with its route, title and icon name.
 */
enum class BottomTab(val route: String, val title: String, val iconName: String) {
    Explore("tab_explore", "Explore", "local_mall"),
    Search("tab_search", "Search", "manage_search"),
    Cart("tab_cart", "Cart", "shopping_bag"),
    Track("tab_track", "Track", "near_me"),
    Profile("tab_profile", "Profile", "account_circle");

    companion object {
        /**
         * Keeps declaration order, which sets the tab order.
         */
        val items = entries.toList()
    }
}
