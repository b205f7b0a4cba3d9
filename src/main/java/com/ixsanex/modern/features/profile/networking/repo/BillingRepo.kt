/*
 * Wraps BillingService customer-address calls in runCatching so failures come back as
 * Result.failure rather than exceptions. Unlike the articles calls, no authentication header is
 * sent, only the userId.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.features.profile.networking.model.BillingInput
import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.networking.model.RegisterPostalAddressInput
import com.ixsanex.modern.features.profile.networking.model.ShippingInput
import com.ixsanex.modern.features.profile.networking.service.BillingService

class BillingRepo(private val billingService: BillingService) {


    /**
     * Reads the customer record for userId as returned by the service.
     */
    suspend fun getUserBillingAddress(userId: Int): Result<CustomerModel> =
        runCatching {
            billingService.getCustomerBillingAddress(userId)
        }

    /**
     * Every field but userId is nullable and forwarded without checks, so nulls reach the request
     * as they are.
     */
    suspend fun createUserBillingAddress(
        userId: Int,
        email: String?,
        fName: String?,
        lName: String?,
        address1: String?,
        address2: String?,
        city: String?,
        companyName: String?,
        phone: String?,
        state: String?,
        userName: String?,
        postalCode: String?
    ): Result<CustomerModel> {
        return runCatching {
            // One request fills billing and shipping from the same address fields, with country
            // fixed to "Iran" in both; only billing also gets email and phone, and the second
            // top-level argument is always null.
            billingService.createBillingAddress(
                userId,
                RegisterPostalAddressInput(
                    email, null, fName,
                    lName, BillingInput(
                        address1, address2, city, companyName, "Iran",
                        email, fName, lName, phone, postalCode, state
                    ),
                    ShippingInput(
                        address1, address2, city, companyName,
                        "Iran", fName, lName, postalCode, state
                    ),
                    userName
                )
            )
        }
    }

}
