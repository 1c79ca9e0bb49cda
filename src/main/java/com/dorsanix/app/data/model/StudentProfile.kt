/*
 * Holds a student's identity, classroom location, wallet, reward counters and saved drop-off
 * points, all with sample defaults. Two derived strings build a readable location from the block,
 * floor and room fields. The top-level block and room agree with the default drop-off only through
 * their default values. Nothing in this class keeps them in sync when either one changes.
 */
package com.dorsanix.app.data.model

/**
 * Of the four default drop-offs, only the first has isDefault set, and each has a different id. To
 * change the list as a whole, replace it through copy.
 */
data class StudentProfile(
    val name: String = "John Doe",
    val email: String = "john.doe@campus.example",
    val rollNumber: String = "CS-2024-1042",
    val department: String = "Computer Science & Engineering",
    val academicYear: String = "3rd Year",
    val semester: String = "6th Semester",
    val division: String = "Section A",
    val block: String = "EAB",
    val room: String = "402",
    val bench: String = "Door 402",
    val floor: String = "4th Floor",
    val campusZone: String = "Eastern Academic Block",
    val pinCode: String = "5824",
    val walletBalance: Double = 420.0,
    val cravePoints: Int = 320, // Total points
    val totalOrders: Int = 14,
    val rating: Double = 4.9,
    val isVerified: Boolean = true,
    val hasCravePass: Boolean = false,
    val cravePassPlan: String = "",
    val savedDropoffs: List<SavedDropoff> = listOf(
        SavedDropoff(
            id = "drop_1",
            label = "Primary Classroom",
            block = "EAB",
            room = "402",
            bench = "Door 402",
            isDefault = true
        ),
        SavedDropoff(
            id = "drop_2",
            label = "Systems Project Lab",
            block = "WAB",
            room = "301",
            bench = "Door 301",
            isDefault = false
        ),
        SavedDropoff(
            id = "drop_3",
            label = "Central Library Door",
            block = "ADM",
            room = "101",
            bench = "Door 101",
            isDefault = false
        ),
        SavedDropoff(
            id = "drop_4",
            label = "Seminar Hall Door",
            block = "SAB",
            room = "201",
            bench = "Door 201",
            isDefault = false
        )
    )
) {
    // Uses only block and room, so the defaults give "EAB, Room 402 (Door Delivery)". Bench and
    // floor are left out.
    val fullClassroomString: String
        get() = "$block, Room $room (Door Delivery)"

    // Adds the floor but not the bench or campusZone. With the defaults this gives "EAB, 4th Floor
    // • Room 402 Door Pickup".
    val fullLocationDescription: String
        get() = "$block, $floor • Room $room Door Pickup"
}
