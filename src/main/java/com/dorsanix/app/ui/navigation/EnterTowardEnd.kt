/*
 * Enter animation for a navigation destination: the incoming content slides toward the end edge
 * while fading in.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object EnterTowardEnd : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Slide and fade share one 280 ms tween length, so they start and finish together.
     */
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition = transitionScope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(280),
    ) + fadeIn(animationSpec = tween(280))
}
