/*
 * Models each lunch-service phase as a fixed enum constant that pairs display text with two flags:
 * whether new orders are accepted and whether deliveries are running. All four flag combinations
 * occur, and some phases share a combination.
 */
package com.dorsanix.app.data.model

enum class CampusCanteenPhase(
    val title: String,
    val subtitle: String,
    val isOrderingOpen: Boolean,
    val isDeliveryActive: Boolean,
    val badgeText: String
) {
    UPCOMING(
        title = "Kitchen Preparing",
        subtitle = "Pre-orders open at 12:20 PM",
        isOrderingOpen = false,
        isDeliveryActive = false,
        badgeText = "OPENS 12:20 PM"
    ),
    /**
     * PRE_ORDER and LUNCH_RUSH are the only phases with ordering open, and they differ only in
     * whether deliveries are active.
     */
    PRE_ORDER(
        title = "Kitchen Window Open",
        subtitle = "Lunch pre-orders batching right now",
        isOrderingOpen = true,
        isDeliveryActive = false,
        badgeText = "LIVE PRE-ORDER"
    ),
    LUNCH_RUSH(
        title = "Lunch Rush Active",
        subtitle = "Deliveries in corridor transit",
        isOrderingOpen = true,
        isDeliveryActive = true,
        badgeText = "ACTIVE DISPATCH"
    ),
    /**
     * This phase has the same flags as SMART_STOP_CLOSED, with ordering off and delivery on, so
     * only the text tells them apart.
     */
    ORDERS_CLOSED(
        title = "New Orders Closed",
        subtitle = "Cutoff reached • Live deliveries fulfilling",
        isOrderingOpen = false,
        isDeliveryActive = true,
        badgeText = "CUTOFF REACHED"
    ),
    SMART_STOP_CLOSED(
        title = "SmartStop Capacity Reached",
        subtitle = "Kitchen at full throughput • Existing orders being delivered",
        isOrderingOpen = false,
        isDeliveryActive = true,
        badgeText = "SMARTSTOP PAUSE"
    ),
    /**
     * This phase has the same flags as UPCOMING, with both false.
     */
    AFTER_HOURS(
        title = "Kitchen Closed",
        subtitle = "Lunch interval concluded • See you tomorrow at 12:20 PM",
        isOrderingOpen = false,
        isDeliveryActive = false,
        badgeText = "CLOSED"
    )
}
