/*
 * Starts MainActivity under Robolectric in two ways. With fresh preferences it expects the welcome
 * screen. After OnboardingCompletedRule has run, it expects the Explore tab instead.
 */
package com.dorsanix.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsWelcomeScreen() {
        composeRule.onNodeWithText(composeRule.activity.getString(R.string.app_name)).assertIsDisplayed()
        composeRule.onNodeWithText("Student Sign In").assertIsDisplayed()
    }
}

@RunWith(RobolectricTestRunner::class)
class AppStartAfterOnboardingTest {
    /**
     * Order 0 runs before the compose rule at order 1, so the onboarding flag is written before
     * MainActivity launches and reads it.
     */
    @get:Rule(order = 0)
    val onboarded = OnboardingCompletedRule()

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun finishedOnboardingStartsOnExploreTab() {
        composeRule.onNodeWithText("DELIVER TO").assertIsDisplayed()
        // assertDoesNotExist checks that the welcome button is absent from the whole semantics
        // tree, not merely off screen.
        composeRule.onNodeWithText("Student Sign In").assertDoesNotExist()
    }
}
