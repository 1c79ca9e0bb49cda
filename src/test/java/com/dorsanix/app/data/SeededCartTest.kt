/*
 * Starts the app past onboarding, opens the Cart tab, and checks that the three seeded lines and a
 * ₹210 subtotal are shown. The onboarding rule runs at order 0, so MainActivity opens on the main
 * tabs, where the Cart tab can be clicked.
 */
package com.dorsanix.app.data

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.dorsanix.app.MainActivity
import com.dorsanix.app.OnboardingCompletedRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cart the repository seeds (sample items 0, 8 and 9) reaches the Cart tab with its prices.
 */
@RunWith(RobolectricTestRunner::class)
class SeededCartTest {
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun seededCartShowsItsThreeLinesAndSubtotal() {
        composeRule.onNodeWithText("Cart").performClick()
        composeRule.onNodeWithText("Thalassery Chicken Biryani").assertIsDisplayed()
        composeRule.onNodeWithText("Pepsi Refreshing Cola").assertIsDisplayed()
        composeRule.onNodeWithText("Mirinda Orange Can").assertIsDisplayed()
        // performScrollTo brings the subtotal row into view first, because assertIsDisplayed fails
        // for a node laid out off screen.
        composeRule.onNodeWithText("Item Subtotal").performScrollTo().assertIsDisplayed()
        // ₹210 is the same subtotal DataRulesTest uses for this seeded cart; onNodeWithText fails
        // if more than one node shows exactly this text.
        composeRule.onNodeWithText("₹210").assertIsDisplayed()
    }
}
