/*
 * Runs MainActivity from a fresh start with no onboarding rule, so every test opens on Welcome. It
 * checks that Welcome shows the app name, both images and both sign-in buttons. It also checks
 * that the student form masks its PIN until the toggle is tapped. Submitting the form writes the
 * roll number, block and room into the profile and lands on Explore, and the profile's name is
 * compared against the view model's stored value.
 */
package com.dorsanix.app.ui.screens.account

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

import com.dorsanix.app.MainActivity
import com.dorsanix.app.R
import com.dorsanix.app.ui.navigation.BottomTab
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/** Jobs of a first start: the Welcome screen and the student access form. */
@RunWith(AndroidJUnit4::class)
class WelcomeAndStudentAccessTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * A text field is found by text it shows, restricted to nodes that accept text input.
     */
    private fun field(label: String) = composeRule.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun welcomeShowsBothSignInButtonsAndItsImages() {
        composeRule.onNodeWithText(composeRule.activity.getString(R.string.app_name)).assertExists()
        composeRule.onNodeWithContentDescription("App logo").assertExists()
        composeRule.onNodeWithContentDescription("Welcome illustration").assertExists()
        composeRule.onNodeWithText("Student Sign In").performScrollTo().assertExists()
        composeRule.onNodeWithText("Faculty Sign In").performScrollTo().assertExists()
    }

    @Test
    fun studentAccessPinHidesAndShows() {
        composeRule.onNodeWithText("Student Sign In").performScrollTo().performClick()
        // onNode needs exactly one match, so the PIN's visibility toggle must be the only
        // clickable node inside any text field.
        val pinToggle = composeRule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()))

        // While masked, the digits 5824 are not exposed as text.
        composeRule.onNodeWithText("5824").assertDoesNotExist()
        pinToggle.performScrollTo().performClick()
        composeRule.onNodeWithText("5824").assertExists()
        pinToggle.performClick()
        composeRule.onNodeWithText("5824").assertDoesNotExist()
    }

    @Test
    fun checkScheduleSavesTheFormAndOpensExplore() {
        val viewModel = ViewModelProvider(composeRule.activity)[DorsaNixViewModel::class.java]
        composeRule.onNodeWithText("Student Sign In").performScrollTo().performClick()
        field("Roll Number").performTextReplacement("CS-2024-7777")
        // WAB is picked as a block option rather than typed.
        composeRule.onNodeWithText("WAB").performScrollTo().performClick()
        // Typed one key at a time, the fifth character of the room is refused.
        field("Room").performScrollTo().performTextClearance()
        "12345".forEach { field("Room").performTextInput(it.toString()) }
        field("Room").assert(hasText("1234"))

        composeRule.onNodeWithText("Check Schedule").performScrollTo().performClick()

        // Explore being selected and the form's button being gone show that submitting went
        // straight to Explore.
        composeRule.onNode(hasText(BottomTab.Explore.title) and isSelected()).assertExists()
        composeRule.onNodeWithText("Check Schedule").assertDoesNotExist()
        composeRule.onNodeWithText(BottomTab.Profile.title).performClick()
        // No name is typed into the form, so the expected name is read from the view model's
        // profile.
        composeRule.onNodeWithText(viewModel.profile.value.name).performScrollTo().assertExists()
        composeRule.onNodeWithText("CS-2024-7777").performScrollTo().assertExists()
        // Block and room are joined as "WAB, Room 1234" with the Door Delivery suffix.
        composeRule.onNodeWithText("WAB, Room 1234 (Door Delivery)").performScrollTo().assertExists()
    }
}
