/*
 * Holds a group of selectable options; by default it is optional, single-choice and empty.
 */
package com.dorsanix.app.data.model

data class CustomizationGroup(
    val id: String,
    val name: String,
    val subtitle: String = "Select 1 option",
    val isRequired: Boolean = false,
    val maxSelectable: Int = 1,
    val options: List<CustomizationOption> = emptyList()
)
