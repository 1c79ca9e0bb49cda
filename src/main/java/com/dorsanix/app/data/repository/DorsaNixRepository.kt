/*
 * Keeps the app's state in memory as MutableStateFlows, each exposed read-only, and seeds most of
 * it from SampleData; only the onboarding flag is saved to SharedPreferences. Every change goes
 * through an atomic update or a direct value assignment, so collectors always see whole snapshots.
 * placeOrder reads the cart, profile and schedule to build an Order. It then sets that order as
 * active, puts it at the head of history, empties the cart and charges the profile. The status
 * steppers change the active order and copy the result into history by orderId. resetDemoData
 * restores the cart, profile, schedule, active order and history, but leaves the wishlist and the
 * onboarding flag as they are.
 */
package com.dorsanix.app.data.repository

import android.content.Context
import com.dorsanix.app.data.local.SampleData
import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.data.model.SavedDropoff
import com.dorsanix.app.data.model.ScheduleState
import com.dorsanix.app.data.model.StudentProfile
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The context is optional; without it prefs is null, so onboarding starts false and
 * setOnboardingCompleted changes the flow only for this instance.
 */
class DorsaNixRepository(context: android.content.Context? = null) {
    private val prefs = context?.getSharedPreferences("dorsanix_prefs", android.content.Context.MODE_PRIVATE)

    // Data streams
    private val _hasCompletedOnboarding = MutableStateFlow(prefs?.getBoolean("has_completed_onboarding", false) ?: false)
    val hasCompletedOnboarding: StateFlow<Boolean> = _hasCompletedOnboarding.asStateFlow()

    private val _categories = MutableStateFlow(SampleData.categories)
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    private val _foodItems = MutableStateFlow(SampleData.foodItems)
    val foodItems: StateFlow<List<FoodItem>> = _foodItems.asStateFlow()

    /**
     * The seeded cart indexes SampleData.foodItems at 0, 8 and 9, so construction throws if that
     * list has fewer than ten entries.
     */
    private val _cartItems = MutableStateFlow(
        listOf(
            CartItem(SampleData.foodItems[0], 1),
            CartItem(SampleData.foodItems[8], 1),
            CartItem(SampleData.foodItems[9], 1)
        )
    )
    val cartItems: StateFlow<List<CartItem>> = _cartItems.asStateFlow()

    private val _profile = MutableStateFlow(StudentProfile())
    val profile: StateFlow<StudentProfile> = _profile.asStateFlow()

    private val _scheduleState = MutableStateFlow(ScheduleState())
    val scheduleState: StateFlow<ScheduleState> = _scheduleState.asStateFlow()

    private val _activeOrder = MutableStateFlow<Order?>(null)
    val activeOrder: StateFlow<Order?> = _activeOrder.asStateFlow()

    private val _orderHistory = MutableStateFlow(SampleData.samplePastOrders)
    val orderHistory: StateFlow<List<Order>> = _orderHistory.asStateFlow()

    /**
     * The wishlist is seeded with two ids, and resetDemoData does not restore it.
     */
    private val _wishlistIds = MutableStateFlow(setOf("cb_thalassery", "iced_matcha"))
    val wishlistIds: StateFlow<Set<String>> = _wishlistIds.asStateFlow()

    fun setOnboardingCompleted(completed: Boolean) {
        // The flow is set before the preference write, so observers react at once; apply() then
        // persists the flag in the background.
        _hasCompletedOnboarding.value = completed
        prefs?.edit()?.putBoolean("has_completed_onboarding", completed)?.apply()
    }

    // Cart Operations
    fun addToCart(
        foodItem: FoodItem,
        quantity: Int = 1,
        selectedCustomizations: List<CustomizationOption> = emptyList(),
        specialInstruction: String = ""
    ) {
        // A line matches only when both the food id and the customization list are equal, and list
        // equality depends on order. If a line holds 1 and quantity is 2, the result is 3. An
        // empty specialInstruction keeps the line's old note.
        _cartItems.update { currentCart ->
            val existingIndex = currentCart.indexOfFirst { it.foodItem.id == foodItem.id && it.selectedCustomizations == selectedCustomizations }
            if (existingIndex != -1) {
                currentCart.mapIndexed { index, item ->
                    if (index == existingIndex) {
                        item.copy(quantity = item.quantity + quantity, specialInstruction = specialInstruction.ifEmpty { item.specialInstruction })
                    } else {
                        item
                    }
                }
            } else {
                currentCart + CartItem(
                    foodItem = foodItem,
                    quantity = quantity,
                    specialInstruction = specialInstruction,
                    selectedCustomizations = selectedCustomizations
                )
            }
        }
    }

    /**
     * This matches by food id alone, so every line of that item changes, whatever its
     * customizations. A line at 1 with delta -1 reaches 0 and is dropped by mapNotNull.
     */
    fun updateCartQuantity(foodItemId: String, delta: Int) {
        _cartItems.update { currentCart ->
            currentCart.mapNotNull { item ->
                if (item.foodItem.id == foodItemId) {
                    val newQty = item.quantity + delta
                    if (newQty > 0) item.copy(quantity = newQty) else null
                } else {
                    item
                }
            }
        }
    }

