/*
 * Holds one placed order as an immutable value: the cart lines, the money amounts, the destination
 * classroom and the runner's details. Defaults fill every runner and timing field, so a caller may
 * pass only the order core.
 */
package com.dorsanix.app.data.model

/**
 * totalAmount is passed in and is not computed here, so nothing ties it to subtotal plus
 * deliveryFee plus packagingFee. status starts at ORDER_PLACED unless given.
 */
data class Order(
    val orderId: String,
    val items: List<CartItem>,
    val subtotal: Double,
    val deliveryFee: Double = 15.0,
    val packagingFee: Double = 10.0,
    val totalAmount: Double,
    val classroom: String,
    val runnerNote: String = "Drop quietly outside door",
    val paymentMethod: String = "Campus Crave Wallet",
    val timestamp: String = "12:22 PM",
    val status: OrderStatus = OrderStatus.ORDER_PLACED,
    val runnerName: String = "Alex R.",
    val runnerRating: Double = 4.9,
    val runnerRole: String = "Student Courier #14 • Mechanical 3rd Year",
    val runnerPhotoUrl: String = "https://images.unsplash.com/photo-1539571696357-5a69c17a67c6?w=400&auto=format&fit=crop&q=80",
    val runnerPhoneNumber: String = "+91 90000 00000",
    val runnerTotalRuns: Int = 342,
    val securePickupCode: String = "4821",
    val estimatedArrival: String = "12:32 PM",
    val indoorStepDetail: String = "Level 4 Corridor • 30m away"
)
