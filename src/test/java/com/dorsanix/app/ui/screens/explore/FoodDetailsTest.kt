/*
 * Tests the food details screen of MainActivity with onboarding complete; before every test it is
 * reached by scrolling the Explore grid to the Thalassery biryani card and tapping it. The tests
 * pick a paid option and a quantity, add to the bag and read the resulting cart line back from the
 * application's repository. They also open and close the nutrition panel, toggle the wishlist
 * heart and go back. The last test replaces the activity content with FoodDetailsScreen given no
 * food, to check the not-found message and its back callback.
 */
package com.dorsanix.app.ui.screens.explore

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.dorsanix.app.DorsaNixApplication
import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.ui.screens.details.FoodDetailsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Food details page, opened from the Thalassery biryani card on Explore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FoodDetailsTest {
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    private val repository get() = (composeRule.activity.application as DorsaNixApplication).repository

    @Before
    fun openDetails() {
        // The grid is the one lazy container with a vertical scroll range; scrolling it composes
        // the biryani card before the tap.
        composeRule.onNode(
            hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        ).performScrollToNode(hasText("Thalassery Chicken Biryani"))
        composeRule.onNodeWithText("Thalassery Chicken Biryani").performClick()
        // Quantity appears only on the details page, so this confirms it opened.
        composeRule.onNodeWithText("Quantity").assertExists()
    }

    @Test
    fun paidOptionAndQuantityTwoGiveTheTotalAndTheCartLine() {
        composeRule.onNodeWithText("Extra Boiled Egg").performScrollTo().performClick()
        // Plus raises the quantity from one to two.
        composeRule.onNodeWithContentDescription("Plus").performClick()
        // (₹130 + ₹15 egg) × 2
        composeRule.onNodeWithText("₹290").assertExists()

        composeRule.onNodeWithText("Add to Bag").performClick()
        composeRule.waitForIdle()
        // last() takes the newest line, and the sample cart's own lines come before it.
        val line = repository.cartItems.value.last()
        assertEquals("cb_thalassery", line.foodItem.id)
        assertEquals(2, line.quantity)
        // Medium spice and raita come preselected on this item, and the tapped egg follows them.
        assertEquals(listOf("spice_med", "side_raita", "side_egg"), line.selectedCustomizations.map { it.id })
    }

    @Test
    fun nutritionShowsAndHides() {
        composeRule.onNodeWithText("Nutritional Details").performScrollTo().performClick()
        composeRule.onNodeWithText("Sodium").assertExists()
        composeRule.onNodeWithText("540mg").assertExists()
        composeRule.onNodeWithText("Nutritional Details").performClick()
        composeRule.onNodeWithText("Sodium").assertDoesNotExist()
    }

    @Test
    fun heartTogglesAndBackReturns() {
        // The biryani starts in the sample wishlist, so the heart begins as Remove from wishlist.
        composeRule.onNodeWithContentDescription("Remove from wishlist").performClick()
        composeRule.onNodeWithContentDescription("Add to wishlist").assertExists()
        assertTrue("cb_thalassery" !in repository.wishlistIds.value)

        composeRule.onNodeWithContentDescription("Back").performClick()
        // Back closes the details page, and the bottom bar with its Explore tab is shown again.
        composeRule.onNodeWithText("Quantity").assertDoesNotExist()
        composeRule.onNode(isSelectable() and hasText("Explore")).assertExists()
    }

    @Test
    fun unknownFoodShowsAMessageWithBack() {
        var backClicks = 0
        // setContent has to run on the UI thread; it swaps the whole activity content for the bare
        // screen.
        composeRule.runOnUiThread {
            composeRule.activity.setContent {
                // Given a null food, the screen shows its not-found state; the counting lambda is
                // the back callback and the others do nothing.
                FoodDetailsScreen(null, false, 0, ScheduleState(), { backClicks++ }, { _, _, _ -> }, {})
            }
        }
        composeRule.onNodeWithText("Item not found").assertExists()
        composeRule.onNodeWithText("Back").performClick()
        // A single tap reaches the callback exactly once.
        assertEquals(1, backClicks)
    }
}