    /**
     * This removes every line with that food id, including lines that differ only in
     * customizations.
     */
    fun removeFromCart(foodItemId: String) {
        _cartItems.update { currentCart ->
            currentCart.filterNot { it.foodItem.id == foodItemId }
        }
    }

    fun clearCart() {
        _cartItems.value = emptyList()
    }

    // Wishlist Toggle
    fun toggleWishlist(foodItemId: String) {
        _wishlistIds.update { currentSet ->
            if (currentSet.contains(foodItemId)) {
                currentSet - foodItemId
            } else {
                currentSet + foodItemId
            }
        }
    }

    // CravePass subscription
    fun activateCravePass(plan: String) {
        // Any plan string is stored, but placeOrder gives a reduced delivery fee only for "Pro"
        // and "Essential"; any other plan pays the full 15.0.
        _profile.update { currentProfile ->
            currentProfile.copy(
                hasCravePass = true,
                cravePassPlan = plan
            )
        }
    }

    // Place Order Simulation
    fun placeOrder(paymentMethod: String, runnerNote: String): Order {
        val currentCart = _cartItems.value
        // The cart is read once here, and the order keeps this list after the cart is emptied
        // below.
        val subtotal = currentCart.sumOf { it.totalPrice }
        val currentProfile = _profile.value
        val delivery = if (currentProfile.hasCravePass && currentProfile.cravePassPlan == "Pro") {
            0.0
        } else if (currentProfile.hasCravePass && currentProfile.cravePassPlan == "Essential") {
            7.0
        } else {
            15.0
        }
        val packaging = 10.0
        // Example: with a subtotal of 200.0 on the Essential plan, the total is 200 + 7 + 10 =
        // 217.0.
        val total = subtotal + delivery + packaging

        // The upper bounds of nextInt are exclusive, so the order numbers run from 84920 to 85998
        // and the PIN from 1000 to 9998.
        val orderNum = Random.nextInt(84920, 85999)
        val pin = Random.nextInt(1000, 9999).toString()
        // One runner is picked and all of its details go on the order
        val runner = SampleData.demoRunners.random()
        // The classroom and the estimated arrival are copied as text from the current profile and
        // schedule, so later edits to them do not change this order.
        val newOrder = Order(
            orderId = "CC-$orderNum",
            items = currentCart,
            subtotal = subtotal,
            deliveryFee = delivery,
            packagingFee = packaging,
            totalAmount = total,
            classroom = _profile.value.fullClassroomString,
            runnerNote = runnerNote.ifBlank { "Drop quietly outside door" },
            paymentMethod = paymentMethod,
            estimatedArrival = _scheduleState.value.simulatedTimeText,
            status = OrderStatus.ORDER_PLACED,
            runnerName = runner.name,
            runnerRating = runner.rating,
            runnerRole = runner.role,
            runnerPhotoUrl = runner.photoUrl,
            runnerPhoneNumber = runner.phone,
            runnerTotalRuns = runner.runsCompleted,
            securePickupCode = pin
        )

        _activeOrder.value = newOrder

        // Prepend order to history
        _orderHistory.update { listOf(newOrder) + it }

        // Empty cart
        _cartItems.value = emptyList()

        // Update profile orders count & wallet balance
        if (paymentMethod.contains("Wallet", ignoreCase = true)) {
            _profile.update { p ->
                p.copy(
                    walletBalance = (p.walletBalance - total).coerceAtLeast(0.0),
                    cravePoints = p.cravePoints + (total / 10).toInt(),
                    totalOrders = p.totalOrders + 1
                )
            }
        } else {
            _profile.update { p ->
                p.copy(
                    cravePoints = p.cravePoints + (total / 10).toInt(),
                    totalOrders = p.totalOrders + 1
                )
            }
        }

        return newOrder
    }

    // Order progress tracking update
    fun advanceActiveOrderStatus() : com.dorsanix.app.data.model.OrderStatus? {
        // This returns null, and changes nothing, when there is no active order or next() gives no
        // later status.
        val current = _activeOrder.value ?: return null
        val nextStatus = current.status.next() ?: return null

        val updated = current.copy(status = nextStatus)
        _activeOrder.value = updated

        // update order in history list as well
        _orderHistory.update { history ->
            history.map { if (it.orderId == updated.orderId) updated else it }
        }
        return nextStatus
    }

    /**
     * This mirrors advanceActiveOrderStatus: it returns null at the first status or with no active
     * order, and otherwise updates both the active order and history.
     */
    fun stepBackActiveOrderStatus() : com.dorsanix.app.data.model.OrderStatus? {
        val current = _activeOrder.value ?: return null
        val prevStatus = current.status.prev() ?: return null

        val updated = current.copy(status = prevStatus)
        _activeOrder.value = updated

        _orderHistory.update { history ->
            history.map { if (it.orderId == updated.orderId) updated else it }
        }
        return prevStatus
    }

    /**
     * Only the active order is replaced; history is not touched, so status steps later update
     * history only if an entry with the same orderId exists.
     */
    fun setActiveOrderDirect(order: Order) {
        _activeOrder.value = order
    }

