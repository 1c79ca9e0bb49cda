/*
 * Builds a scrolling sign-up and log-in form whose values live in remembered state holders, each
 * filled once from the profile. Every onValueChange is a small handler object that is given its
 * holder. The tab row flips isSignUpTab, which only hides or shows fields. The verify section at
 * the bottom is handed the same holders together with the profile and onContinueAsStudent, so it
 * works with whatever the fields hold at that moment, including values on hidden fields.
 */
package com.dorsanix.app.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.dorsanix.app.data.model.StudentProfile
import com.dorsanix.app.ui.theme.CanvasBackground
import com.dorsanix.app.ui.theme.ObsidianPrimary
import com.dorsanix.app.ui.theme.SurfaceCard
import com.dorsanix.app.ui.theme.SurfaceContainerLow
import com.dorsanix.app.ui.theme.TextPrimary
import com.dorsanix.app.ui.theme.TextSecondary

/**
 * Student sign-in form. Every field starts from the profile; semester and division have no field and
 * are sent back as the profile has them. The PIN is checked only for length and is never sent.
 */
@Composable
fun StudentAccessScreen(
    profile: StudentProfile,
    onBack: () -> Unit,
    onContinueAsStudent: (String, String, String, String, String, String, String, String, String, String) -> Unit
) {
    // The screen opens on the sign-up tab. Switching to log in removes fields from view but not
    // their holders, so values typed earlier are kept and still passed below.
    val isSignUpTab = remember { mutableStateOf(true) }
    val email = remember { mutableStateOf(profile.email) }
    val rollNumber = remember { mutableStateOf(profile.rollNumber) }
    val department = remember { mutableStateOf(profile.department) }
    val semester = remember { mutableStateOf(profile.semester) }
    val division = remember { mutableStateOf(profile.division) }
    val block = remember { mutableStateOf(profile.block) }
    val room = remember { mutableStateOf(profile.room) }
    val bench = remember { mutableStateOf(profile.bench) }
    val pinCode = remember { mutableStateOf(profile.pinCode) }
    // The PIN starts masked. PinVisibilityButton receives this holder and toggles it.
    val isPinVisible = remember { mutableStateOf(false) }

    // The outer column scrolls, so the form and the verify section move together on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CanvasBackground)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = TextPrimary)
            }
            Text("Student Access", style = MaterialTheme.typography.headlineSmall.copy(color = TextPrimary, fontWeight = FontWeight.ExtraBold))
            // AuthTabRow gets the isSignUpTab holder itself and changes it directly. Nothing else
            // here switches tabs.
            Box(modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(SurfaceContainerLow)) {
                AuthTabRow(isSignUpTab)
            }
            // The Demo Log In tab keeps only roll number and PIN above the same button.
            if (isSignUpTab.value) {
                OutlinedTextField(value = email.value, onValueChange = EmailChangeHandler(email), label = { Text("Campus Email") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
            // The roll number is shown on both tabs.
            OutlinedTextField(value = rollNumber.value, onValueChange = RollNumberChangeHandler(rollNumber), label = { Text("Roll Number") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            if (isSignUpTab.value) {
                OutlinedTextField(value = department.value, onValueChange = SetDepartment(department), label = { Text("Department") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                Text("Classroom Block", style = MaterialTheme.typography.labelMedium.copy(color = TextSecondary, fontWeight = FontWeight.Bold))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Block is chosen from four fixed codes rather than typed. A chip is
                    // highlighted only when block.value equals its code exactly, so a profile
                    // block of "adm" shows no chip selected until one is tapped.
                    listOf("ADM", "WAB", "EAB", "SAB").forEach { code ->
                        Box(
                            modifier = Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(if (block.value == code) ObsidianPrimary else SurfaceContainerLow).clickable(onClick = SetBlockFromCode(code, block)).padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) { Text(code, style = MaterialTheme.typography.labelMedium.copy(color = if (block.value == code) SurfaceCard else TextPrimary, fontWeight = FontWeight.Bold)) }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Room and bench share one row, each taking half its width through weight(1f).
                    OutlinedTextField(value = room.value, onValueChange = SetRoomIfShort(room), label = { Text("Room") }, singleLine = true, modifier = Modifier.weight(1f))
                    OutlinedTextField(value = bench.value, onValueChange = SetBench(bench), label = { Text("Bench / Door") }, singleLine = true, modifier = Modifier.weight(1f))
                }
            }
            // NumberPassword opens a numeric keypad. The digits stay masked by
            // PasswordVisualTransformation until isPinVisible is true.
            OutlinedTextField(
                value = pinCode.value,
                onValueChange = SetPinCodeIfShort(pinCode),
                label = { Text("4-digit PIN") },
                singleLine = true,
                visualTransformation = if (isPinVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                trailingIcon = { PinVisibilityButton(isPinVisible) },
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Receives the state holders rather than their values, so it reads the fields as they
        // stand when it runs. pinCode and isPinVisible are not among them.
        StudentAccessVerifyContent(profile, email, rollNumber, department, semester, division, block, room, bench, onContinueAsStudent)
        Spacer(modifier = Modifier.height(24.dp))
    }
}
