/*
 * Drives the demo controls sheet and the order history through MainActivity, with onboarding
 * complete. The first test places a wallet order through the view model. It then uses the sheet to
 * set the clock, switch to Friday, toggle SmartStop, step the order's stage and reset the demo
 * data, checking the status text after each move. The second test places a cash order from the
 * Cart tab and compares the on-screen tops of four order entries to confirm newest-first order.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/** The demo controls sheet, opened from Profile, and the order history list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DemoControlsAndHistoryTest {
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter returning the activity-scoped view model the screens share.
     */
    private val viewModel get() = ViewModelProvider(composeRule.activity)[DorsaNixViewModel::class.java]

    private fun tab(title: String): SemanticsNodeInteraction =
        composeRule.onNode(isSelectable() and hasText(title))

    @Test
    fun demoControlsDriveClockSmartStopOrderAndReset() {
        // Placing an order first gives the stage controls an order to step; runOnIdle runs the
        // call on the UI thread.
        composeRule.runOnIdle { viewModel.placeOrder("Campus Crave Wallet", "") }
        tab("Profile").performClick()
        composeRule.onNodeWithText("Demo Controls").performScrollTo().performClick()

        // On the default day, this 1:45 PM preset closes the kitchen entirely.
        composeRule.onNodeWithText("1:45 PM – Interval Concluded (Closed)").performScrollTo().performClick()
        composeRule.onNodeWithText("Lunch interval concluded", substring = true).assertExists()
        composeRule.onNodeWithText("Kitchen Closed").assertExists()
        // On Friday the cutoff moves to 1:50 PM, so 1:45 PM only closes new orders.
        composeRule.onNodeWithText("Friday").performScrollTo().performClick()
        composeRule.onNodeWithText("New Orders Closed").assertExists()

        // The switch is the toggleable node next to the SmartStop label.
        val smartStop = composeRule.onNode(isToggleable() and hasAnySibling(hasText("SmartStop Emergency Halt")))
        smartStop.performScrollTo().performClick()
        // While on, SmartStop replaces the schedule status; turning it off brings back New Orders
        // Closed.
        composeRule.onNodeWithText("SmartStop Capacity Reached").assertExists()
        smartStop.performClick()
        composeRule.onNodeWithText("New Orders Closed").assertExists()

        // performScrollTo fails when the text is absent, so this checks the order starts at stage
        // 1 of 8.
        composeRule.onNodeWithText("Stage 1/8: Order Placed").performScrollTo()
        composeRule.onNodeWithText("Advance Stage").performScrollTo().performClick()
        composeRule.onNodeWithText("Stage 2/8: Accepted by Canteen").assertExists()
        composeRule.onNodeWithText("Step Back").performClick()
        composeRule.onNodeWithText("Stage 1/8: Order Placed").assertExists()

        // Reset closes the sheet and restores the ₹420 wallet and the three-unit cart badge.
        composeRule.onNodeWithText("Reset Demo Data").performScrollTo().performClick()
        composeRule.onNodeWithText("DorsaNix Demo Lab").assertDoesNotExist()
        composeRule.onNodeWithText("₹420").performScrollTo()
        tab("Cart").assert(hasText("3"))
    }

    @Test
    fun historyListsPastOrdersNewestFirstWithANewOrderOnTop() {
        tab("Cart").performClick()
        // Cash on Delivery places the order at once, so activeOrder is set when the tap returns.
        composeRule.onNodeWithText("Cash on Delivery").performScrollTo().performClick()
        composeRule.onNodeWithText("Place Order", substring = true).performClick()
        // The !! fails the test if placing the order left activeOrder null.
        val newOrder = viewModel.activeOrder.value!!
        tab("Profile").performClick()
        composeRule.onNodeWithText("Order History").performScrollTo().performClick()

        // The new order's id followed by three sample ids, in the expected top-to-bottom order.
        val tops = listOf(newOrder.orderId, "CC-84910", "CC-84882", "CC-84755").map {
            // fetchSemanticsNode fails if an entry is missing, and boundsInRoot.top gives the
            // entry's vertical position.
            composeRule.onNodeWithText("Order #$it").fetchSemanticsNode().boundsInRoot.top
        }
        // Tops that already increase in list order mean each entry sits above the next.
        assertEquals(tops.sorted(), tops)
        // Four distinct tops rule out two entries sharing a row.
        assertTrue(tops.distinct().size == 4)
    }
}
