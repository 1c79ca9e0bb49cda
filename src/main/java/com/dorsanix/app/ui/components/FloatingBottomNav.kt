/*
 * Draws the bottom navigation as a rounded floating surface with one equal-width item for each
 * entry of BottomTab.items. The selection is not stored here: the caller passes currentTab in and
 * receives taps through onTabSelected. The bar therefore highlights whatever tab the caller
 * reports as current, and it changes only after the caller updates that value. Each item pairs an
 * icon from bottomTabIcon with the tab's title, and only the Cart item can carry a count badge.
 */
package com.dorsanix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ManageSearch
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.LocalMall
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsanix.app.ui.navigation.BottomTab
import com.dorsanix.app.ui.theme.ElectricEmerald
import com.dorsanix.app.ui.theme.EmeraldContainer
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.TextMuted

/**
 * Floating pill bar with one item per [BottomTab], in declaration order. The selected tab is
 * tinted, and the Cart item carries a badge with [cartCount] while the cart is not empty.
 */
@Composable
fun FloatingBottomNav(
    currentTab: BottomTab,
    onTabSelected: (BottomTab) -> Unit,
    cartCount: Int
) {
    // The screens above leave about 100dp of bottom padding, so the bar and its margin fit there.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(999.dp),
        color = SurfaceCard,
        shadowElevation = 8.dp
    ) {
        // Every child takes weight(1f), so the items split the width equally and SpaceBetween
        // leaves no visible gaps. For example, five items each get a fifth of the width inside the
        // 8dp side padding.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selected compares each tab with currentTab using ==. Only the matching entry is
            // highlighted, and if currentTab is not among the items, none is.
            BottomTab.items.forEach { tab ->
                val selected = tab == currentTab
                // selectable marks the item as selected for accessibility as well as by colour.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (selected) EmeraldContainer else SurfaceCard)
                        .selectable(
                            selected = selected,
                            onClick = { onTabSelected(tab) },
                            role = Role.Tab
                        )
                        .padding(vertical = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // BadgedBox draws the badge over the icon's corner, so showing it does not
                    // move the icon or the title.
                    BadgedBox(
                        badge = {
                            if (tab == BottomTab.Cart && cartCount > 0) {
                                // The badge exists only for Cart when cartCount is above zero.
                                // Zero or a negative count leaves the badge slot empty. Large
                                // counts are printed in full, so 120 shows as 120.
                                Badge(containerColor = ElectricEmerald, contentColor = ObsidianPrimary) {
                                    Text(text = cartCount.toString())
                                }
                            }
                        }
                    ) {
                        // The title below names the item, so the icon is decorative.
                        Icon(
                            imageVector = bottomTabIcon(tab),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = if (selected) EmeraldDark else TextMuted
                        )
                    }
                    // The title's colour and weight follow selected as well, so the highlight
                    // shows in the background, the icon and the text together.
                    Text(
                        text = tab.title,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = if (selected) EmeraldDark else TextMuted,
                            fontSize = 10.sp,
                            fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}

/**
 * Maps each tab's iconName ("local_mall", "manage_search", ...) to the matching Material icon.
 */
private fun bottomTabIcon(tab: BottomTab): ImageVector = when (tab) {
    // The when has no else branch, so the compiler requires one case for every BottomTab. Adding a
    // tab therefore means adding its icon here.
    BottomTab.Explore -> Icons.Filled.LocalMall
    BottomTab.Search -> Icons.AutoMirrored.Filled.ManageSearch
    BottomTab.Cart -> Icons.Filled.ShoppingBag
    BottomTab.Track -> Icons.Filled.NearMe
    BottomTab.Profile -> Icons.Filled.AccountCircle
}
