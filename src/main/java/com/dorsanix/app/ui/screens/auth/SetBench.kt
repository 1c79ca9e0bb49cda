/*
 * Callback that stores each bench value as typed, with no length limit.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SetBench(
    private val bench: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        bench.value = value
    }
}
