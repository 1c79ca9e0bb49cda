/*
 * Calling it passes the held category's id, not the whole Category, to onCategorySelect.
 */
package com.dorsanix.app.ui.screens.home

import com.dorsanix.app.data.model.Category

internal class CategoryClickAction(
    private val onCategorySelect: (String) -> Unit,
    private val category: Category
) : () -> Unit {
    override fun invoke() {
        onCategorySelect(category.id)
    }
}
