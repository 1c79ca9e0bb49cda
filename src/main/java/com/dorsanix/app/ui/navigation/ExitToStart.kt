/*
 * Exit animation for a navigation destination: the outgoing content slides out toward the start
 * edge while fading out.
 */
package com.dorsanix.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object ExitToStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Slide and fade share a 280 ms tween and are merged with +, so both end at the same moment.
     */
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition = transitionScope.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(280),
    ) + fadeOut(animationSpec = tween(280))
}
