package com.dorsanix.app.data.model

/**
 * Holds a runner's profile, rating and completed-run count.
 */
data class DemoRunner(
    val id: String,
    val name: String,
    val rating: Double,
    val role: String,
    val runsCompleted: Int,
    val photoUrl: String,
    val phone: String
)
