/*
 * Implements BillingService's two customer-address calls by building a Ktor request lambda and
 * passing it to the KtorfitConverterHelper, along with CustomerModel as the expected response
 * type. Both methods build the URL from the converter's baseUrl, then "customers/", then the
 * path-encoded user id. createBillingAddress sends a PUT with the address input as the body.
 * getCustomerBillingAddress sends a GET with no body. _converter must be assigned before either
 * method runs, as createBillingService does.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.CustomerModel
import com.ixsanex.modern.features.profile.networking.model.RegisterPostalAddressInput

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class _BillingServiceImpl : BillingService, KtorfitInterface {
  /**
   * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException; it
   * supplies baseUrl and carries out each request.
   */
  public override lateinit var _converter: KtorfitConverterHelper

  public override suspend fun createBillingAddress(userId: Int,
      registerPostalAddressInput: RegisterPostalAddressInput): CustomerModel {
    // The lambda only configures the builder; it executes inside suspendRequest, not at this
    // point.
    val funcRequest: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("PUT")
      this.url {
        // With userId 42 the URL is baseUrl followed by customers/42; no slash is inserted, so
        // baseUrl must end with one.
        this.takeFrom(this@_BillingServiceImpl._converter.baseUrl + "customers/" +
            userId.toString().encodeURLPath())
      }
      if (registerPostalAddressInput == null) {
        this.body = NullBody
        this.bodyType = typeInfoImpl(typeOf<RegisterPostalAddressInput>().javaType,
            RegisterPostalAddressInput::class, typeOf<RegisterPostalAddressInput>())
      } else {
        // A value that is already OutgoingContent is sent as-is with no bodyType; any other value
        // is tagged with RegisterPostalAddressInput's type info so content negotiation can
        // serialize it.
        if(registerPostalAddressInput is OutgoingContent) {
          this.body = registerPostalAddressInput
          this.bodyType = null
        } else {
          this.body = registerPostalAddressInput
          this.bodyType = typeInfoImpl(typeOf<RegisterPostalAddressInput>().javaType,
              RegisterPostalAddressInput::class, typeOf<RegisterPostalAddressInput>())
        }

      }

    }

    // Pairs CustomerModel's qualified name with its runtime type info, which the converter uses to
    // decode the response body.
    val typeData =
        TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.CustomerModel",
        typeInfoImpl(typeOf<CustomerModel>().javaType, CustomerModel::class, typeOf<CustomerModel>()))
    // The nullable result goes through !!, so the method either returns a CustomerModel or throws
    // NullPointerException.
    return this._converter.suspendRequest<CustomerModel, CustomerModel>(typeData, funcRequest)!!
  }

  public override suspend fun getCustomerBillingAddress(userId: Int): CustomerModel {
    val funcRequest: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("GET")
      this.url {
        // Same URL as createBillingAddress; only the HTTP method differs, and no body is set.
        this.takeFrom(this@_BillingServiceImpl._converter.baseUrl + "customers/" +
            userId.toString().encodeURLPath())
      }
    }

    val typeData =
      TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.CustomerModel",
        typeInfoImpl(typeOf<CustomerModel>().javaType, CustomerModel::class, typeOf<CustomerModel>()))
    return this._converter.suspendRequest<CustomerModel, CustomerModel>(typeData, funcRequest)!!
  }
}
