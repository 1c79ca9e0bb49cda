package com.dorsanix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.dorsanix.app.ui.navigation.DorsaNixNavGraph
import com.dorsanix.app.ui.theme.DorsaNixTheme
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel

/**
 * The app's only activity: it shows the navigation graph, with the view model built from the
 * application's repository.
 */
class MainActivity : ComponentActivity() {
    private val viewModel: DorsaNixViewModel by viewModels {
        DorsaNixViewModel.Factory((application as DorsaNixApplication).repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DorsaNixTheme {
                DorsaNixNavGraph(viewModel)
            }
        }
    }
}
