/*
 * Callable that clears the shared isSignUpTab flag, so invoking it selects the log-in tab.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

private class SelectLogInTab(private val isSignUpTab: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            isSignUpTab.value = false
        }
    }
