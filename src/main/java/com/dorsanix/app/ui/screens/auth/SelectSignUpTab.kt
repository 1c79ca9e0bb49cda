/*
 * Callable that sets the shared isSignUpTab flag to true; repeated calls leave it true.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

private class SelectSignUpTab(private val isSignUpTab: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            isSignUpTab.value = true
        }
    }
