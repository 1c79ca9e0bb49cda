package com.dorsanix.app.ui.navigation

import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import com.dorsanix.app.data.local.SampleData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Main shell after onboarding: bottom bar, Back, details, the overlays, history and logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainNavigationTest {
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun tab(title: String): SemanticsNodeInteraction =
        composeRule.onNode(isSelectable() and hasText(title))

    private fun pressBack() {
        composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.waitForIdle()
    }

    /** Scrolls the Explore grid to the item holding [text] and clicks it. */
    private fun clickInExplore(text: String) {
        composeRule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange))
            .performScrollToNode(hasText(text))
        composeRule.onNodeWithText(text).performClick()
    }

    @Test
    fun bottomBarSwitchesTabsShowsCartCountAndBackWalksToExplore() {
        // The sample cart holds three single items.
        tab("Cart").assert(hasText("3"))
        listOf("Search", "Cart", "Track", "Profile").forEach { title ->
            tab(title).performClick()
            tab(title).assertIsSelected()
        }
        composeRule.onNodeWithText("My Profile").assertIsDisplayed()

        listOf("Track", "Cart", "Search", "Explore").forEach { title ->
            pressBack()
            tab(title).assertIsSelected()
        }
        assertFalse(composeRule.activity.isFinishing)
        // On Explore Back is not handled any more, so it leaves the app.
        pressBack()
        assertTrue(composeRule.activity.isFinishing)
    }

    @Test
    fun foodCardOpensDetailsAndBackReturns() {
        clickInExplore(SampleData.foodItems[1].name)
        composeRule.onNodeWithText("Quantity").assertIsDisplayed()

        pressBack()
        composeRule.onNodeWithText("Quantity").assertDoesNotExist()
        tab("Explore").assertIsSelected()
    }

    @Test
    fun passDialogActivatesEssentialAndDeliveryFeeBecomesSeven() {
        clickInExplore("Explore Pass")
        // Without a pass nothing is selected yet, and the button activates no blank plan.
        composeRule.onNodeWithText("Choose a Plan").performClick()
        composeRule.onNodeWithText("CravePass Essential").performClick()
        composeRule.onNodeWithText("Activate Essential").performClick()
        composeRule.onNodeWithText("CravePass Essential").assertDoesNotExist()

        tab("Cart").performClick()
        val subtotal = listOf(0, 8, 9).sumOf { SampleData.foodItems[it].price }
        composeRule.onNodeWithText("ESSENTIAL PASS").performScrollTo()
        composeRule.onNodeWithText("₹7").assertExists()
        // Total = subtotal + 7 delivery + 10 platform fee.
        composeRule.onNodeWithText("₹${(subtotal + 17).toInt()}").assertExists()
    }

    // Under Robolectric a text field in a dialog never lets Compose go idle at larger screen
    // qualifiers, so this test keeps the default small screen.
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun classroomDialogSelectsAddsDeletesAndSaves() {
        composeRule.onNodeWithText("DELIVER TO").performClick()
        composeRule.onNodeWithText("Systems Project Lab").performClick()
        composeRule.onNodeWithText("WAB, 4th Floor • Room 301 Door Pickup").assertIsDisplayed()

        // A new drop-off becomes the default, so its block and room show up as the classroom.
        composeRule.onNodeWithText("DELIVER TO").performClick()
        composeRule.onNodeWithText("Room").performScrollTo().performTextReplacement("505")
        composeRule.onNodeWithText("Drop-off title").performScrollTo().performTextReplacement("Gym Door")
        composeRule.onNodeWithText("Add Saved Drop-off").performScrollTo().performClick()
        composeRule.onNodeWithText("WAB, 4th Floor • Room 505 Door Pickup").assertIsDisplayed()

        composeRule.onNodeWithText("DELIVER TO").performClick()
        composeRule.onNodeWithContentDescription("Delete Gym Door").performScrollTo().performClick()
        composeRule.onNodeWithText("Gym Door").assertDoesNotExist()
        composeRule.onNodeWithText("Room").performScrollTo().performTextReplacement("210")
        composeRule.onNodeWithText("Save Classroom").performClick()
        composeRule.onNodeWithText("WAB, 4th Floor • Room 210 Door Pickup").assertIsDisplayed()
    }

    @Test
    fun orderHistoryTracksAnOrderAndReorderFillsCart() {
        tab("Profile").performClick()
        composeRule.onNodeWithText("Order History").performScrollTo().performClick()
        composeRule.onAllNodesWithText("Track")[1].performScrollTo().performClick()
        tab("Track").assertIsSelected()
        composeRule.onNodeWithText("Order #CC-84882", substring = true).assertIsDisplayed()

        tab("Profile").performClick()
        composeRule.onNodeWithText("Order History").performScrollTo().performClick()
        composeRule.onAllNodesWithText("Reorder")[1].performScrollTo().performClick()
        tab("Cart").assertIsSelected()
        // The order's two single lines replace the three in the sample cart.
        tab("Cart").assert(hasText("2"))

        // Back to Main pushed no second Main entry: Back walks the four tab changes, then leaves.
        repeat(4) { pressBack() }
        tab("Explore").assertIsSelected()
        pressBack()
        assertTrue(composeRule.activity.isFinishing)
    }

    @Test
    fun logoutReturnsToWelcome() {
        tab("Profile").performClick()
        // Scrolled fully, so the row sits above the floating bar rather than under it.
        composeRule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Log Out"))).performTouchInput { swipeUp() }
        composeRule.onNodeWithText("Log Out").performClick()

        composeRule.onNodeWithText("Student Sign In").assertIsDisplayed()
    }
}
