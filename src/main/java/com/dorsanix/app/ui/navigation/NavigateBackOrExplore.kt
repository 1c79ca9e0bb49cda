/*
 * Back handler for bottom tabs: asks the view model to go back a tab, selecting Explore when that
 * returns false.
 */
package com.dorsanix.app.ui.navigation

import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

internal class NavigateBackOrExplore(
    private val viewModel: DorsaNixViewModel,
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.navigateBackTab()) {
            viewModel.setSelectedTab(BottomTab.Explore)
        }
    }
}
