/*
 * Lists the delivery stages in order, each with a 1-based step number plus the title, description
 * and icon name shown for that stage; next and prev move through the stages by declaration order.
 */
package com.dorsanix.app.data.model

/**
 * stepIndex equals ordinal + 1 for each entry, so reordering entries also needs stepIndex
 * renumbered.
 */
enum class OrderStatus(val stepIndex: Int, val title: String, val description: String, val iconName: String) {
    ORDER_PLACED(1, "Order Placed", "Pre-order ticket registered at Canteen", "receipt_long"),
    ACCEPTED_BY_CANTEEN(2, "Accepted by Canteen", "Kitchen confirmed batch slot", "done"),
    PREPARING(3, "Food Being Prepared", "Warm preparation in progress", "skillet"),
    READY_FOR_COLLECTION(4, "Ready for Collection", "Packed in thermal insulated container #4", "inventory_2"),
    RUNNER_ASSIGNED(5, "Delivery Partner Assigned", "Alex R. (#14 CS Senior) on standby", "person_pin"),
    COLLECTED(6, "Collected from Canteen", "Dispatched from canteen hub locker", "shopping_bag"),
    OUT_FOR_DELIVERY(7, "Out for Delivery", "Corridor runner ascending Block B stairwell", "directions_run"),
    DELIVERED(8, "Delivered to Desk", "Delivered safely to your classroom desk", "verified");

    val displayName: String
        get() = title

    /**
     * Returns null on DELIVERED, the last stage. For example, PREPARING (ordinal 2) gives
     * READY_FOR_COLLECTION.
     */
    fun next(): OrderStatus? = if (ordinal < entries.size - 1) entries[ordinal + 1] else null
    /**
     * Returns null on ORDER_PLACED, the first stage.
     */
    fun prev(): OrderStatus? = if (ordinal > 0) entries[ordinal - 1] else null
}
