package com.ixsanex.modern.features.home.networking.repo

/**
 * Ends in the query key with no '=' or value, so whatever is appended must supply both.
 */
private const val SEARCH_API = "wp-json/wp/v2/search/?search"
