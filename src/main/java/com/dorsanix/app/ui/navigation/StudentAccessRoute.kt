/*
 * Composable content for the student access destination: it shows the access screen filled from
 * the current profile and wires the screen's back and continue actions to navigation and the view
 * model.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.screens.auth.StudentAccessScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

internal class StudentAccessRoute(
    private val profileState: State<StudentProfile>,
    private val navController: NavHostController,
    private val viewModel: DorsaNixViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading profileState.value inside composition subscribes this route, so the screen
        // recomposes when the profile state changes.
        StudentAccessScreen(
            profile = profileState.value,
            onBack = { navController.popBackStack() },
            onContinueAsStudent = {
                    name,
                    email,
                    roll,
                    dept,
                    year,
                    sem,
                    div,
                    block,
                    room,
                    bench,
                ->
                viewModel.completeOnboarding()
                viewModel.updateProfile(
                    name,
                    email,
                    roll,
                    dept,
                    year,
                    sem,
                    div,
                    block,
                    room,
                    bench,
                )
                navController.navigate(Screen.Main.route) {
                    // Popping up to and including Welcome removes it and the StudentAccess entry
                    // above it, so back from Main does not return to the sign-in flow.
                    popUpTo(Screen.Welcome.route) { inclusive = true }
                }
            },
        )
    }
}
