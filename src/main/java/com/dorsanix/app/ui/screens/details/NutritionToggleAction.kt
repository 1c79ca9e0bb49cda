/*
 * Callable that flips a shared Compose visibility flag on every invocation.
 */
package com.dorsanix.app.ui.screens.details

internal class NutritionToggleAction(
    private val showNutrition: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    showNutrition.value = !showNutrition.value
  }
}
