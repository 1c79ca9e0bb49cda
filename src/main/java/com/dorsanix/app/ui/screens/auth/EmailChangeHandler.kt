/*
 * A function object that overwrites the shared email state with each new text value.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

class EmailChangeHandler(private val email: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        email.value = it
    }
}
