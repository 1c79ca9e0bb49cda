/*
 * Returns a handler that flips the shared tray-expanded state on each call.
 */
package com.dorsanix.app.ui.screens.tracking

import androidx.compose.runtime.MutableState

fun trayToggleAction(isTrayExpanded: MutableState<Boolean>): () -> Unit = { isTrayExpanded.value = !isTrayExpanded.value }
