/*
 * Callable with no arguments: it sets the shared submitted flag to true, then shows a short toast
 * thanking the user with the runner's name and chosen rating.
 */
package com.dorsanix.app.ui.screens.tracking

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dorsanix.app.data.model.Order

internal class FeedbackSubmitAction(
    private val context: Context,
    private val order: Order,
    private val isFeedbackSubmittedState: MutableState<Boolean>,
    private val runnerRatingState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        isFeedbackSubmittedState.value = true
        // The rating is read when the action runs, so the toast shows the latest value.
        Toast.makeText(context, "Thank you! Rated ${order.runnerName} ${runnerRatingState.intValue}★ (+20 CravePoints)", Toast.LENGTH_SHORT).show()
    }
}
