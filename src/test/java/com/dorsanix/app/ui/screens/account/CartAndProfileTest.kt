/*
 * Exercises the Cart and Profile tabs of MainActivity, with onboarding marked complete before the
 * activity starts. Cart tests seed the cart through the activity's DorsaNixViewModel on the UI
 * thread. They then check totals, the minimum-order notice, both payment paths and the
 * closed-ordering refusal, both on screen and in the view model's activeOrder. Profile tests
 * scroll the profile to its end before tapping an action, then check the wallet, classroom or
 * screen that follows.
 */
package com.dorsanix.app.ui.screens.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import com.dorsanix.app.ui.navigation.BottomTab
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/** Jobs of the Cart and Profile tabs, started past Welcome with onboarding complete. */
@RunWith(AndroidJUnit4::class)
class CartAndProfileTest {
    /**
     * Order 0 runs before the compose rule at order 1, so onboarding is already complete when
     * MainActivity launches.
     */
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use asks the provider again and gets the activity-scoped view model the
     * screens share; it needs the activity to exist.
     */
    private val viewModel get() = ViewModelProvider(composeRule.activity)[DorsaNixViewModel::class.java]

    /** Makes one of the menu's items, at the given price, the whole cart and opens the Cart tab. */
    private fun openCartWith(foodId: String, price: Double? = null) {
        // runOnIdle runs the changes on the UI thread once composition settles, and clearing first
        // leaves exactly one line in the cart.
        composeRule.runOnIdle {
            viewModel.clearCart()
            val food = viewModel.foodItems.value.first { it.id == foodId }
            // A price override goes on a copy, so the menu's own entry keeps its price.
            viewModel.addToCart(if (price == null) food else food.copy(price = price))
        }
        composeRule.onNodeWithText(BottomTab.Cart.title).performClick()
    }

    private fun openProfile() = composeRule.onNodeWithText(BottomTab.Profile.title).performClick()

    /** Scrolls the profile to its end, clear of the floating bottom bar, and taps the action. */
    private fun tapProfileAction(label: String) {
        // The scrollable container is the one holding Log Out; a ScrollBy of 10,000 overshoots the
        // content, so it ends at the bottom of the profile.
        composeRule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Log Out")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
        composeRule.onNodeWithText(label).performClick()
    }

    @Test
    fun plusAndMinusChangeTheLineAndTheTotal_minusAtOneRemovesTheLine() {
        openCartWith("porotta_beef") // ₹90 + ₹15 delivery + ₹10 packaging
        // performScrollTo fails when no node has the text, so it doubles as the check that the
        // total is ₹115.
        composeRule.onNodeWithText("₹115").performScrollTo()

        composeRule.onNodeWithContentDescription("Plus").performScrollTo().performClick()
        // The quantity is matched by its sibling Plus button, so a stray 2 elsewhere on screen
        // cannot satisfy it.
        composeRule.onNode(hasText("2") and hasAnySibling(hasContentDescription("Plus"))).assertExists()
        // Two portions: 2 × ₹90 + ₹15 + ₹10 = ₹205, with the delivery and packaging charges
        // staying flat.
        composeRule.onNodeWithText("₹205").performScrollTo()

        composeRule.onNodeWithContentDescription("Minus").performScrollTo().performClick()
        composeRule.onNode(hasText("1") and hasAnySibling(hasContentDescription("Plus"))).assertExists()
        composeRule.onNodeWithText("₹115").performScrollTo()

        // At quantity one, Minus deletes the line instead of going to zero, which leaves the
        // empty-tray message.
        composeRule.onNodeWithContentDescription("Minus").performScrollTo().performClick()
        composeRule.onNodeWithText("Porotta & Beef Roast").assertDoesNotExist()
        composeRule.onNodeWithText("Your tray is empty").assertExists()
    }

    @Test
    fun belowTheMinimumTheNoticeShowsAndCheckoutOpensTheMinimumOrderDialog() {
        openCartWith("soft_coke", price = 62.5) // ₹37.5 short, shown rounded up
        // The shortfall 100 − 62.5 = 37.5 is rounded up to ₹38 in both the notice and the checkout
        // button.
        composeRule.onNodeWithText("Add ₹38 more to enable student corridor runner delivery.").performScrollTo()

        // Here the checkout button is labelled with the shortfall; tapping it opens the dialog
        // instead of placing an order.
        composeRule.onNodeWithText("Add ₹38 more").performClick()
        composeRule.onNodeWithText("Please add ₹38 more", substring = true).assertExists()
        composeRule.onNodeWithText("Browse Food").assertExists()
        assertNull(viewModel.activeOrder.value)
    }

