/*
 * Composable content for the welcome destination: student sign-in pushes the student access
 * screen, while faculty sign-in marks onboarding complete and goes straight to Main.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorsanix.app.ui.screens.welcome.WelcomeScreen
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

internal class WelcomeRoute(
    private val navController: NavHostController,
    private val viewModel: DorsaNixViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        WelcomeScreen(
            onStudentSignIn = {
                navController.navigate(Screen.StudentAccess.route)
            },
            onFacultySignIn = {
                viewModel.completeOnboarding()
                navController.navigate(Screen.Main.route) {
                    // Inclusive popUpTo removes Welcome itself, so back from Main does not return
                    // here; the student path instead keeps Welcome beneath StudentAccess so back
                    // from that screen returns here.
                    popUpTo(Screen.Welcome.route) { inclusive = true }
                }
            },
        )
    }
}
