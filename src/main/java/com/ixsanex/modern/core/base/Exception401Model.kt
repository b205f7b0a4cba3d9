/*
 * Server error body for HTTP 401, decoded and throwable as an exception.
 */
package com.ixsanex.modern.core.base

import kotlinx.serialization.Serializable

@Serializable
data class Exception401Model(
    val code: String = "",
    override val message: String = "",
) : Exception(message)
