/*
 * Drives the Track tab of MainActivity under Robolectric, at a fixed phone-sized screen, through
 * its empty state, the stage-by-stage progress of a placed order, the runner call and order tray,
 * feedback after delivery, and the drawn corridor trail. Each test either places an order through
 * the Cart tab's UI or sets state directly on the activity's DorsaNixViewModel inside runOnIdle,
 * then checks both the view model and the composed nodes. The private helpers share composeRule.
 * tap is used wherever a target can end up under the floating bottom bar.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/** Jobs of the Track tab, from the empty state through a placed order to its delivery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveTrackingTest {
    /**
     * Order 0 makes this the outer rule, so it is applied before the compose rule launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Looked up again on each access through the activity's ViewModelProvider, so the test reads
     * the same activity-scoped instance on every call.
     */
    private val viewModel get() = ViewModelProvider(composeRule.activity)[DorsaNixViewModel::class.java]

    /**
     * Requiring a selectable node keeps the bottom-bar tab apart from any other text with the same
     * title.
     */
    private fun tab(title: String): SemanticsNodeInteraction =
        composeRule.onNode(isSelectable() and hasText(title))

    /** Places the cart as a cash order from the Cart tab, which then opens Track. */
    private fun placeOrderFromCart() {
        tab("Cart").performClick()
        composeRule.onNodeWithText("Cash on Delivery").performScrollTo().performClick()
        // A substring match is used because the button's full text has more than these words.
        composeRule.onNodeWithText("Place Order", substring = true).performClick()
        // The check that Track is now selected confirms that the order went through and that the
        // app moved to the tracking screen.
        tab("Track").assertIsSelected()
    }

    /** Scrolls [text] into view and clear of the floating bottom bar, then taps it. */
    private fun tap(text: String) {
        composeRule.onNodeWithText(text).performScrollTo()
        // After performScrollTo the text can rest at the bottom edge, under the bar, where a click
        // would land on the bar. Scrolling the enclosing scrollable 200 px further lifts it clear.
        composeRule.onNode(hasScrollAction() and hasAnyDescendant(hasText(text)))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) }
        composeRule.onNodeWithText(text).performClick()
    }

    @Test
    fun emptyTrackOpensOrderHistoryAndBrowseFood() {
        // With no order placed, Track shows its empty state.
        tab("Track").performClick()
        composeRule.onNodeWithText("No Live Order to Track").assertExists()

        composeRule.onNodeWithText("Order History").performClick()
        composeRule.onNodeWithText("Order #CC-84910").assertExists()
        composeRule.onNodeWithContentDescription("Back").performClick()

        composeRule.onNodeWithText("Food Menu").performClick()
        tab("Explore").assertIsSelected()
    }

    @Test
    fun advanceButtonStepsAPlacedOrderThroughEveryStage() {
        placeOrderFromCart()
        val mapLabels = mapOf(
            OrderStatus.ORDER_PLACED to "Central Canteen (380m)",
            OrderStatus.OUT_FOR_DELIVERY to "Level 4 Corridor (25m away)"
        )
        val buttonLabels = mapOf(
            OrderStatus.PREPARING to "Item Collection Started",
            OrderStatus.COLLECTED to "Entering Block Delivery Trail",
            OrderStatus.OUT_FOR_DELIVERY to "Drop Security Complete"
        )
        // dropLast(1) skips the final entry, DELIVERED, which has no advance button. Each pass
        // taps the button once to move the order one stage on.
        for (status in OrderStatus.entries.dropLast(1)) {
            // performScrollTo also fails the test if no stage counter with this text exists.
            composeRule.onNodeWithText("Stage ${status.stepIndex} of 8").performScrollTo()
            // The timeline marks the current stage LIVE.
            composeRule.onNode(hasText("LIVE") and hasAnySibling(hasText(status.title))).assertExists()
            // Only two stages show a map label that is checked here.
            mapLabels[status]?.let { composeRule.onNodeWithText(it).assertExists() }
            // Three stages have their own button text. All other stages fall back to the generic
            // advance label with their step number.
            tap(buttonLabels[status] ?: "Advance Order Stage -> (${status.stepIndex}/8)")
        }
        assertEquals(OrderStatus.DELIVERED, viewModel.activeOrder.value?.status)
        composeRule.onNodeWithText("ALL DELIVERIES COMPLETED").assertExists()
    }

    @Test
    fun callDialsTheRunnerAndPinAndTrayShowTheOrder() {
        // A paid option and a Pro pass: the tray must price the option and show no delivery fee.
        composeRule.runOnIdle {
            // Running inside runOnIdle applies these changes on the main thread before the UI is
            // next checked.
            val biryani = viewModel.foodItems.value.first { it.id == "cb_thalassery" }
            val egg = biryani.customizationGroups.flatMap { it.options }.first { it.id == "side_egg" }
            viewModel.clearCart()
            viewModel.addToCart(biryani, 1, listOf(egg))
            viewModel.activateCravePass("Pro")
        }
        placeOrderFromCart()
        val order = viewModel.activeOrder.value!!

        // The button text uses only the runner's first name, the part before the first space.
        tap("Call " + order.runnerName.split(" ").first())
        // nextStartedActivity returns the intent that the tap started, so its action and phone URI
        // can be checked.
        val dial = shadowOf(composeRule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${order.runnerPhoneNumber}", dial.dataString)

        // The pickup code must be exactly four digits.
        assertTrue(order.securePickupCode.matches(Regex("\\d{4}")))
        composeRule.onNodeWithText(order.securePickupCode).performScrollTo()

        tap("Order Contents (1 pcs)")
        composeRule.onNodeWithText(order.items.single().foodItem.name).performScrollTo()
        // The tray line must show the price with the paid egg option included.
        composeRule.onNodeWithText("₹145").performScrollTo()
        composeRule.onNodeWithText("Delivery Fee: ₹0").performScrollTo()
    }

    @Test
    fun deliveredOrderTakesFeedbackAndClearLeavesTrackEmpty() {
        placeOrderFromCart()
        // Seven direct advances take the placed order to its delivered state without the UI, which
        // brings up the feedback panel.
        composeRule.runOnIdle { repeat(7) { viewModel.advanceOrderStatus() } }
        val runner = viewModel.activeOrder.value!!.runnerName

        composeRule.onNodeWithContentDescription("Star 3").performScrollTo().performClick()
        composeRule.onNodeWithText("Friendly").performScrollTo().performClick()
        composeRule.onNodeWithText("Submit +20 Pts").performScrollTo().performClick()
        composeRule.onNodeWithText("Runner Feedback Submitted!").assertExists()
        // The toast text includes the runner's name, the chosen star count and the 20 points.
        assertEquals("Thank you! Rated $runner 3★ (+20 CravePoints)", ShadowToast.getTextOfLatestToast())

        composeRule.onNodeWithText("Clear Cached Delivered Order").performScrollTo().performClick()
        assertNull(viewModel.activeOrder.value)
        composeRule.onNodeWithText("No Live Order to Track").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun corridorTrailEndsAtTheRunner() {
        placeOrderFromCart()
        // Four advances from ORDER_PLACED reach RUNNER_ASSIGNED, as the next line checks.
        composeRule.runOnIdle { repeat(4) { viewModel.advanceOrderStatus() } }
        assertEquals(OrderStatus.RUNNER_ASSIGNED, viewModel.activeOrder.value?.status)
        // tap is used here to bring the map clear of the bottom bar before its bounds are
        // measured.
        tap("Central Canteen")

        // The map's canvas (150 px high at this density) ends 8 px right of the tracker label and
        // 8 px below the Central Canteen tag, whose text starts 14 px in.
        val canteen = composeRule.onNodeWithText("Central Canteen").fetchSemanticsNode().boundsInWindow
        val label = composeRule.onNodeWithText("Entering Block Quad (160m)").fetchSemanticsNode().boundsInWindow
        // For example, a canteen tag whose left edge is at 30 px gives a canvas left edge of 16
        // px.
        val left = canteen.left - 14f
        val width = label.right + 8f - left
        val top = canteen.bottom + 8f - 150f
        val view = composeRule.activity.window.decorView
        // The decor view is drawn into a bitmap. The NATIVE graphics mode is what lets the pixels
        // be read back.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Green of the pixel at fraction f of the leg from the hub (width / 2, 40) to the stairs
        // (width - 40, 50), where the runner stands at 48%.
        fun greenAt(f: Float): Int {
            // With width 400, f = 0.25 gives x = left + 240 and y = top + 42.5.
            val x = left + width / 2f + f * (width / 2f - 40f)
            val y = top + 40f + f * 10f
            // The pixel is ARGB, so shifting right by 8 bits and masking with 0xFF gives its green
            // channel.
            return (bitmap.getPixel(x.toInt(), y.toInt()) shr 8) and 0xFF
        }
        // Fraction 0.25 lies before the runner at 48%, so the trail must be green there. Fraction
        // 0.85 lies past the runner, so it must not be.
        assertTrue("no trail behind the runner", greenAt(0.25f) > 160)
        assertFalse("trail drawn past the runner", greenAt(0.85f) > 160)
    }
}
