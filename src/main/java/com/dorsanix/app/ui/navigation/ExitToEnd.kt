/*
 * Exit animation for a navigation destination: the outgoing content slides out toward the end edge
 * while fading out.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object ExitToEnd : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The 280 ms timing matches the enter transitions, so a paired enter and exit run in step.
     */
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition = transitionScope.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(280),
    ) + fadeOut(animationSpec = tween(280))
}
