/*
 * Handles a tap on one customization option by rewriting the shared selection list, matching
 * options by id.
 */
package com.dorsanix.app.ui.screens.details

import com.dorsanix.app.data.model.CustomizationGroup
import com.dorsanix.app.data.model.CustomizationOption

internal class OptionToggleAction(
    private val group: CustomizationGroup,
    private val option: CustomizationOption,
    private val isOptSelected: Boolean,
    private val selectedOptions: androidx.compose.runtime.MutableState<List<CustomizationOption>>,
) : Function0<Unit> {
  override fun invoke() {
    when {
      // Single-choice group: drop any option of this group before adding the new one.
      group.maxSelectable == 1 -> {
        // isOptSelected is ignored here, so tapping an option again keeps it selected. For
        // example, with group {A, B} and selection [X, A], tapping B gives [X, B].
        val without =
            selectedOptions.value.filterNot { cur ->
              group.options.any { it.id == cur.id }
            }
        selectedOptions.value = without + option
      }
      // In multi-choice groups, the caller-supplied isOptSelected decides between removing by id
      // and appending.
      isOptSelected -> {
        selectedOptions.value = selectedOptions.value.filterNot { it.id == option.id }
      }
      else -> {
        selectedOptions.value = selectedOptions.value + option
      }
    }
  }
}
