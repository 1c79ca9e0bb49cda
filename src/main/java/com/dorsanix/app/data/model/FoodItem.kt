package com.dorsanix.app.data.model

// ─── FOOD ITEM ────────────────────────────────────────────────────────────────

data class FoodItem(
    val id: String,
    val name: String,
    val categoryId: String,
    val description: String,
    val price: Double,
    val originalPrice: Double? = null,
    val unitLabel: String,                  // e.g. "40 min" | "300ml" | "350g"
    val subtitle: String,                   // e.g. "Authentic Assam"
    val imageUrl: String,
    val isAvailable: Boolean = true,
    val maxQuantity: Int = 10,              // available portions
    // ── Prep time ──────────────────────────────────────────────────────────────
    val prepMinutes: Int = 5,               // kitchen prep time
    // ── Food intelligence tags ─────────────────────────────────────────────────
    val isHot: Boolean = false,
    val isBestseller: Boolean = false,
    val isVegetarian: Boolean = false,
    val isHalal: Boolean = true,
    val isHighProtein: Boolean = false,
    val isGlutenFree: Boolean = false,
    val isNew: Boolean = false,
    val isLimited: Boolean = false,
    // ── Rating ─────────────────────────────────────────────────────────────────
    val rating: Double = 4.8,
    val reviewCount: Int = 124,
    // ── Nutritional info ───────────────────────────────────────────────────────
    val calories: String = "380 kcal",
    val protein: String = "18g",
    val fat: String = "12g",
    val sodium: String = "310mg",

    // ── Demand Crafting ────────────────────────────────────────────────────────
    val isMadeToOrder: Boolean = false,         // whether this item is made on request
    val madeToOrderNote: String = "",

    // ── Customization Options (Add-ons buffet, cheese dips, etc) ───────────────
    val customizationGroups: List<CustomizationGroup> = emptyList()
) {
    /** Returns discount % if originalPrice is set and higher than price */
    val discountPercent: Int?
        get() = if (originalPrice != null && originalPrice > price)
            ((((originalPrice - price) / originalPrice) * 100).toInt())
        else null
}
