/*
 * Acts as a tab-selection function that forwards each chosen tab to the view model's
 * setSelectedTab.
 */
package com.dorsanix.app.ui.navigation

import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

internal class DorsaNixNavGraphTabSelector(
    private val viewModel: DorsaNixViewModel
) : (BottomTab) -> Unit {
    override fun invoke(it: BottomTab) {
        viewModel.setSelectedTab(it)
    }
}
