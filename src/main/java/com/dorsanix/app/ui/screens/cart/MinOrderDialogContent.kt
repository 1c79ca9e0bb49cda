/*
 * Builds the body of the minimum-order dialog as a class that implements a composable function
 * type, so an instance can be handed over as dialog content and called with no arguments. It holds
 * the cart subtotal, the browse callback and the dialog's visibility flag, which it only ever sets
 * to false. Rendering runs top to bottom: an icon badge, a fixed title, an explanation with the
 * amount still missing, then two buttons. Both buttons close the dialog by clearing the shared
 * flag, and only Browse Food also calls the callback.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import com.dorsanix.app.ui.theme.AmberContainer
import com.dorsanix.app.ui.theme.AmberWarning
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/** Content of the minimum order dialog. */
internal class MinOrderDialogContent(
    private val cartSubtotal: Double,
    private val onBrowseFoodClick: () -> Unit,
    private val showMinOrderDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    /**
     * Runs on each recomposition, but the constructor values are fixed per instance, so a changed
     * subtotal shows a new amount only through a new instance.
     */
    @Composable
    override fun invoke() {
        // Top arrangement with horizontal centring stacks the children from the top and centres
        // each one, and the 22 dp padding frames the whole block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 54 dp amber circle around a 28 dp icon leaves a 13 dp ring on each side, since (54
            // − 28) / 2 = 13.
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .background(AmberContainer),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative, so it has no content description; the title below states
                // the message.
                Icon(
                    imageVector = Icons.Default.ShoppingBag,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = AmberWarning
                )
            }

            Spacer(modifier = Modifier.height(14.dp))

            // The ₹100 here is literal text and has to match the 100 used in the shortfall sum
            // below, or the title and the amount would disagree.
            Text(
                text = "Minimum Order ₹100 Required",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The shortfall is 100 minus the subtotal, and ceil rounds it up: a subtotal
            // of 62.5 leaves 37.5, shown as ₹38.
            Text(
                text = "To ensure economic viability for our student corridor delivery partners climbing stairwells across ADM, EAB, WAB, and SAB blocks, single room deliveries must be at least ₹100.\n\nPlease add ₹${ceil(100 - cartSubtotal).toInt()} more to complete your order.",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The click lambda is remembered and keyed on onBrowseFoodClick, so recompositions
            // reuse it until a different callback is passed.
            Button(
                onClick = remember(onBrowseFoodClick) {
                    {
                        // The dialog is closed before the callback runs, so it is already hidden
                        // by the time the callback acts.
                        showMinOrderDialog.value = false
                        // The callback is the one captured when the remembered lambda was built,
                        // and it runs in the same click handler as the flag write above.
                        onBrowseFoodClick()
                    }
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ObsidianPrimary,
                    contentColor = SurfaceCard
                )
            ) {
                Text("Browse Food", fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }

            // The close action below is remembered with no key, so the lambda built in the first
            // composition is reused afterwards and keeps writing to the state it captured then.
            Spacer(modifier = Modifier.height(6.dp))

            // This only closes the dialog and leaves the cart unchanged, so the user can go back
            // and add items.
            TextButton(
                onClick = remember { { showMinOrderDialog.value = false } }
            ) {
                Text(
                    text = "Add more items to cart",
                    style = MaterialTheme.typography.bodySmall.copy(color = TextSecondary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}