    fun clearActiveOrder() {
        _activeOrder.value = null
    }

    // Rebuy Orders
    fun reorder(order: Order) {
        // The cart is replaced by the old order's items, not merged with them.
        _cartItems.value = order.items
    }

    // Profile management methods
    fun selectSavedDropoff(id: String) {
        // An unknown id returns the profile unchanged. Otherwise the profile's location is taken
        // from the chosen drop-off, and only that drop-off stays marked as default.
        _profile.update { p ->
            val dropoff = p.savedDropoffs.find { it.id == id } ?: return@update p
            p.copy(
                block = dropoff.block,
                room = dropoff.room,
                bench = dropoff.bench,
                savedDropoffs = p.savedDropoffs.map { it.copy(isDefault = it.id == id) }
            )
        }
    }

    /**
     * The id comes from the current milliseconds. A blank title gives a label like "B Room 204"
     * from block "B" and room "204". A blank bench becomes "Door 204".
     */
    fun addSavedDropoff(title: String, block: String, room: String, bench: String = "Door Pickup") {
        val newDropoff = SavedDropoff(
            id = "drop_${System.currentTimeMillis()}",
            label = title.ifBlank { "$block Room $room" },
            block = block,
            room = room,
            bench = bench.ifBlank { "Door $room" },
            isDefault = true
        )

        // The new drop-off becomes the only default, and its location is copied into the profile's
        // block, room and bench.
        _profile.update { p ->
            p.copy(
                block = newDropoff.block,
                room = newDropoff.room,
                bench = newDropoff.bench,
                savedDropoffs = p.savedDropoffs.map { it.copy(isDefault = false) } + newDropoff
            )
        }
    }

    fun deleteSavedDropoff(id: String) {
        // Deleting the last remaining drop-off is refused. An unknown id leaves the list and the
        // defaults as they were, because deletedWasDefault is false.
        _profile.update { p ->
            val updated = p.savedDropoffs.filterNot { it.id == id }
            if (updated.isEmpty()) return@update p // do not allow empty list

            val deletedWasDefault = p.savedDropoffs.find { it.id == id }?.isDefault == true
            // When the default is deleted, the first remaining drop-off becomes the default and
            // the profile's location is taken from it. Otherwise the location and the flags stay
            // unchanged.
            val newDefault = if (deletedWasDefault) updated.first() else null

            p.copy(
                block = newDefault?.block ?: p.block,
                room = newDefault?.room ?: p.room,
                bench = newDefault?.bench ?: p.bench,
                savedDropoffs = updated.map { it.copy(isDefault = if (newDefault != null) it.id == newDefault.id else it.isDefault) }
            )
        }
    }

    fun updateProfile(
        name: String,
        email: String,
        rollNumber: String,
        department: String,
        year: String,
        semester: String,
        division: String,
        block: String,
        room: String,
        bench: String
    ) {
        // The new block, room and bench are written into every drop-off marked default, as well as
        // into the profile itself.
        _profile.update { p ->
            // Keep the default drop point in sync with block / room / bench
            val updatedDropoffs = p.savedDropoffs.map { d ->
                if (d.isDefault) {
                    d.copy(block = block, room = room, bench = bench)
                } else {
                    d
                }
            }
            p.copy(
                name = name,
                email = email,
                rollNumber = rollNumber,
                department = department,
                academicYear = year,
                semester = semester,
                division = division,
                block = block,
                room = room,
                bench = bench,
                savedDropoffs = updatedDropoffs
            )
        }
    }

    /**
     * The amount is added without any check, so a negative amount lowers the balance.
     */
    fun topUpWallet(amount: Double = 100.0) {
        _profile.update { p ->
            p.copy(walletBalance = p.walletBalance + amount)
        }
    }

    // Debug / Demo settings operations
    fun setSimulatedTime(timeString: String, minutes: Int, countdownMins: Int, countdownSecs: Int) {
        // Only the four simulated-time fields change; dayType and smartStopForced keep their
        // values.
        _scheduleState.update { s ->
            s.copy(
                simulatedTimeText = timeString,
                simulatedMinutesFromMidnight = minutes,
                customCountdownMinutes = countdownMins,
                customCountdownSeconds = countdownSecs
            )
        }
    }

    fun setScheduleDayType(dayType: com.dorsanix.app.data.model.DayScheduleType) {
        _scheduleState.update { s ->
            s.copy(dayType = dayType)
        }
    }

    fun toggleSmartStop() {
        _scheduleState.update { s ->
            s.copy(smartStopForced = !s.smartStopForced)
        }
    }

    /**
     * This rebuilds the same three-item seeded cart that the constructor creates, so it has the
     * same ten-item requirement.
     */
    fun resetDemoData() {
        _cartItems.value = listOf(
            CartItem(SampleData.foodItems[0], 1),
            CartItem(SampleData.foodItems[8], 1),
            CartItem(SampleData.foodItems[9], 1)
        )
        _profile.value = StudentProfile()
        _scheduleState.value = ScheduleState()
        _activeOrder.value = null
        _orderHistory.value = SampleData.samplePastOrders
    }
}
