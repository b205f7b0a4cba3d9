/*
 * Implements ArticlesService by turning each call into a POST request that the converter helper
 * sends and then converts the response into the declared model type. Each method builds its URL by
 * appending a fixed path to the converter's baseUrl and adds its query parameters. It also copies
 * every userAuth entry into the request headers. The _converter field must be assigned before any
 * method runs, because every request reads it.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.networking.model.ArticleDetailModel
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

public class _ArticlesServiceImpl : ArticlesService, KtorfitInterface {
  /**
   * Set by createArticlesService. Calling any method before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var _converter: KtorfitConverterHelper

  @Suppress("REDUNDANT_PROJECTION",
      "UNCHECKED_CAST",
      "UNNECESSARY_NOT_NULL_ASSERTION",
      "RedundantNullableReturnType",
      "IMPLICIT_CAST_TO_ANY",
      "USELESS_CAST",
      "UNUSED_ANONYMOUS_PARAMETER")
  override suspend fun addNewArticle(userAuth: Map<String, String>,
      addNewArticlesInputs: AddNewArticlesInputs): RegisterProductModel {
    val _rc = _converter
    // The type data pairs the model's qualified name with its runtime type info to describe the
    // expected response. The result is then cast to the model, so a null or mismatched result
    // fails at the cast.
    val _result = _rc.suspendRequest<RegisterProductModel, RegisterProductModel>(TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.RegisterProductModel",
        typeInfo<RegisterProductModel>())) {
      method = HttpMethod.parse("POST")
      url {
        // This is plain string concatenation, so baseUrl needs a trailing slash. For example, a
        // base ending in /api/ yields /api/posts/new.
        takeFrom(_converter.baseUrl + "posts/new")
      }

      // Content that is already OutgoingContent is sent as is, with no bodyType, so it is not
      // serialized. Any other input is serialized using the AddNewArticlesInputs type info.
      if (addNewArticlesInputs is OutgoingContent) {
        body = addNewArticlesInputs
        bodyType = null
      } else if(addNewArticlesInputs == null) {
        body = NullBody
        bodyType = typeInfo<AddNewArticlesInputs>()
      } else {
        body = addNewArticlesInputs
        bodyType = typeInfo<AddNewArticlesInputs>()
      }
      
      headers {
        run {
          // Each map entry becomes one appended header. A Map holds one value per key, so this
          // loop adds each header name only once.
          for(item in userAuth.entries) {
            this@headers.append(item.key, item.value)
          }
        }
      }
    } as RegisterProductModel
    return _result

  }

  @Suppress("REDUNDANT_PROJECTION",
      "UNCHECKED_CAST",
      "UNNECESSARY_NOT_NULL_ASSERTION",
      "RedundantNullableReturnType",
      "IMPLICIT_CAST_TO_ANY",
      "USELESS_CAST",
      "UNUSED_ANONYMOUS_PARAMETER")
  override suspend fun getMyArticles(
    paged: Int,
    count: Int,
    search: String?,
    userAuth: Map<String, String>,
  ): MyyArticlesModel {
    val _rc = _converter
    val _result = _rc.suspendRequest<MyyArticlesModel, MyyArticlesModel>(TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel",
        typeInfo<MyyArticlesModel>())) {
      method = HttpMethod.parse("POST")
      url {
        takeFrom(_converter.baseUrl + "posts/me")
      }
      // These are always sent as query parameters, even on a POST. For example, paged=2 and
      // count=10 give ?paged=2&count=10.
      parameter("paged", paged.toString())
      parameter("count", count.toString())

      // Added only when search is non-null. An empty string is still sent.
      search?.let {
        parameter("search", it.toString())
      }
      
      headers {
        run {
          for(item in userAuth.entries) {
            this@headers.append(item.key, item.value)
          }
        }
      }
    } as MyyArticlesModel
    return _result

  }

  @Suppress("REDUNDANT_PROJECTION",
      "UNCHECKED_CAST",
      "UNNECESSARY_NOT_NULL_ASSERTION",
      "RedundantNullableReturnType",
      "IMPLICIT_CAST_TO_ANY",
      "USELESS_CAST",
      "UNUSED_ANONYMOUS_PARAMETER")
  override suspend fun articleDetails(userAuth: Map<String, String>, articleId: String):
      ArticleDetailModel {
    val _rc = _converter
    val _result = _rc.suspendRequest<ArticleDetailModel, ArticleDetailModel>(TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.ArticleDetailModel",
        typeInfo<ArticleDetailModel>())) {
      method = HttpMethod.parse("POST")
      url {
        takeFrom(_converter.baseUrl + "posts/get")
      }
      // articleId is a non-null parameter, so post_id is sent on every call.
      articleId?.let {
        parameter("post_id", it.toString())
      }
      
      headers {
        run {
          for(item in userAuth.entries) {
            this@headers.append(item.key, item.value)
          }
        }
      }
    } as ArticleDetailModel
    return _result

  }
}