    @Test
    fun cashOnDeliveryPlacesTheOrderAtOnceAndOpensTrack() {
        openCartWith("cb_thalassery") // ₹130 + ₹25
        // With cash on delivery there is no checking dialog, so the order exists as soon as the
        // button is tapped.
        composeRule.onNodeWithText("Cash on Delivery").performScrollTo().performClick()
        composeRule.onNodeWithText("Place Order • ₹155").performClick()

        assertEquals("Cash on Delivery", viewModel.activeOrder.value?.paymentMethod)
        // The Track tab being selected shows that placing the order switched tabs on its own.
        composeRule.onNode(hasText(BottomTab.Track.title) and isSelected()).assertExists()
        composeRule.onNodeWithText("Place Order • ₹155").assertDoesNotExist()
    }

    @Test
    fun walletPaymentPlacesTheOrderAfterTheCheckingDialogAndTheBalanceDrops() {
        // No payment method is tapped, yet the order ends up paid from the wallet, so the wallet
        // is the default choice.
        openCartWith("cb_thalassery") // ₹155 to pay from ₹420
        composeRule.onNodeWithText("Place Order • ₹155").performClick()
        // The checking dialog appears before any order exists, which is why activeOrder is still
        // null here.
        composeRule.onNodeWithText("Confirming Student Payment...").assertExists()
        assertNull(viewModel.activeOrder.value)

        // The delay runs on the test's Compose main clock, so it passes only when advanced;
        // waitForIdle then lets the placed order reach the view model and the screen.
        composeRule.mainClock.advanceTimeBy(4_000)
        composeRule.waitForIdle()
        assertEquals("Campus Crave Wallet", viewModel.activeOrder.value?.paymentMethod)
        composeRule.onNode(hasText(BottomTab.Track.title) and isSelected()).assertExists()
        openProfile()
        // 420 − 155 = 265 left in the wallet.
        composeRule.onNodeWithText("₹265").performScrollTo()
    }

    @Test
    fun checkoutIsRefusedWhileOrderingIsClosed() {
        // 825 equals 13 × 60 + 45, the minutes from midnight to the 1:45 PM label; the time is set
        // before the cart opens.
        composeRule.runOnIdle { viewModel.setSimulatedTime("1:45 PM", 825, 0, 0) }
        openCartWith("cb_thalassery")
        // The button contains Ordering Closed and is disabled, and the click that follows checks
        // that tapping it still places nothing.
        composeRule.onNodeWithText("Ordering Closed", substring = true).assertIsNotEnabled().performClick()

        assertNull(viewModel.activeOrder.value)
        composeRule.onNodeWithText("Confirming Student Payment...").assertDoesNotExist()
        composeRule.onNodeWithText("Thalassery Chicken Biryani").assertExists()
    }

    @Test
    fun editClassroomChangesTheClassroomShown() {
        openProfile()
        tapProfileAction("Edit Classroom")
        // Each field is the one editable node matching Block or Room; the saved pair then appears
        // in the profile as block, room and the Door Delivery suffix.
        composeRule.onNode(hasSetTextAction() and hasText("Block")).performTextReplacement("WAB")
        composeRule.onNode(hasSetTextAction() and hasText("Room")).performTextReplacement("305")
        composeRule.onNodeWithText("Save Classroom").performClick()

        composeRule.onNodeWithText("WAB, Room 305 (Door Delivery)").performScrollTo()
    }

    @Test
    fun topUpAddsOneHundredToTheWallet() {
        openProfile()
        // The sample wallet starts at ₹420, and one top-up takes it to ₹520.
        composeRule.onNodeWithText("₹420").performScrollTo()
        tapProfileAction("Top Up Wallet (₹100)")
        composeRule.onNodeWithText("₹520").performScrollTo()
    }

    @Test
    fun demoControlsOpensTheSheet() {
        openProfile()
        tapProfileAction("Demo Controls")
        // The sheet's first numbered section shows that it opened.
        composeRule.onNodeWithText("1. SIMULATE CLOCK TIME").assertExists()
    }

    @Test
    fun logOutReturnsToWelcome() {
        openProfile()
        tapProfileAction("Log Out")
        // The student sign-in button reappearing shows that logging out returned to Welcome.
        composeRule.onNodeWithText("Student Sign In").assertExists()
    }
}
