/*
 * Holds a fixed in-memory catalogue and demo history: a category list, a menu of food items with
 * their customization groups, a set of demo couriers, and three past orders built from those items
 * and couriers. Every value is built once, when the object is first accessed, and exposed as a
 * read-only list. The past orders pick menu items and couriers by list position. So the order of
 * entries in foodItems and demoRunners, and the order in which the properties are declared, both
 * matter to the orders' contents.
 */
package com.dorsanix.app.data.local

import com.dorsanix.app.data.model.CartItem
import com.dorsanix.app.data.model.Category
import com.dorsanix.app.data.model.CustomizationGroup
import com.dorsanix.app.data.model.CustomizationOption
import com.dorsanix.app.data.model.DemoRunner
import com.dorsanix.app.data.model.FoodItem
import com.dorsanix.app.data.model.Order
import com.dorsanix.app.data.model.OrderStatus

/**
 * Kotlin initializes this object's properties top to bottom on first access. samplePastOrders
 * reads foodItems and demoRunners while it is being built, so both must stay declared above it.
 * Moving either below it would make them still unset at that point and fail initialization.
 */
object SampleData {

    /**
     * Each count is a literal, not computed from foodItems. It matches the entries below:
     * hot_meals 7, soft_drinks 7, snacks 3, brews 2 and bakery 2, which sum to the 21 given for
     * "all". Adding, removing or recategorizing an item means editing these numbers by hand. No
     * food item uses the id "all", so any code filtering by categoryId finds nothing for it unless
     * it treats that id separately.
     */
    val categories = listOf(
        Category(id = "all", name = "All", iconEmoji = "", count = 21),
        Category(id = "hot_meals", name = "Hot Meals", iconEmoji = "", count = 7),
        Category(id = "soft_drinks", name = "Soft Drinks", iconEmoji = "", count = 7),
        Category(id = "snacks", name = "Snacks", iconEmoji = "", count = 3),
        Category(id = "brews", name = "Brews", iconEmoji = "", count = 2),
        Category(id = "bakery", name = "Bakery", iconEmoji = "", count = 2)
    )

