/*
 * Returns a draw block that fills the whole draw area with the given brush.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

internal fun ShineBrushDrawer(brush: Brush): DrawScope.() -> Unit =
    {
        drawRect(brush)
    }
