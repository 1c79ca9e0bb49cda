/*
 * Drives the Explore and Search tabs of MainActivity on a fixed xhdpi screen, with onboarding
 * already complete. Tests find the food grid by its vertical scroll range, tabs by being
 * selectable and sliders by their SetProgress action. They act through these nodes and check both
 * screen text and the application's repository. Counts follow the sample menu: 19 items in Search
 * by default, and fewer after a query, a chip or a price cap. Search tests call openSearch first,
 * so the delayed field focus has already happened.
 */
package com.dorsanix.app.ui.screens.explore

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.dorsanix.app.DorsaNixApplication
import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Explore and Search tabs, driven through MainActivity with onboarding complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExploreAndSearchTest {
    /**
     * Order 0 marks onboarding done before the activity rule at order 1 launches MainActivity.
     */
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * The repository is held by the application and is the one the screens reflect, so tests can
     * read or change state there directly.
     */
    private val repository get() = (composeRule.activity.application as DorsaNixApplication).repository

    /**
     * Requiring a selectable node keeps plain text with the same words out of the match, and the
     * tab's text also carries its badge count.
     */
    private fun tab(title: String) = composeRule.onNode(isSelectable() and hasText(title))

    /** The food grid: the one lazy container that scrolls vertically. */
    private fun grid(): SemanticsNodeInteraction = composeRule.onNode(
        hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    )

    /** The filter sheet's sliders: 0 is the price cap, 1 the prep time. */
    private fun slider(index: Int) =
        composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[index]

    private fun openSearch() {
        tab("Search").performClick()
        // The Search tab focuses its field 200 ms after it opens; the field must still be shown then.
        composeRule.mainClock.advanceTimeBy(300)
    }

    @Test
    fun categoryChipNarrowsTheExploreGridAndNamesItsHeading() {
        // Snacks here is the category chip on Explore.
        composeRule.onNodeWithText("Snacks").performClick()
        // Choosing a category may also open Search; the Explore grid keeps the choice.
        tab("Explore").performClick()
        composeRule.onNodeWithText("Snacks Menu").assertExists()
        // performScrollToNode fails when no grid child matches, so reaching Spicy Samosa Trio
        // proves it is listed.
        grid().performScrollToNode(hasText("Spicy Samosa Trio"))
        // Appy Fizz is not under Snacks, so scrolling to it has to fail.
        assertThrows(AssertionError::class.java) { grid().performScrollToNode(hasText("Appy Fizz")) }
    }

    @Test
    fun searchCardOpensTheSearchTab() {
        composeRule.onNodeWithText("Search meals, brews, snacks…").performClick()
        composeRule.onNodeWithText("Search & Filter").assertExists()
        tab("Search").assertIsSelected()
    }

    @Test
    fun quickAddRaisesTheCartBadgeAndTheHeartTogglesTheWishlist() {
        // The sample cart holds three units, which the Cart tab shows as its badge.
        tab("Cart").assert(hasText("3"))
        // Index 6 is the first food row, after the six header rows; at the top it clears the bottom bar.
        grid().performScrollToIndex(6)
        // After the scroll, the first Add to Cart belongs to that first food row.
        composeRule.onAllNodesWithContentDescription("Add to Cart").onFirst().performClick()
        tab("Cart").assert(hasText("4"))

        // The first card is the Thalassery biryani, which the sample wishlist holds.
        composeRule.onAllNodesWithContentDescription("Wishlist").onFirst().performClick()
        composeRule.waitForIdle()
        // waitForIdle lets the toggle reach the repository before its wishlist ids are read.
        assertFalse("cb_thalassery" in repository.wishlistIds.value)
    }

    @Test
    fun scheduleBannerFollowsTheSimulatedClock() {
        composeRule.onNodeWithText("Kitchen Window Open").assertExists()
        composeRule.onNodeWithText("08:42").assertExists()

        // 760 equals 12 × 60 + 40, matching the 12:40 PM label, and the last two arguments appear
        // as the 20:05 countdown.
        repository.setSimulatedTime("12:40 PM", 760, 20, 5)
        // The repository is changed directly, so waitForIdle lets the banner recompose before the
        // checks.
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Lunch Rush Active").assertExists()
        composeRule.onNodeWithText("20:05").assertExists()
        composeRule.onNodeWithText("to 1:00 PM Cutoff").assertExists()
    }

    // The two made-to-order items (28 and 25 min) exceed the prep slider's 15-minute maximum, so the
    // Search grid shows 19 of the 21 sample items.
    @Test
    fun queryNarrowsTheResultsAndTheirCountAndANoMatchShowsTheEmptyMessage() {
        openSearch()
        composeRule.onNodeWithText("19 items").assertExists()
        // Two sample items contain Porotta.
        composeRule.onNode(hasSetTextAction()).performTextInput("Porotta")
        composeRule.onNodeWithText("2 items").assertExists()
        grid().performScrollToNode(hasText("Porotta & Beef Roast"))

        // performTextInput appends, so the query becomes Porottazzz, which matches nothing.
        composeRule.onNode(hasSetTextAction()).performTextInput("zzz")
        composeRule.onNodeWithText("0 items").assertExists()
        composeRule.onNodeWithText("No items found").assertExists()
    }

    @Test
    fun vegChipNarrowsTheResults() {
        openSearch()
        composeRule.onNodeWithText("Veg").performClick()
        // The Veg chip leaves 14 of the 19 items.
        composeRule.onNodeWithText("14 items").assertExists()
        assertThrows(AssertionError::class.java) {
            // The chicken dish is dropped by Veg, so scrolling to it has to fail.
            grid().performScrollToNode(hasText("Thalassery Chicken Biryani"))
        }
    }

    @Test
    fun priceCapNarrowsTheResultsAndLightsTheBadgeAndResetBringsThemBack() {
        openSearch()
        composeRule.onNodeWithContentDescription("Filters active").assertDoesNotExist()
        composeRule.onNodeWithContentDescription("Filters").performClick()
        // Progress 50 sets slider 0, the price cap; the Apply button already counts the 11
        // matching items before it is tapped.
        slider(0).performSemanticsAction(SemanticsActions.SetProgress) { it(50f) }
        composeRule.onNodeWithText("Apply Filters (11)").performClick()
        composeRule.onNodeWithText("11 items").assertExists()
        // Any non-default filter changes the icon's description to Filters active.
        composeRule.onNodeWithContentDescription("Filters active").assertExists()

        composeRule.onNodeWithContentDescription("Filters").performClick()
        composeRule.onNodeWithText("Reset").performClick()
        // Reset brings back the defaults, so the preview count returns to 19.
        composeRule.onNodeWithText("Apply Filters (19)").performClick()
        composeRule.onNodeWithText("19 items").assertExists()
        composeRule.onNodeWithContentDescription("Filters active").assertDoesNotExist()

        // One stop under the 15-minute prep maximum already counts as a filter.
        composeRule.onNodeWithContentDescription("Filters").performClick()
        slider(1).performSemanticsAction(SemanticsActions.SetProgress) { it(14f) }
        composeRule.onNodeWithText("< 14 mins").assertExists()
        // No Apply is tapped after this move, yet the badge already reads Filters active.
        composeRule.onNodeWithContentDescription("Filters active").assertExists()
    }

    @Test
    fun viewCartInTheAddedBarOpensTheCartTab() {
        openSearch()
        // Scrolling brings the biryani card into the composed grid before its Add to Cart is
        // tapped.
        grid().performScrollToNode(hasText("Thalassery Chicken Biryani"))
        composeRule.onAllNodesWithContentDescription("Add to Cart").onFirst().performClick()
        // Adding from Search raises a bar with a View cart link that switches to the Cart tab.
        composeRule.onNodeWithText("View cart →").performClick()
        composeRule.onNodeWithText("Your Tray").assertExists()
        // Three sample units plus the one just added make 4.
        assertEquals(4, repository.cartItems.value.sumOf { it.quantity })
    }
}