    /**
     * Positions in this list are relied on by samplePastOrders, which uses indices 0, 2, 3, 7, 8
     * and 13. Inserting or removing an entry before index 13 shifts those references onto
     * different items, and the hardcoded subtotals there would no longer match. Every entry has
     * originalPrice above price, for example 130.0 against 160.0. Nutrition values are strings
     * with their units attached, not numbers. Two entries set isMadeToOrder with a note and much
     * longer prepMinutes (28 and 25) than the rest, which range from 1 to 5.
     */
    val foodItems = listOf(
        // ---------- 1. Thalassery Chicken Biryani ----------
        FoodItem(
            id = "cb_thalassery",
            name = "Thalassery Chicken Biryani",
            categoryId = "hot_meals",
            description = "Signature campus favorite: fragrant kaima rice slow dum cooked with tender chicken pieces, ghee roasted cashews, kismis, served with cooling onion raita and date lemon pickle.",
            price = 130.0,
            originalPrice = 160.0,
            unitLabel = "450g",
            subtitle = "Kaima Rice • Tender Chicken",
            imageUrl = "https://images.unsplash.com/photo-1563379091339-03b21ab4a4f8?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 12,
            prepMinutes = 4,
            isHot = true,
            isBestseller = true,
            isVegetarian = false,
            isHighProtein = true,
            isNew = true,
            rating = 4.9,
            reviewCount = 312,
            calories = "620 kcal",
            protein = "34g",
            fat = "18g",
            sodium = "540mg",
            customizationGroups = listOf(
                CustomizationGroup(
                    id = "spice_level",
                    name = "Spice Level",
                    subtitle = "Select spice strength",
                    isRequired = true,
                    options = listOf(
                        CustomizationOption(id = "spice_mild", label = "Mild Spice"),
                        CustomizationOption(id = "spice_med", label = "Medium Spice (Campus Classic)", isDefault = true),
                        CustomizationOption(id = "spice_hot", label = "Fiery Hot Spice")
                    )
                ),
                CustomizationGroup(
                    id = "accompaniment",
                    name = "Add-ons & Sides",
                    subtitle = "Optional additions",
                    maxSelectable = 3,
                    options = listOf(
                        CustomizationOption(id = "side_raita", label = "Mint & Onion Raita", isDefault = true),
                        CustomizationOption(id = "side_egg", label = "Extra Boiled Egg", priceDelta = 15.0),
                        CustomizationOption(id = "side_gravy", label = "Extra Chicken Salna Gravy", priceDelta = 20.0)
                    )
                )
            )
        ),

        // ---------- 2. DemandCraft™ Claypot Biryani (made-to-order) ----------
FoodItem(
    id = "cb_demandcraft_claypot",
    name = "Claypot Dum Biryani",
    categoryId = "hot_meals",
    description = "Artisanal specialty: individual terracotta claypot packed with marinated farm chicken, aged basmati and saffron milk, charcoal sealed with dough for maximum depth of flavor.",
    price = 185.0,
    originalPrice = 220.0,
    unitLabel = "550g Claypot",
    subtitle = "DemandCraft™ • Sealed Dum Pot",
    imageUrl = "https://images.unsplash.com/photo-1589302168068-964664d93dc0?w=800&auto=format&fit=crop&q=80",
    isAvailable = true,
    maxQuantity = 5,
    prepMinutes = 28,
    isHot = true,
    isBestseller = false,
    isVegetarian = false,
    isHighProtein = true,
    isNew = true,
    rating = 5.0,
    reviewCount = 89,
    calories = "740 kcal",
    protein = "42g",
    fat = "24g",
    sodium = "580mg",
    isMadeToOrder = true,
    madeToOrderNote = "Handcrafted in individual claypots over charcoal embers. Requires 28 minutes fresh cooking time. Feasibility check checks arrival before class starts.",
    customizationGroups = listOf(
        CustomizationGroup(
            id = "spice_craft",
            name = "Dum Pot Profile",
            options = listOf(
                CustomizationOption(id = "pot_malabar", label = "Traditional Malabar Style", isDefault = true),
                CustomizationOption(id = "pot_hyderabadi", label = "Spicy Hyderabadi Cut", priceDelta = 10.0)
            )
        ),
        CustomizationGroup(
            id = "sides_craft",
            name = "Claypot Accoutrements",
            options = listOf(
                CustomizationOption(id = "side_pickle_raita", label = "Claypot Raita + Pickle Jar", isDefault = true),
                CustomizationOption(id = "side_tandoor_leg", label = "Add Tandoori Chicken Leg", priceDelta = 65.0)
            )
        )
    )
),

        // ---------- 3. Beef Biryani ----------
        FoodItem(
            id = "beef_biryani",
            name = "Malabar Beef Biryani",
            categoryId = "hot_meals",
            description = "Slow cooked spiced beef cubes infused with shallots, crushed green chillies and traditional garam masala layered between aromatic ghee rice.",
            price = 140.0,
            originalPrice = 175.0,
            unitLabel = "480g",
            subtitle = "Slow-Cooked Beef • Dum Rice",
            imageUrl = "https://images.unsplash.com/photo-1589302168068-964664d93dc0?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 8,
            prepMinutes = 5,
            isHot = true,
            isBestseller = true,
            isVegetarian = false,
            isHighProtein = true,
            isNew = true,
            rating = 4.8,
            reviewCount = 245,
            calories = "680 kcal",
            protein = "38g",
            fat = "22g",
            sodium = "590mg",
            customizationGroups = listOf(
                CustomizationGroup(
                    id = "beef_cut",
                    name = "Preparation Preference",
                    options = listOf(
                        CustomizationOption(id = "beef_regular", label = "Tender Boneless Cuts", isDefault = true),
                        CustomizationOption(id = "beef_extra_roast", label = "Extra Roast Onion Gravy", priceDelta = 20.0)
                    )
                )
            )
        ),

        // ---------- 4. Porotta & Beef Roast ----------
        FoodItem(
            id = "porotta_beef",
            name = "Porotta & Beef Roast",
            categoryId = "hot_meals",
            description = "Two golden flaky, crispy multi-layered Malabar porottas served with rich dark roasted beef fry spiced with toasted coconut slivers and curry leaves.",
            price = 90.0,
            originalPrice = 110.0,
            unitLabel = "2 pcs + 200g",
            subtitle = "Flaky Porotta • Kerala Roast",
            imageUrl = "https://images.unsplash.com/photo-1601050690597-df0568f70950?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 15,
            prepMinutes = 3,
            isHot = true,
            isBestseller = true,
            isVegetarian = false,
            isHighProtein = true,
            rating = 4.9,
            reviewCount = 410,
            calories = "540 kcal",
            protein = "28g",
            fat = "24g",
            sodium = "480mg",
            customizationGroups = listOf(
                CustomizationGroup(
                    id = "porotta_texture",
                    name = "Porotta Texture",
                    options = listOf(
                        CustomizationOption(id = "porotta_crispy", label = "Flaky Crispy (Campus Style)", isDefault = true),
                        CustomizationOption(id = "porotta_soft", label = "Soft & Layered")
                    )
                ),
                CustomizationGroup(
                    id = "extra_bread",
                    name = "Additional Breads",
                options = listOf(
                    CustomizationOption(id = "none_bread", label = "Standard (2 Porottas)", isDefault = true),
                    CustomizationOption(id = "add_1_porotta", label = "+1 Extra Porotta", priceDelta = 15.0),
                    CustomizationOption(id = "add_2_porotta", label = "+2 Extra Porottas", priceDelta = 30.0)
                )
            )
        )
    ),

        // ---------- 5. DemandCraft™ Stuffed Porotta (made-to-order) ----------
FoodItem(
    id = "porotta_demandcraft_platter",
    name = "Stuffed Malabar Porotta Platter",
    categoryId = "hot_meals",
    description = "Artisan stuffed porotta pocket layered with shredded pepper beef, caramelized shallots, beaten country egg and folded onto a sizzling cast-iron skillet.",
    price = 155.0,
    originalPrice = 190.0,
    unitLabel = "Large Platter",
    subtitle = "DemandCraft™ • Skillet Stuffed",
    imageUrl = "https://images.unsplash.com/photo-1626777552726-4a6b54c97e46?w=800&auto=format&fit=crop&q=80",
    isAvailable = true,
    maxQuantity = 4,
    prepMinutes = 25,
    isHot = true,
    isHighProtein = true,
    isNew = true,
    rating = 4.9,
    reviewCount = 67,
    calories = "610 kcal",
    protein = "32g",
    fat = "26g",
    sodium = "520mg",
    isMadeToOrder = true,
    madeToOrderNote = "Made-to-order skillet toasted stuffed pocket. Requires 25 mins crafting. Verified against lecture bell feasibility.",
    customizationGroups = listOf(
        CustomizationGroup(
            id = "stuffing_choice",
            name = "Platter Stuffing",
            options = listOf(
                CustomizationOption(id = "stuff_beef_egg", label = "Pepper Beef & Egg Stuffing", isDefault = true),
                CustomizationOption(id = "stuff_chicken_cheese", label = "Spicy Chicken & Mozzarella", priceDelta = 15.0)
                    )
                )
            )
        ),

        // ---------- 6. Porotta & Chicken Regular ----------
        FoodItem(
            id = "porotta_chicken",
            name = "Porotta & Chicken Curry",
            categoryId = "hot_meals",
            description = "Two freshly made Kerala layered porottas paired with hearty chicken curry cooked in thick coconut and coriander gravy.",
            price = 85.0,
            originalPrice = 100.0,
            unitLabel = "2 pcs + 220g",
            subtitle = "Coconut Gravy • 2 Porottas",
            imageUrl = "https://images.unsplash.com/photo-1626777552726-4a6b54c97e46?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 14,
            prepMinutes = 3,
            isHot = true,
            isVegetarian = false,
            isHighProtein = true,
            rating = 4.7,
            reviewCount = 188,
            calories = "510 kcal",
            protein = "26g",
            fat = "20g",
            sodium = "450mg"
        ),

        // ---------- 7. Campus Kerala Matta Rice Meals ----------
        FoodItem(
            id = "kerala_meals",
            name = "Campus Special Meals",
            categoryId = "hot_meals",
            description = "Wholesome student lunch: steaming Kerala red matta rice, dal tadka, aromatic sambar, cabbage thoran, moru kachiathu, crisp pappadam and homemade pickle.",
            price = 70.0,
            originalPrice = 85.0,
            unitLabel = "Full Thali Tray",
            subtitle = "Matta Rice • Sambar • Thoran",
            imageUrl = "https://images.unsplash.com/photo-1610057099443-fde8c4d50f91?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 20,
            prepMinutes = 2,
            isHot = true,
            isVegetarian = true,
            rating = 4.6,
            reviewCount = 142,
            calories = "460 kcal",
            protein = "14g",
            fat = "8g",
            sodium = "380mg"
        ),

        // ---------- 8. Soft Drinks ----------
        FoodItem(
            id = "soft_coke",
            name = "Coca-Cola Classic Chilled",
            categoryId = "soft_drinks",
            description = "Classic chilled Coca-Cola sleek aluminum can. Pairs brilliantly with spicy biryanis and desk rolls.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "250ml Can",
            subtitle = "Chilled Can • Original Taste",
            imageUrl = "https://images.unsplash.com/photo-1554866585-cd94860890b7?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 28,
            prepMinutes = 1,
            isBestseller = true,
            isVegetarian = true,
            rating = 4.8,
            reviewCount = 340,
            calories = "105 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "20mg"
        ),

        FoodItem(
            id = "soft_pepsi",
            name = "Pepsi Refreshing Cola",
            categoryId = "soft_drinks",
            description = "Chilled 250ml can of crisp, bold Pepsi cola. Delivered ice cold to your campus door for instant refreshment.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "250ml Can",
            subtitle = "Icy Cold • Bold Fizz",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_544,w_504/NI_CATALOG/IMAGES/CIW/2026/10/21/aeef94c1-be5d-420f-9dd4-61f915e92a6c_889262IJHL.png",
            isAvailable = true,
            maxQuantity = 32,
            prepMinutes = 1,
            isBestseller = true,
            isVegetarian = true,
            rating = 4.8,
            reviewCount = 260,
            calories = "100 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "25mg"
        ),

        FoodItem(
            id = "soft_mirinda_can",
            name = "Mirinda Orange Can",
            categoryId = "soft_drinks",
            description = "Vibrant citrus orange carbonated beverage with fizzy fruit tang that livens up lecture afternoons.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "250ml Can",
            subtitle = "Tangy Orange • Sparkling Fizz",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_544,w_504/NI_CATALOG/IMAGES/ciw/2026/2/11/f49cf2dd-6e26-4b7e-9937-2ccc97467f18_NZJUCY5CM5_MN_11022026.png",
            isAvailable = true,
            maxQuantity = 25,
            prepMinutes = 1,
            isVegetarian = true,
            rating = 4.7,
            reviewCount = 185,
            calories = "120 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "30mg"
        ),

        FoodItem(
            id = "soft_mountain_dew",
            name = "Mountain Dew",
            categoryId = "soft_drinks",
            description = "High exhilaration citrus rush charged with invigorating caffeine. The ultimate assignment marathon companion.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "250ml Can",
            subtitle = "Citrus Blast • High Caffeine",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_544,w_504/NI_CATALOG/IMAGES/ciw/2026/2/11/f49cf2dd-6e26-4b7e-9937-2ccc97467f18_NZJUCY5CM5_MN_11022026.png",
            isAvailable = true,
            maxQuantity = 20,
            prepMinutes = 1,
            isVegetarian = true,
            rating = 4.6,
            reviewCount = 135,
            calories = "120 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "35mg"
        ),

        FoodItem(
            id = "soft_appy_fizz",
            name = "Appy Fizz",
            categoryId = "soft_drinks",
            description = "Sparkling apple juice drink with crisp, bubbly carbonation and authentic crisp sweet tart finish.",
            price = 35.0,
            originalPrice = 40.0,
            unitLabel = "250ml Bottle",
            subtitle = "Sparkling Apple • Bubbly Crisp",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_544,w_504/NI_CATALOG/IMAGES/ciw/2026/2/11/f49cf2dd-6e26-4b7e-9937-2ccc97467f18_NZJUCY5CM5_MN_11022026.png",
            isAvailable = true,
            maxQuantity = 28,
            prepMinutes = 1,
            isVegetarian = true,
            rating = 4.7,
            reviewCount = 220,
            calories = "110 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "20mg"
        ),

        FoodItem(
            id = "soft_mirinda_bottle",
            name = "Mirinda Orange Bottle",
            categoryId = "soft_drinks",
            description = "Crisp, bold orange refreshment in a handy bottle. Great pairing with hot samosas and canteen snacks.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "500ml Bottle",
            subtitle = "Refreshing Orange • Sharing Bottle",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_544,w_504/NI_CATALOG/IMAGES/ciw/2026/2/11/f49cf2dd-6e26-4b7e-9937-2ccc97467f18_NZJUCY5CM5_MN_11022026.png",
            isAvailable = true,
            maxQuantity = 22,
            prepMinutes = 1,
            isVegetarian = true,
            rating = 4.8,
            reviewCount = 170,
            calories = "140 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "30mg"
        ),

        FoodItem(
            id = "soft_7up",
            name = "7Up Refreshing Lemon",
            categoryId = "soft_drinks",
            description = "Crisp and clear bubbly lemon-lime refreshment to recharge your energy between college lecture periods.",
            price = 40.0,
            originalPrice = 45.0,
            unitLabel = "250ml Can",
            subtitle = "Lemon-Lime • Crisp Fizz",
            imageUrl = "https://instamart-media-assets.swiggy.com/swiggy/image/upload/fl_lossy,f_auto,q_auto,h_600/NI_CATALOG/IMAGES/ciw/2026/2/11/a867904e-404d-4a1b-b973-813e2b3f84f9_HDH341YGOK_MN_11022026.png",
            isAvailable = true,
            maxQuantity = 26,
            prepMinutes = 1,
            isVegetarian = true,
            rating = 4.8,
            reviewCount = 195,
            calories = "95 kcal",
            protein = "0g",
            fat = "0g",
            sodium = "25mg"
        ),

        // ---------- 9. Snacks & Bites ----------
        FoodItem(
            id = "loaded_fries",
            name = "Loaded Desk Fries",
            categoryId = "snacks",
            description = "Crispy golden crinkle cut french fries covered with warm melted cheddar cheese sauce, seasoned beef or chicken bits and fresh chopped chives.",
            price = 80.0,
            originalPrice = 100.0,
            unitLabel = "250g",
            subtitle = "Melted Cheddar • Crispy",
            imageUrl = "https://images.unsplash.com/photo-1585109649139-366815a0d713?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 9,
            prepMinutes = 3,
            isHot = true,
            rating = 4.7,
            reviewCount = 98,
            calories = "420 kcal",
            protein = "10g",
            fat = "22g",
            sodium = "390mg"
        ),

        FoodItem(
            id = "samosa_trio",
            name = "Spicy Samosa Trio",
            categoryId = "snacks",
            description = "Three golden flaky, crispy triangle samosas stuffed with spiced potatoes, green peas and cumin seeds, served with tangy tamarind dip and fresh mint chutney.",
            price = 40.0,
            originalPrice = 50.0,
            unitLabel = "3 pcs",
            subtitle = "Fresh Pastry • Mint Chutney",
            imageUrl = "https://images.unsplash.com/photo-1601050690597-df0568f70950?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 14,
            prepMinutes = 2,
            isHot = true,
            isBestseller = true,
            isVegetarian = true,
            rating = 4.8,
            reviewCount = 280,
            calories = "320 kcal",
            protein = "7g",
            fat = "14g",
            sodium = "310mg"
        ),

        FoodItem(
            id = "chitato_chips",
            name = "Chitato Supreme Chips",
            categoryId = "snacks",
            description = "Crunchy golden rippled potato crisps infused with signature savory cheese flavor. Whole farm potatoes with thick crinkles built for study cravings.",
            price = 35.0,
            originalPrice = 45.0,
            unitLabel = "68g",
            subtitle = "Spicy BBQ • Cheese Crunch",
            imageUrl = "https://images.unsplash.com/photo-1566478989037-eec170784d0b?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 18,
            prepMinutes = 1,
            isBestseller = false,
            isVegetarian = true,
            rating = 4.6,
            reviewCount = 85,
            calories = "360 kcal",
            protein = "4g",
            fat = "22g",
            sodium = "310mg"
        ),

        // ---------- 10. Brews & Beverages ----------
        FoodItem(
            id = "iced_matcha",
            name = "Iced Matcha Oat Latte",
            categoryId = "brews",
            description = "Ceremonial Uji matcha whisked fresh and layered over creamy oat milk with chilled ice cubes in an ergonomic spill-proof lecture cup.",
            price = 60.0,
            originalPrice = 75.0,
            unitLabel = "450ml",
            subtitle = "Uji Blend • Creamy Oat",
            imageUrl = "https://images.unsplash.com/photo-1536256263959-770b48d82b0a?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 9,
            prepMinutes = 2,
            isBestseller = true,
            isVegetarian = true,
            isLimited = true,
            rating = 4.9,
            reviewCount = 192,
            calories = "180 kcal",
            protein = "5g",
            fat = "4g",
            sodium = "95mg"
        ),

        FoodItem(
            id = "nitro_cold_brew",
            name = "Nitro Cold Brew Coffee",
            categoryId = "brews",
            description = "16-hour slow steeped South Indian Arabica beans charged with nitrogen for a velvety micro-foam head without added sugar or milk.",
            price = 50.0,
            originalPrice = 65.0,
            unitLabel = "330ml Can",
            subtitle = "Zero Sugar • High Caffeine",
            imageUrl = "https://images.unsplash.com/photo-1517701550927-30cf4ba1dba5?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 16,
            prepMinutes = 1,
            isVegetarian = true,
            isLimited = true,
            rating = 4.7,
            reviewCount = 160,
            calories = "5 kcal",
            protein = "1g",
            fat = "0g",
            sodium = "10mg"
        ),

        // ---------- 11. Bakery ----------
        FoodItem(
            id = "chai_parippu_vada",
            name = "Hot Masala Chai & Vada",
            categoryId = "bakery",
            description = "Classic Kerala campus evening tea: steaming fragrant cardamom and ginger milk tea accompanied by two crunchy spiced chana dal vada fritters.",
            price = 30.0,
            originalPrice = 40.0,
            unitLabel = "150ml + 2 pcs",
            subtitle = "Cardamom Chai • Crunchy Vada",
            imageUrl = "https://images.unsplash.com/photo-1576092768241-dec231879fc3?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 25,
            prepMinutes = 1,
            isHot = true,
            isVegetarian = true,
            rating = 4.9,
            reviewCount = 520,
            calories = "260 kcal",
            protein = "8g",
            fat = "9g",
            sodium = "210mg"
        ),

        FoodItem(
            id = "peri_peri_roll",
            name = "Peri Peri Desk Roll",
            categoryId = "bakery",
            description = "Warm toasted tortilla wrap stuffed with spiced cottage cheese cubes, charred bell peppers, caramelized onions and spicy peri-peri sauce.",
            price = 75.0,
            originalPrice = 90.0,
            unitLabel = "180g",
            subtitle = "Toasted Wrap • Spicy Paneer",
            imageUrl = "https://images.unsplash.com/photo-1626777552726-4a6b54c97e46?w=800&auto=format&fit=crop&q=80",
            isAvailable = true,
            maxQuantity = 10,
            prepMinutes = 2,
            isHot = true,
            isVegetarian = true,
            rating = 4.6,
            reviewCount = 115,
            calories = "380 kcal",
            protein = "16g",
            fat = "15g",
            sodium = "360mg"
        )
    )

