/*
 * Lays out a location pin, a three-line text column and an edit pencil in one row. The column
 * shows a fixed "DELIVER TO" label, then profile.fullLocationDescription and profile.campusZone
 * exactly as the profile holds them. Any formatting of those two strings is not done here.
 */
package com.dorsanix.app.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.EmeraldDark
import com.dorsanix.app.ui.theme.TextMuted
import com.dorsanix.app.ui.theme.TextPrimary

/**
 * Body of the delivery-location card: where the order goes and the campus zone. It has no click of
 * its own; the surrounding ProfileCardItem takes the tap.
 */
@Composable
internal fun ProfileCardDetails(profile: StudentProfile) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pin is decorative, so its description is null.
        Icon(Icons.Default.LocationOn, contentDescription = null, modifier = Modifier.size(20.dp), tint = EmeraldDark)
        // weight(1f) gives the text all the width left after both icons. This pushes the pencil to
        // the end and makes a long location wrap inside the column instead of squeezing the icons.
        Column(modifier = Modifier.weight(1f)) {
            // A fixed 10.sp size keeps the label small whatever labelSmall sets in the theme.
            Text(
                text = "DELIVER TO",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = profile.fullLocationDescription,
                style = MaterialTheme.typography.titleSmall.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = profile.campusZone,
                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted)
            )
        }
        // The pencil is only drawn, not clickable; its description still names it for screen
        // readers.
        Icon(Icons.Default.Edit, contentDescription = "Edit location", modifier = Modifier.size(18.dp), tint = TextMuted)
    }
}
