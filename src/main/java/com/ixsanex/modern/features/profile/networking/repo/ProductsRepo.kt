package com.ixsanex.modern.features.profile.networking.repo

/**
 * WooCommerce Store API prefix, kept relative with no leading slash.
 */
private const val STORE_API="wp-json/wc/store/"