    // Demo student couriers
    val demoRunners = listOf(
        DemoRunner(
            id = "runner_14",
            name = "Marcus K.",
            rating = 4.9,
            role = "Student Courier #14 • Mechanical 3rd Year",
            runsCompleted = 342,
            photoUrl = "https://images.unsplash.com/photo-1539571696357-5a69c17a67c6?w=400&auto=format&fit=crop&q=80",
            phone = "+91 00000 00014"
        ),
        DemoRunner(
            id = "runner_08",
            name = "Priya S.",
            rating = 4.95,
            role = "Student Courier #08 • Electronics 2nd Year",
            runsCompleted = 218,
            photoUrl = "https://images.unsplash.com/photo-1534528741775-53994a69daeb?w=400&auto=format&fit=crop&q=80",
            phone = "+91 00000 00008"
        ),
        DemoRunner(
            id = "runner_21",
            name = "Aravind R.",
            rating = 4.88,
            role = "Student Courier #21 • Computer Science 4th Year",
            runsCompleted = 415,
            photoUrl = "https://images.unsplash.com/photo-1507003211169-0a1dd7228f2d?w=400&auto=format&fit=crop&q=80",
            phone = "+91 00000 00021"
        ),
        DemoRunner(
            id = "runner_05",
            name = "Sneha M.",
            rating = 4.92,
            role = "Student Courier #05 • Civil Eng 3rd Year",
            runsCompleted = 195,
            photoUrl = "https://images.unsplash.com/photo-1517841905240-472988babdf9?w=400&auto=format&fit=crop&q=80",
            phone = "+91 00000 00005"
        )
    )

