package com.ixsanex.modern.core.base

import kotlinx.serialization.json.Json

/**
 * Success and Error carry a result; the two objects are states without data.
 */
sealed class Loadable<out T> {
    object NotLoading : Loadable<Nothing>() // when call did not do yet
    object Loading : Loadable<Nothing>() // when Loading
    /**
     * Uses the default Json, so unknown keys make decoding throw.
     */
    inline fun <reified T> convertToModel(body: String): T {
        return Json.decodeFromString(body)

    }

    data class Success<T>(val data: T) : Loadable<T>() //when call is success and get Data from server
    data class Error(val throwable: Throwable) : Loadable<Nothing>() // when throw exception
}
