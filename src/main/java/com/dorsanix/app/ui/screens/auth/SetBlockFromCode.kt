/*
 * Click callback that writes the code fixed at construction into block.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SetBlockFromCode(
    private val code: String,
    private val block: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        block.value = code
    }
}
