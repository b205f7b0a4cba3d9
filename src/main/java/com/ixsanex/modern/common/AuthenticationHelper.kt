/*
 * Builds the headers for user-bound app API calls from the token kept in ProfileRealm.
 */
package com.ixsanex.modern.common

import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import io.ktor.http.HttpHeaders

/**
 * The headers of the app API's calls that need the user, built from the access token that log-in
 * stored in ProfileRealm.
 */
object AuthenticationHelper {
    /** The Authorization header's value alone: "Bearer <access token>". */
    fun getAuthorizationToken(): String = "Bearer ${ProfileRealm.userInfo().accessToken}"

    /**
     * The token is read on every call, not cached, so a map built after log-in or log-out carries
     * whatever token is stored at that moment.
     */
    fun setHeader(): Map<String, String> = mapOf(
        HttpHeaders.Authorization to getAuthorizationToken(),
        HttpHeaders.Accept to "application/json",
    )
}
