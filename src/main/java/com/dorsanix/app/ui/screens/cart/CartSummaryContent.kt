/*
 * Renders the cart's order summary card: a title, the item subtotal, a delivery fee row chosen
 * from the student's pass plan, a fixed packaging row and the amount to pay. The total is shown as
 * it is passed in, and nothing here adds up the rows.
 */
package com.dorsanix.app.ui.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.OutlineBorder
import com.dorsanix.app.ui.theme.TextPrimary

@Composable
internal fun CartSummaryContent(
    cartSubtotal: Double,
    profile: StudentProfile,
    cartTotal: Double
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text("Order Summary", style = MaterialTheme.typography.titleSmall.copy(color = TextPrimary, fontWeight = FontWeight.Bold))
        Divider(color = OutlineBorder)
        // toInt drops the fraction to give whole rupees, so a subtotal of 149.99 shows as ₹149.
        SummaryRow("Item Subtotal", "₹${cartSubtotal.toInt()}")
        // Delivery fee depends on the CravePass plan
        val deliveryFee = if (profile.hasCravePass && profile.cravePassPlan == "Pro") 0.0 else if (profile.hasCravePass && profile.cravePassPlan == "Essential") 7.0 else 15.0
        // The third argument names where the fee comes from. A holder on Essential sees ₹7 and
        // ESSENTIAL PASS. A holder on any plan name other than Pro or Essential still pays 15 and
        // is tagged with that name in upper case.
        SummaryRow(
            "Corridor Delivery Fee",
            if (deliveryFee == 0.0) "FREE" else "₹${deliveryFee.toInt()}",
            if (profile.hasCravePass) "${profile.cravePassPlan.uppercase()} PASS" else "DOOR DROP"
        )
        SummaryRow("Eco Spill Packaging", "₹10")
        Divider(color = OutlineBorder)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("To Pay", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
            // cartTotal is also cut to whole rupees, with the same truncation as the subtotal.
            Text("₹${cartTotal.toInt()}", style = MaterialTheme.typography.titleLarge.copy(color = ObsidianPrimary, fontWeight = FontWeight.ExtraBold))
        }
    }
}
