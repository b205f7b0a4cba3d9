/*
 * Reads and writes a customer record by its numeric id. The PUT sends a RegisterPostalAddressInput
 * body and the GET fetches the record, both replying with CustomerModel. Neither method takes a
 * header map, so only headers set on the Ktorfit client itself are sent.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.networking.model.RegisterPostalAddressInput
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.PUT
import de.jensklingenberg.ktorfit.http.Path

interface BillingService {

@PUT("customers/{id}")
suspend fun createBillingAddress(
    @Path("id") userId: Int,
    @Body registerPostalAddressInput: RegisterPostalAddressInput
):CustomerModel

@GET("customers/{id}")
suspend fun getCustomerBillingAddress(
    @Path("id") userId: Int,
):CustomerModel

}
