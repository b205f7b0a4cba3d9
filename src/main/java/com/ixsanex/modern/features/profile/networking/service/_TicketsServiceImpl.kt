/*
 * Implements TicketsService by turning each call into a POST request through the shared
 * _converter, which must be assigned before any method runs. Every method builds a type descriptor
 * for its response model and sets the URL from _converter.baseUrl plus a fixed tickets path. It
 * then adds query parameters or a request body, and copies the caller's map into request headers.
 * suspendRequest performs the call and decodes the response into that model, and the trailing !!
 * turns a null result into a NullPointerException instead of returning it.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.features.profile.networking.model.TicketsModel
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class _TicketsServiceImpl : TicketsService, KtorfitInterface {
    /**
     * Assigned from outside after construction. Being lateinit, reading it before assignment
     * throws UninitializedPropertyAccessException, so every request method depends on that setup
     * having happened first. It supplies both baseUrl and the request execution.
     */
    override lateinit var _converter: KtorfitConverterHelper

    /**
     * Pages through tickets with a POST that carries no body: page and perPage travel as query
     * parameters, and params become headers.
     */
    override suspend fun getTickets(page: Int, perPage: Int, params: Map<String, String>): TicketsModel =
        _converter.suspendRequest<TicketsModel, TicketsModel>(
            TypeData.createTypeData(
                "com.ixsanex.modern.features.profile.networking.model.TicketsModel",
                typeInfoImpl(typeOf<com.ixsanex.modern.features.profile.networking.model.TicketsModel>().javaType,
                    TicketsModel::class, typeOf<com.ixsanex.modern.features.profile.networking.model.TicketsModel>()),
            )
        ) {
            method = HttpMethod.parse("POST")

            url {
                // Plain string concatenation, so baseUrl must end with a slash: a base ending in
                // api/ yields api/tickets/search, while one ending in api would yield
                // apitickets/search.
                takeFrom(_converter.baseUrl + "tickets/search")

                parameter("paged", value = page.toString())

                // For page 2 and perPage 20 the URL ends in ?paged=2&count=20.
                parameter("count", value = perPage.toString())
            }

            headers {
                // Each map entry is added with append, which adds a value for that name rather
                // than replacing an existing one.
                params.forEach {
                    it.value?.also { value ->
                        append(name = it.key, value = value)
                    }
                }
            }
        }!!

    /**
     * Submits a new ticket as the request body, answered by an OkModel.
     */
    override suspend fun sendTicket(newTicketInputs: NewTicketInputs, params: Map<String, String>): OkModel = _converter.suspendRequest<OkModel, OkModel>(
        TypeData.createTypeData(
            "com.ixsanex.modern.features.profile.networking.model.OkModel",
            typeInfoImpl(typeOf<com.ixsanex.modern.features.profile.networking.model.OkModel>().javaType,
                OkModel::class, typeOf<com.ixsanex.modern.features.profile.networking.model.OkModel>()),
        )
    ) {
        method = HttpMethod.parse("POST")
        url {
            takeFrom(_converter.baseUrl + "tickets/new")
        }

        if (newTicketInputs == null) {
            body = io.ktor.http.content.NullBody
            bodyType = typeInfoImpl(
                typeOf<NewTicketInputs>().javaType,
                NewTicketInputs::class,
                typeOf<NewTicketInputs>()
            )
        } else if ((newTicketInputs as Any?) is io.ktor.http.content.OutgoingContent) {
            // A value that is already OutgoingContent is sent as it is, so bodyType stays null and
            // no serializer is chosen for it.
            body = newTicketInputs
            bodyType = null
        } else {
            body = newTicketInputs
            // Declaring NewTicketInputs as the body type lets the client's content conversion pick
            // the serializer that encodes the object.
            bodyType = typeInfoImpl(
                typeOf<NewTicketInputs>().javaType,
                NewTicketInputs::class,
                typeOf<NewTicketInputs>()
            )
        }

        headers {
            params.forEach {
                it.value?.also { value ->
                    append(name = it.key, value = value)
                }
            }
        }
    }!!

    /**
     * Fetches one ticket: ticketId goes into the ticket_id query parameter, and the header map is
     * copied into request headers.
     */
    override suspend fun ticketDetails(ticketId: String, header: Map<String, String>): TicketDetailsModel =
        _converter.suspendRequest<TicketDetailsModel, TicketDetailsModel>(
            TypeData.createTypeData(
                "com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel",
                typeInfoImpl(typeOf<com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel>().javaType,
                    TicketDetailsModel::class, typeOf<com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel>()),
            )
        ) {
            method = HttpMethod.parse("POST")

            url {
                takeFrom(_converter.baseUrl + "tickets/details")

                ticketId?.also {
                    // With ticketId abc the URL becomes tickets/details?ticket_id=abc.
                    parameter("ticket_id", value = it.toString())
                }
            }

            headers {
                header.forEach {
                    it.value?.also { value ->
                        append(name = it.key, value = value)
                    }
                }
            }
        }!!

    /**
     * Posts ReplyTicketInputs to tickets/reply, with the same body handling as sendTicket.
     */
    override suspend fun replyTicket(replyTicketInputs: ReplyTicketInputs, header: Map<String, String>): OkModel = _converter.suspendRequest<OkModel, OkModel>(
        TypeData.createTypeData(
            "com.ixsanex.modern.features.profile.networking.model.OkModel",
            typeInfoImpl(typeOf<com.ixsanex.modern.features.profile.networking.model.OkModel>().javaType,
                OkModel::class, typeOf<com.ixsanex.modern.features.profile.networking.model.OkModel>()),
        )
    ) {
        method = HttpMethod.parse("POST")
        url {
            takeFrom(_converter.baseUrl + "tickets/reply")
        }

        if (replyTicketInputs == null) {
            body = io.ktor.http.content.NullBody
            bodyType = typeInfoImpl(
                typeOf<ReplyTicketInputs>().javaType,
                ReplyTicketInputs::class,
                typeOf<ReplyTicketInputs>()
            )
        } else if ((replyTicketInputs as Any?) is io.ktor.http.content.OutgoingContent) {
            body = replyTicketInputs
            bodyType = null
        } else {
            body = replyTicketInputs
            // The body type must match the declared parameter type, or content conversion would
            // encode the reply with the wrong serializer.
            bodyType = typeInfoImpl(
                typeOf<ReplyTicketInputs>().javaType,
                ReplyTicketInputs::class,
                typeOf<ReplyTicketInputs>()
            )
        }

        headers {
            header.forEach {
                it.value?.also { value ->
                    append(name = it.key, value = value)
                }
            }
        }
    }!!

    /**
     * Sends userName, mobile and pass as the uname, mobile and pass query parameters of a bodiless
     * POST, and decodes the answer into a ContactModel.
     */
    override suspend fun getContacts(
        userName: String,
        mobile: String,
        pass: String,
        header: Map<String, String>
    ): ContactModel = _converter.suspendRequest<ContactModel, ContactModel>(
        TypeData.createTypeData(
            "com.ixsanex.modern.features.profile.networking.model.ContactModel",
            typeInfoImpl(typeOf<com.ixsanex.modern.features.profile.networking.model.ContactModel>().javaType,
                ContactModel::class, typeOf<com.ixsanex.modern.features.profile.networking.model.ContactModel>()),
        )
    ) {
        method = HttpMethod.parse("POST")

        url {
            takeFrom(_converter.baseUrl + "tickets/contacts")
            userName?.also {
                // Parameters are added in this order, so the query reads uname, then mobile, then
                // pass.
                parameter("uname", value = it.toString())
            }
            mobile?.also {
                parameter("mobile", value = it.toString())
            }
            pass?.also {
                parameter("pass", value = it.toString())
            }
        }

        headers {
            // The header map is applied last. Both the URL and the headers are configured on the
            // same builder before suspendRequest sends anything, so their order here does not
            // change the request.
            header.forEach {
                it.value?.also { value ->
                    append(name = it.key, value = value)
                }
            }
        }
    }!!

}
