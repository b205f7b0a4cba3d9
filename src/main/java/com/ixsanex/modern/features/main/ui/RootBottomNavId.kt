package com.ixsanex.modern.features.main.ui

/**
 * An identifier for the root bottom navigation items
 */
internal enum class RootBottomNavId {
    /**
     * Declaration order fixes each entry's ordinal and its position in entries.
     */
    Home,
    Categorize,
    PremiumPlans,
    Profile
}
