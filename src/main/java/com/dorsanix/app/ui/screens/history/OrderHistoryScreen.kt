/*
 * Shows the order history screen: a top bar with a back button and a title, then either an
 * empty-state prompt or one OrderHistoryCard per order. The list and all four actions come from
 * the caller, and the screen keeps no state apart from the scroll position. The Track and Reorder
 * callbacks pass unchanged to every card, so one handler serves all orders.
 */
package com.dorsanix.app.ui.screens.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Past orders in the order given, which is newest first because the repository puts each new
 * order at the top. Each card offers Track and Reorder; an empty list shows a way back to Explore.
 */
@Composable
fun OrderHistoryScreen(
    orders: List<Order>,
    onBack: () -> Unit,
    onTrackOrder: (Order) -> Unit,
    onReorder: (Order) -> Unit,
    onExplore: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = CanvasBackground) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar sits outside the empty/list branch, so Back stays available in both
            // states.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = TextPrimary)
                }
                Text(
                    "Order History",
                    style = MaterialTheme.typography.titleLarge.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold)
                )
            }

            if (orders.isEmpty()) {
                // fillMaxSize here fills only the space left under the top bar, so Center places
                // the prompt in the middle of that area rather than the whole screen.
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "No Past Orders Yet",
                        style = MaterialTheme.typography.titleLarge.copy(color = TextPrimary, fontWeight = FontWeight.Bold)
                    )
                    Spacer(Modifier.height(6.dp))
                    // TextAlign.Center matters once the sentence wraps on a narrow screen; a
                    // single line is already centred by the column.
                    Text(
                        "Orders you place will be listed here.",
                        style = MaterialTheme.typography.bodyMedium.copy(color = TextMuted, textAlign = TextAlign.Center)
                    )
                    Spacer(Modifier.height(20.dp))
                    // onExplore is the only way forward from the empty state; the screen itself
                    // does not navigate.
                    Button(
                        onClick = onExplore,
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ObsidianPrimary, contentColor = SurfaceCard)
                    ) {
                        Text("Explore Food", fontWeight = FontWeight.Bold)
                    }
                }
            } else {
                // A plain scrolling column: the history is short, and every card stays composed.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Cards appear in list order with no keys, so they are matched to orders by
                    // position when the list changes. The 8.dp vertical padding sits inside the
                    // scroll, so it scrolls away with the first and last cards.
                    for (order in orders) {
                        OrderHistoryCard(order, onTrackOrder, onReorder)
                    }
                }
            }
        }
    }
}
