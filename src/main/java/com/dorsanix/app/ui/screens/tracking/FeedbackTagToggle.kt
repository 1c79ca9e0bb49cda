package com.dorsanix.app.ui.screens.tracking

import androidx.compose.runtime.MutableState

// Click handler of a feedback tag: removes the tag when selected, adds it otherwise.
internal fun feedbackTagToggle(
    isSelected: Boolean,
    tag: String,
    selectedFeedbackTags: MutableState<Set<String>>
): () -> Unit = {
    selectedFeedbackTags.value = if (isSelected) {
        // Assigning a new set changes the state, and a set never holds a tag twice.
        selectedFeedbackTags.value - tag
    } else {
        selectedFeedbackTags.value + tag
    }
}
