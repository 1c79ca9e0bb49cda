package com.dorsanix.app.ui.screens.cart

import androidx.compose.runtime.State

/** Supplies the current value of the animated progress state. */
internal class AnimatedProgressProvider(
    private val animatedProgress: State<Float>
) : Function0<Float> {
    /**
     * The state is read on every call, not captured once, so each caller gets the current
     * animation value.
     */
    override fun invoke(): Float = animatedProgress.value
}
