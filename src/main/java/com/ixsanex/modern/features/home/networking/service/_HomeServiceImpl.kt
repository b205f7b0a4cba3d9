/*
 * Carries out each HomeService call as a Ktor request through a KtorfitConverterHelper. Every
 * method first builds a TypeData describing the expected response type. It then hands
 * suspendRequest a block that sets the HTTP method, the URL (the converter's base URL plus the
 * endpoint path), any query parameters and, where the method takes inputs, a body.
 * createHomeService wires a fresh instance to the converter before giving it to Ktorfit, and the
 * converter must be set before any method runs. If the converter returns null, the trailing !!
 * throws a NullPointerException instead of returning null.
 */
package com.ixsanex.modern.features.home.networking.service

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import com.ixsanex.modern.features.home.networking.model.GetPostInputs
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SpecialOffersModel
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.parameter
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * The converter helper is built from this same Ktorfit instance, so every request uses its base
 * URL and its settings.
 */
fun Ktorfit.createHomeService(): HomeService {
    val _instance = _HomeServiceImpl()
    val _converter = KtorfitConverterHelper(this)
    // This must happen before create and before any call: _converter is lateinit, so using the
    // service without it throws UninitializedPropertyAccessException.
    _instance._converter = _converter
    return this.create(_instance) as HomeService
}

@OptIn(InternalAPI::class)
class _HomeServiceImpl : HomeService, KtorfitInterface {
  /**
   * Set once by createHomeService; every method reads baseUrl and suspendRequest from it.
   */
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun getProducts(
    page: kotlin.Int,
    perPage: kotlin.Int,
    category: kotlin.String?,
    search: kotlin.String?,
    tag: kotlin.String?,
    minPrice: kotlin.String?,
    maxPrice: kotlin.String?,
    slug: kotlin.String?,
    onSale: kotlin.Boolean?,
    order: kotlin.String?,
    status: kotlin.String?,
    stockStatus: kotlin.String?,
    orderBy: kotlin.String?,
    dateOnSaleTo: kotlin.String?,
  ): List<com.ixsanex.modern.features.home.networking.model.ProductModel> {
    // Both the type's name and its typeInfo are passed, so the converter knows which type, here a
    // List of ProductModel, to decode the response into.
    val _reqData = TypeData.createTypeData(
        "kotlin.collections.List<com.ixsanex.modern.features.home.networking.model.ProductModel>",
        typeInfo<List<com.ixsanex.modern.features.home.networking.model.ProductModel>>())
    return _converter.suspendRequest<List<com.ixsanex.modern.features.home.networking.model.ProductModel>,
        List<com.ixsanex.modern.features.home.networking.model.ProductModel>>(_reqData) {
      this.method = io.ktor.http.HttpMethod.parse("GET")
      this.url {
          // Parameters are appended after the base URL and path. page and per_page are always
          // sent; each of the others only when it is non-null, so the defaults in HomeService
          // decide which filters reach the server.
          takeFrom(_converter.baseUrl + "products")
          parameter(key = "page", value = page.toString())
          parameter(key = "per_page", value = perPage.toString())
          if (category != null) {
            parameter(key = "category", value = category.toString())
          }
          if (search != null) {
            parameter(key = "search", value = search.toString())
          }
          if (tag != null) {
            parameter(key = "tag", value = tag.toString())
          }
          if (minPrice != null) {
            parameter(key = "min_price", value = minPrice.toString())
          }
          if (maxPrice != null) {
            parameter(key = "max_price", value = maxPrice.toString())
          }
          if (slug != null) {
            parameter(key = "slug", value = slug.toString())
          }
          // The flag is sent as the text true or false, e.g. on_sale=true.
          if (onSale != null) {
            parameter(key = "on_sale", value = onSale.toString())
          }
          if (order != null) {
            parameter(key = "order", value = order.toString())
          }
          if (status != null) {
            parameter(key = "status", value = status.toString())
          }
          if (stockStatus != null) {
            parameter(key = "stock_status", value = stockStatus.toString())
          }
          if (orderBy != null) {
            parameter(key = "orderby", value = orderBy.toString())
          }
          if (dateOnSaleTo != null) {
            parameter(key = "date_on_sale_to_gmt", value = dateOnSaleTo.toString())
          }
      }
    }!!
  }

