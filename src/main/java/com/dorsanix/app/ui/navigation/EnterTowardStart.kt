/*
 * Enter animation for a navigation destination: the incoming content slides toward the start edge
 * while fading in.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object EnterTowardStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Slide and fade share a 280 ms tween, so they start and finish together as one combined
     * transition.
     */
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition = transitionScope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(280),
    ) + fadeIn(animationSpec = tween(280))
}
