/*
 * Drives MainActivity from a fresh start under Robolectric on a fixed-size screen and checks both
 * ways out of Welcome. The student path goes through the access form before it reaches the main
 * screen, and the faculty path reaches the main screen from a single tap. In both cases the
 * DELIVER TO header marks arrival. Each test begins on Welcome because no rule marks onboarding
 * complete before the activity launches.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.dorsanix.app.MainActivity
import com.dorsanix.app.data.repository.DorsaNixRepository
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * First start: Welcome leads to Main through the student form or straight through faculty sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingNavigationTest {
    /**
     * A fresh MainActivity is launched for each test.
     */
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun studentSignInPassesStudentAccessToMainAndOnboardingSurvivesRestart() {
        composeRule.onNodeWithText("Student Sign In").performScrollTo().performClick()
        composeRule.onNodeWithText("Student Access").assertIsDisplayed()
        // Submitting the form is the step after which the onboarding flag is read back from a new
        // repository.
        composeRule.onNodeWithText("Check Schedule").performScrollTo().performClick()

        composeRule.onNodeWithText("DELIVER TO").assertIsDisplayed()
        // A restarted app builds a new repository, which reads onboarding from its preferences.
        assertTrue(DorsaNixRepository(ApplicationProvider.getApplicationContext()).hasCompletedOnboarding.value)
    }

    @Test
    fun facultySignInOpensMain() {
        composeRule.onNodeWithText("Faculty Sign In").performScrollTo().performClick()

        composeRule.onNodeWithText("DELIVER TO").assertIsDisplayed()
        // The Welcome button being absent shows that Main replaced Welcome and is not drawn over
        // it.
        composeRule.onNodeWithText("Student Sign In").assertDoesNotExist()
    }
}