  override suspend fun getCategories(getCategoriesInputs: GetCategoriesInputs):
      com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel {
    val _reqData = TypeData.createTypeData(
        "com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel",
        typeInfo<com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel>())
    return _converter.suspendRequest<com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel,
        com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel>(_reqData) {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      this.url {
          takeFrom(_converter.baseUrl + "get/categories")
      }
      // A body that is already OutgoingContent is sent as it is, with no type. Any other input is
      // sent together with its typeInfo, so the client's serializer can encode it.
      when (getCategoriesInputs) {
        null -> {
          this.body = NullBody
          this.bodyType = typeInfo<GetCategoriesInputs>()
        }
        is io.ktor.http.content.OutgoingContent -> {
          this.body = getCategoriesInputs
          this.bodyType = null
        }
        else -> {
          this.body = getCategoriesInputs
          this.bodyType = typeInfo<GetCategoriesInputs>()
        }
      }
    }!!
  }

  override suspend fun getPost(page: String, getPostInputs: GetPostInputs):
      com.ixsanex.modern.features.home.networking.model.PostModel {
    val _reqData = TypeData.createTypeData(
        "com.ixsanex.modern.features.home.networking.model.PostModel",
        typeInfo<com.ixsanex.modern.features.home.networking.model.PostModel>())
    return _converter.suspendRequest<com.ixsanex.modern.features.home.networking.model.PostModel,
        com.ixsanex.modern.features.home.networking.model.PostModel>(_reqData) {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      this.url {
          takeFrom(_converter.baseUrl + "posts/search")
          if (page != null) {
            parameter(key = "paged", value = page.toString())
          }
      }
      when (getPostInputs) {
        null -> {
          this.body = NullBody
          this.bodyType = typeInfo<GetPostInputs>()
        }
        is io.ktor.http.content.OutgoingContent -> {
          this.body = getPostInputs
          this.bodyType = null
        }
        else -> {
          this.body = getPostInputs
          this.bodyType = typeInfo<GetPostInputs>()
        }
      }
    }!!
  }

  override suspend fun search(search: String, getPostInputs: GetPostInputs):
      com.ixsanex.modern.features.home.networking.model.PostModel {
    val _reqData = TypeData.createTypeData(
        "com.ixsanex.modern.features.home.networking.model.PostModel",
        typeInfo<com.ixsanex.modern.features.home.networking.model.PostModel>())
    return _converter.suspendRequest<com.ixsanex.modern.features.home.networking.model.PostModel,
        com.ixsanex.modern.features.home.networking.model.PostModel>(_reqData) {
      this.method = io.ktor.http.HttpMethod.parse("POST")
      this.url {
          // The search text becomes a path segment after posts/, percent-encoded so that, e.g.,
          // "red shoes" yields posts/red%20shoes. An empty search leaves the path as posts/.
          takeFrom(_converter.baseUrl + "posts/" + search.toString().encodeURLPath())
      }
      when (getPostInputs) {
        null -> {
          this.body = NullBody
          this.bodyType = typeInfo<GetPostInputs>()
        }
        is io.ktor.http.content.OutgoingContent -> {
          this.body = getPostInputs
          this.bodyType = null
        }
        else -> {
          this.body = getPostInputs
          this.bodyType = typeInfo<GetPostInputs>()
        }
      }
    }!!
  }

  override suspend fun getProductById(id: kotlin.Int):
      com.ixsanex.modern.features.home.networking.model.ProductModel {
    val _reqData = TypeData.createTypeData(
        "com.ixsanex.modern.features.home.networking.model.ProductModel",
        typeInfo<com.ixsanex.modern.features.home.networking.model.ProductModel>())
    return _converter.suspendRequest<com.ixsanex.modern.features.home.networking.model.ProductModel,
        com.ixsanex.modern.features.home.networking.model.ProductModel>(_reqData) {
      this.method = io.ktor.http.HttpMethod.parse("GET")
      this.url {
          // The id is written into the path, e.g. id 42 requests products/42.
          takeFrom(_converter.baseUrl + "products/" + id.toString().encodeURLPath())
      }
    }!!
  }

  override suspend fun getLimitedOffers(page: kotlin.Int, perPage: kotlin.Int):
      com.ixsanex.modern.features.home.networking.model.SpecialOffersModel {
    val _reqData = TypeData.createTypeData(
        "com.ixsanex.modern.features.home.networking.model.SpecialOffersModel",
        typeInfo<com.ixsanex.modern.features.home.networking.model.SpecialOffersModel>())
    return _converter.suspendRequest<com.ixsanex.modern.features.home.networking.model.SpecialOffersModel,
        com.ixsanex.modern.features.home.networking.model.SpecialOffersModel>(_reqData) {
      // This POST carries only page and per_page in the query and sends no body.
      this.method = io.ktor.http.HttpMethod.parse("POST")
      this.url {
          takeFrom(_converter.baseUrl + "products/offers")
          parameter(key = "page", value = page.toString())
          parameter(key = "per_page", value = perPage.toString())
      }
    }!!
  }
}
