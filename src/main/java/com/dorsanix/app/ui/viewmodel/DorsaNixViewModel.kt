/*
 * Holds the state for the food-ordering screens and re-exposes the repository's flows unchanged.
 * It keeps local UI selections, such as the category, tab, search text, diet filter, chosen item
 * and dialog flags, in private MutableStateFlows and exposes them read-only. From these it derives
 * the filtered menu and the cart figures with combine and stateIn. Most actions forward straight
 * to the repository, and the derived flows recompute when its flows emit. Tab navigation shares
 * one back-stack list between setSelectedTab and navigateBackTab, and the nested Factory builds
 * the ViewModel.
 */
package com.dorsanix.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.data.model.DayScheduleType
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.data.repository.DorsaNixRepository
import com.dorsanix.app.ui.navigation.BottomTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Silences the warning for the unchecked cast to T in Factory.create.
 */
@Suppress("UNCHECKED_CAST")
class DorsaNixViewModel(
    private val repository: DorsaNixRepository
) : ViewModel() {

    // ── Core Flows from Repository ───────────────────────────────────────────
    val categories = repository.categories
    val foodItems = repository.foodItems
    val cartItems = repository.cartItems
    val profile = repository.profile
    val scheduleState = repository.scheduleState
    val activeOrder = repository.activeOrder
    val orderHistory = repository.orderHistory
    val wishlistIds = repository.wishlistIds
    val hasCompletedOnboarding = repository.hasCompletedOnboarding

    // ── Local UI State ───────────────────────────────────────────────────────
    private val _selectedCategory = MutableStateFlow("all")
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _selectedTab = MutableStateFlow(BottomTab.Explore)
    val selectedTab = _selectedTab.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    /**
     * A value outside the handled cases matches every item, because the diet check falls through
     * to true.
     */
    private val _selectedDietFilter = MutableStateFlow("all") // "all", "veg", "protein", "under_100", "fast"
    val selectedDietFilter = _selectedDietFilter.asStateFlow()

    private val _selectedFoodItem = MutableStateFlow<FoodItem?>(null)
    val selectedFoodItem = _selectedFoodItem.asStateFlow()

    private val _showDemoControls = MutableStateFlow(false)
    val showDemoControls = _showDemoControls.asStateFlow()

    private val _showClassroomDialog = MutableStateFlow(false)
    val showClassroomDialog = _showClassroomDialog.asStateFlow()

    private val _showCravePassDialog = MutableStateFlow(false)
    val showCravePassDialog = _showCravePassDialog.asStateFlow()

    // ── Derived UI Flows ─────────────────────────────────────────────────────
    val filteredFoodItems = combine(
        foodItems,
        _selectedCategory,
        _searchQuery,
        _selectedDietFilter
    ) { items, cat, query, diet ->
        items.filter { item ->
            val matchesCat = (cat == "all" || item.categoryId == cat)
            // A blank query, including one made only of spaces, matches every item; otherwise the
            // text must appear case-insensitively in the name, description or subtitle.
            val matchesQuery = query.isBlank() || 
                item.name.contains(query, ignoreCase = true) || 
                item.description.contains(query, ignoreCase = true) ||
                item.subtitle.contains(query, ignoreCase = true)
            // For example, "under_100" keeps an item priced at 100.0 but drops one at 100.5, and
            // "fast" keeps items whose prepMinutes is 2 or less.
            val matchesDiet = when (diet) {
                "veg" -> item.isVegetarian
                "protein" -> item.isHighProtein
                "under_100" -> item.price <= 100.0
                "fast" -> item.prepMinutes <= 2
                else -> true
            }
            // An item is kept only if it passes all three checks, so the filters narrow each
            // other: category "all" with diet "veg" returns every vegetarian item.
            matchesCat && matchesQuery && matchesDiet
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Combining the flow with itself only re-runs the lambda on each emission; the count is the
     * sum of quantities, so two lines with quantities 2 and 3 give 5.
     */
    val cartCount = cartItems.combine(cartItems) { items, _ ->
        items.sumOf { it.quantity }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Sums each line's totalPrice, so customizations are counted only as far as the cart line's
     * totalPrice includes them.
     */
    val cartSubtotal = cartItems.combine(cartItems) { items, _ ->
        items.sumOf { it.totalPrice }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0.0)

    /**
     * An empty cart, or any subtotal of 0 or less, totals 0.0, so no fees are added.
     */
    val cartTotal = combine(cartSubtotal, profile) { subtotal, prof ->
        if (subtotal <= 0.0) 0.0 
        else {
            // The plan name must match exactly. "Pro" waives delivery, "Essential" costs 7.0, and
            // anything else costs 15.0, including having no pass. A 120.0 subtotal on Essential
            // gives 120 + 7 + 10 = 137.0.
            val deliveryFee = if (prof.hasCravePass && prof.cravePassPlan == "Pro") 0.0 
                              else if (prof.hasCravePass && prof.cravePassPlan == "Essential") 7.0 
                              else 15.0
            val packagingFee = 10.0
            subtotal + deliveryFee + packagingFee
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0.0)

    // ── Tab History for seamless navigation ─────────────────────────────────
    private val _tabHistory = mutableListOf<BottomTab>()

    // ── Actions ──────────────────────────────────────────────────────────────
    fun completeOnboarding() {
        repository.setOnboardingCompleted(true)
    }

    fun resetOnboarding() {
        repository.setOnboardingCompleted(false)
    }

    fun selectCategory(id: String) {
        _selectedCategory.value = id
    }

    fun setSelectedTab(tab: BottomTab) {
        // Selecting the tab that is already shown records nothing, so repeated taps do not stack
        // duplicate history entries.
        if (_selectedTab.value != tab) {
            _tabHistory.add(_selectedTab.value)
            _selectedTab.value = tab
        }
    }

    /**
     * Pops the most recent earlier tab without pushing the current one. It returns false when
     * there is no history, so the caller can treat the back press as unhandled.
     */
    fun navigateBackTab(): Boolean {
        if (_tabHistory.isNotEmpty()) {
            _selectedTab.value = _tabHistory.removeAt(_tabHistory.size - 1)
            return true
        }
        return false
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setDietFilter(filter: String) {
        _selectedDietFilter.value = filter
    }

    fun selectFoodItem(item: FoodItem?) {
        _selectedFoodItem.value = item
    }

    fun addToCart(
        foodItem: FoodItem,
        quantity: Int = 1,
        selectedCustomizations: List<CustomizationOption> = emptyList(),
        specialInstruction: String = ""
    ) {
        // The optional arguments give a single plain item with no customizations and no note.
        repository.addToCart(foodItem, quantity, selectedCustomizations, specialInstruction)
    }

    fun setCravePassDialogVisible(show: Boolean) {
        _showCravePassDialog.value = show
    }

    fun activateCravePass(plan: String) {
        repository.activateCravePass(plan)
    }

    fun updateCartQuantity(foodItemId: String, delta: Int) {
        repository.updateCartQuantity(foodItemId, delta)
    }

    fun removeFromCart(foodItemId: String) {
        repository.removeFromCart(foodItemId)
    }

    fun clearCart() {
        repository.clearCart()
    }

    fun toggleWishlist(foodItemId: String) {
        repository.toggleWishlist(foodItemId)
    }

    /**
     * Returns the repository's Order synchronously, so the caller can use it at once, for example
     * to navigate to tracking.
     */
    fun placeOrder(paymentMethod: String, runnerNote: String): Order {
        return repository.placeOrder(paymentMethod, runnerNote)
    }

    /**
     * The nullable result comes straight from the repository; the ViewModel does not check it.
     */
    fun advanceOrderStatus(): OrderStatus? {
        return repository.advanceActiveOrderStatus()
    }

    fun stepBackOrderStatus(): OrderStatus? {
        return repository.stepBackActiveOrderStatus()
    }

    fun setActiveOrderDirect(order: Order) {
        repository.setActiveOrderDirect(order)
    }

    fun clearActiveOrder() {
        repository.clearActiveOrder()
    }

    fun reorder(order: Order) {
        repository.reorder(order)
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
        repository.updateProfile(name, email, rollNumber, department, year, semester, division, block, room, bench)
    }

    /**
     * With no argument, adds 100.0.
     */
    fun topUpWallet(amount: Double = 100.0) {
        repository.topUpWallet(amount)
    }

    fun setSimulatedTime(timeString: String, minutes: Int, countdownMins: Int, countdownSecs: Int) {
        repository.setSimulatedTime(timeString, minutes, countdownMins, countdownSecs)
    }

    fun setScheduleDayType(dayType: DayScheduleType) {
        repository.setScheduleDayType(dayType)
    }

    fun toggleSmartStop() {
        repository.toggleSmartStop()
    }

    fun resetDemoData() {
        repository.resetDemoData()
    }

    fun toggleDemoControls(show: Boolean? = null) {
        // Passing null flips the current flag, and passing true or false sets it directly.
        _showDemoControls.value = show ?: !_showDemoControls.value
    }

    fun setClassroomDialogVisible(show: Boolean) {
        _showClassroomDialog.value = show
    }

    fun selectSavedDropoff(id: String) {
        repository.selectSavedDropoff(id)
    }

    /**
     * The bench defaults to "Door Pickup" when the caller gives none.
     */
    fun addSavedDropoff(title: String, block: String, room: String, bench: String = "Door Pickup") {
        repository.addSavedDropoff(title, block, room, bench)
    }

    fun deleteSavedDropoff(id: String) {
        repository.deleteSavedDropoff(id)
    }

    fun updateClassroom(block: String, room: String, bench: String) {
        // Reads the current profile snapshot so every field except block, room and bench is
        // written back unchanged. An update that lands between this read and the repository call
        // would be overwritten.
        val curr = profile.value
        repository.updateProfile(
            curr.name, curr.email, curr.rollNumber, curr.department, curr.academicYear, curr.semester,
            curr.division, block, room, bench
        )
    }

    /**
     * Ignores modelClass and always constructs a DorsaNixViewModel with the given repository.
     */
    class Factory(private val repository: DorsaNixRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DorsaNixViewModel(repository) as T
        }
    }
}
