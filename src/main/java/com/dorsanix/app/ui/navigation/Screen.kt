package com.dorsanix.app.ui.navigation

/** Every distinct destination in DorsaNix's navigation graph. */
sealed class Screen(val route: String) {

    object Welcome : Screen("welcome")

    object StudentAccess : Screen("student_access")

    object Main : Screen("main")

    /** Route takes an `orderId` argument; [createRoute] fills it in. */
    object OrderConfirmation : Screen("order_confirmation/{orderId}") {
        /**
         * The orderId is inserted as-is without encoding, so it should not contain '/'.
         */
        fun createRoute(orderId: String): String = "order_confirmation/$orderId"
    }

    object OrderHistory : Screen("order_history")

    /** Route takes a `foodId` argument; [createRoute] fills it in. */
    object FoodDetails : Screen("food_details/{foodId}") {
        /**
         * The foodId is inserted as-is, matching the {foodId} placeholder in route.
         */
        fun createRoute(foodId: String): String = "food_details/$foodId"
    }
}
