/*
 * Handles the choice of a star rating for an order's runner by writing the chosen star into shared
 * rating state, setting the feedback-submitted flag and showing a short thank-you toast.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dorsanix.app.data.model.Order

internal class RatingSubmitAction(
    private val star: Int,
    private val context: Context,
    private val order: Order,
    private val runnerRating: MutableIntState,
    private val isFeedbackSubmitted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing the shared rating triggers recomposition of any StarRatingIcon reading this
        // state, so those stars redraw as filled or outlined against this value.
        runnerRating.intValue = star
        isFeedbackSubmitted.value = true
        // This only shows the message; no points balance changes in this method.
        Toast.makeText(
            context,
            "Thank you! Rated ${order.runnerName} $star★ (+20 CravePoints)",
            Toast.LENGTH_SHORT
        ).show()
    }
}