    /**
     * Subtotals and totals are literals that only agree with base prices at quantity 1 and no
     * customization priceDelta. Order one: 130 + 40 = 170, plus 0 delivery and 10 packaging gives
     * 180. Order two: 140 + 40 = 180, plus 10 gives 190. Order three: 90 + 40 + 40 = 170, plus 15
     * delivery and 10 packaging gives 195. Courier fields are copied one by one from demoRunners
     * entries 0, 1 and 2, so later changes to a courier entry still flow in on initialization.
     */
    val samplePastOrders = listOf(
        Order(
            orderId = "CC-84910",
            items = listOf(
                CartItem(foodItems[0], 1), // Thalassery Biryani
                CartItem(foodItems[7], 1)  // Coca Cola
            ),
            subtotal = 170.0,
            deliveryFee = 0.0,
            packagingFee = 10.0,
            totalAmount = 180.0,
            status = OrderStatus.DELIVERED,
            timestamp = "Yesterday • 12:35 PM",
            classroom = "EAB, Room 402 (Door Pickup)",
            runnerName = demoRunners[0].name,
            runnerRating = demoRunners[0].rating,
            runnerRole = demoRunners[0].role,
            runnerPhoneNumber = demoRunners[0].phone,
            runnerPhotoUrl = demoRunners[0].photoUrl,
            runnerTotalRuns = demoRunners[0].runsCompleted,
            paymentMethod = "Campus Crave Wallet",
            securePickupCode = "4821"
        ),
        Order(
            orderId = "CC-84882",
            items = listOf(
                CartItem(foodItems[2], 1), // Beef Biryani
                CartItem(foodItems[8], 1)  // Pepsi
            ),
            subtotal = 180.0,
            deliveryFee = 0.0,
            packagingFee = 10.0,
            totalAmount = 190.0,
            status = OrderStatus.DELIVERED,
            timestamp = "28 Oct 2026 • 12:32 PM",
            classroom = "WAB, Room 301 (Door Pickup)",
            runnerName = demoRunners[1].name,
            runnerRating = demoRunners[1].rating,
            runnerRole = demoRunners[1].role,
            runnerPhoneNumber = demoRunners[1].phone,
            runnerPhotoUrl = demoRunners[1].photoUrl,
            runnerTotalRuns = demoRunners[1].runsCompleted,
            paymentMethod = "UPI (Simulated)",
            securePickupCode = "9124"
        ),
        Order(
            orderId = "CC-84755",
            items = listOf(
                CartItem(foodItems[3], 1), // Porotta & Beef Roast
                CartItem(foodItems[7], 1), // Coca Cola
                CartItem(foodItems[13], 1) // 7Up
            ),
            subtotal = 170.0,
            deliveryFee = 15.0,
            packagingFee = 10.0,
            totalAmount = 195.0,
            status = OrderStatus.DELIVERED,
            timestamp = "24 Oct 2026 • 12:40 PM",
            classroom = "ADM, Room 101 (Door Pickup)",
            runnerName = demoRunners[2].name,
            runnerRating = demoRunners[2].rating,
            runnerRole = demoRunners[2].role,
            runnerPhoneNumber = demoRunners[2].phone,
            runnerPhotoUrl = demoRunners[2].photoUrl,
            runnerTotalRuns = demoRunners[2].runsCompleted,
            paymentMethod = "Cash on Delivery",
            securePickupCode = "7361"
        )
    )
}
