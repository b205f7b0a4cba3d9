/*
 * Implements the OrderServices calls for orders, customer downloads and coupons as HTTP requests
 * built on the shared _converter. Each method sets an HTTP verb, appends a relative path with no
 * leading slash to _converter.baseUrl, and adds a JSON body or query parameters. It then hands the
 * builder and a TypeData for the expected result to suspendRequest. Because paths are joined by
 * plain concatenation, the final URL depends on how baseUrl ends. _converter must be assigned
 * before any method is called.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.CreateDiscountCodeInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo

@OptIn(InternalAPI::class)
class _OrderServicesImpl() : OrderServices, KtorfitInterface {
  /**
   * Supplies baseUrl and performs every request; reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun createOrder(createOrderInput: CreateOrderInput): CreateOrderModel {
    // The TypeData string and typeInfo describe CreateOrderModel so the converter can decode the
    // response; the trailing !! turns a null result into a NullPointerException instead of
    // returning null.
    val _request = this@_OrderServicesImpl._converter.suspendRequest<CreateOrderModel, CreateOrderModel>(
        TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.CreateOrderModel",
        typeInfo<CreateOrderModel>()),
        {
      method = HttpMethod.parse("POST")
      this.url {
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "orders")
      }
      if (createOrderInput == null) {
        body = NullBody
        bodyType = typeInfo<CreateOrderInput>()
      }
      else if (createOrderInput is OutgoingContent) {
        body = createOrderInput
        bodyType = null
      }
      else {
        // Any other input is serialized using the declared CreateOrderInput type info.
        body = createOrderInput
        bodyType = typeInfo<CreateOrderInput>()
      }
    })!!

    return _request
  }

  override suspend fun retrieveOrder(orderId: Int): CreateOrderModel {
    val _request = this@_OrderServicesImpl._converter.suspendRequest<CreateOrderModel, CreateOrderModel>(
        TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.CreateOrderModel",
        typeInfo<CreateOrderModel>()),
        {
      method = HttpMethod.parse("GET")
      this.url {
        // Example: baseUrl ending in "/" with orderId 42 yields ".../orders/42"; encodeURLPath
        // escapes characters that are not valid in a path.
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "orders/" +
            orderId.toString().encodeURLPath())
      }
    })!!

    return _request
  }

  override suspend fun getCustomerDownloads(userId: Int): List<DownloadsModelItem> {
    val _request = this@_OrderServicesImpl._converter.suspendRequest<List<DownloadsModelItem>, List<DownloadsModelItem>>(
        TypeData.createTypeData("kotlin.collections.List<com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem>",
        typeInfo<List<DownloadsModelItem>>()),
        {
      method = HttpMethod.parse("GET")
      this.url {
        // Example: userId 7 builds "customers/7/downloads" after baseUrl.
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "customers/" +
            userId.toString().encodeURLPath() + "/" + "downloads")
      }
    })!!

    return _request
  }

  override suspend fun getCustomerOrders(
    page: Int,
    per_page: Int,
    search: String?,
    userId: Int,
  ): List<CreateOrderModel> {
    val _request = this@_OrderServicesImpl._converter.suspendRequest<List<CreateOrderModel>, List<CreateOrderModel>>(
        TypeData.createTypeData("kotlin.collections.List<com.ixsanex.modern.features.profile.networking.model.CreateOrderModel>",
        typeInfo<List<CreateOrderModel>>()),
        {
      method = HttpMethod.parse("GET")
      this.url {
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "orders")
        // Query parameters are appended to the "orders" URL; with page 2, per_page 10 and customer
        // 5 this gives "orders?page=2&per_page=10&customer=5" plus search when present.
        parameter("page", page.toString())
        parameter("per_page", per_page.toString())
        // A null search adds no parameter at all, rather than an empty "search=" entry.
        if (search != null) {
          parameter("search", search.toString())
        }
        parameter("customer", userId.toString())
      }
    })!!

    return _request
  }

  override suspend fun createDiscountCode(createDiscountCodeInput: CreateDiscountCodeInput) {
    // The Unit type data means the response body is not mapped to a model; the call only returns
    // once the request completes.
    val _request = this@_OrderServicesImpl._converter.suspendRequest<Unit, Unit>(
        TypeData.createTypeData("kotlin.Unit", typeInfo<Unit>()),
        {
      method = HttpMethod.parse("POST")
      this.url {
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "coupons")
      }
      if (createDiscountCodeInput == null) {
        body = NullBody
        bodyType = typeInfo<CreateDiscountCodeInput>()
      }
      else if (createDiscountCodeInput is OutgoingContent) {
        body = createDiscountCodeInput
        bodyType = null
      }
      else {
        body = createDiscountCodeInput
        bodyType = typeInfo<CreateDiscountCodeInput>()
      }
    })!!

    return _request
  }

  override suspend fun deleteDiscountCode(id: Int) {
    val _request = this@_OrderServicesImpl._converter.suspendRequest<Unit, Unit>(
        TypeData.createTypeData("kotlin.Unit", typeInfo<Unit>()),
        {
      method = HttpMethod.parse("DELETE")
      this.url {
        // The coupon id becomes the last path segment, so id 15 targets "coupons/15".
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "coupons/" + id.toString().encodeURLPath())
      }
    })!!

    return _request
  }

  override suspend fun allDiscountCode(): List<DiscountCodeModelItem> {
    val _request = this@_OrderServicesImpl._converter.suspendRequest<List<DiscountCodeModelItem>, List<DiscountCodeModelItem>>(
        TypeData.createTypeData("kotlin.collections.List<com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem>",
        typeInfo<List<DiscountCodeModelItem>>()),
        {
      method = HttpMethod.parse("GET")
      this.url {
        // The same "coupons" path that createDiscountCode posts to is read here with GET, and the
        // response is decoded as a list of DiscountCodeModelItem.
        takeFrom(this@_OrderServicesImpl._converter.baseUrl + "coupons")
      }
    })!!

    return _request
  }
}
