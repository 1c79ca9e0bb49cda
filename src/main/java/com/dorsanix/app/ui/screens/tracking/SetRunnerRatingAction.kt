package com.dorsanix.app.ui.screens.tracking

import androidx.compose.runtime.MutableIntState

// Click handler of a rating star: the chosen star becomes the runner rating.
internal fun setRunnerRatingAction(
    star: Int,
    runnerRating: MutableIntState,
): () -> Unit = {
    runnerRating.intValue = star
}
