/*
 * Implements the categories call by describing the expected response type, building a request
 * lambda, and handing both to the converter helper, which runs the request and decodes the reply.
 * The converter field must be assigned before any call, as the factory function does.
 */
package com.ixsanex.modern.features.categorize.groups.networking.service

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
public class _CategorizeServiceImpl : CategorizeService, KtorfitInterface {
  /**
   * Reading this before assignment throws UninitializedPropertyAccessException.
   */
  public override lateinit var _converter: KtorfitConverterHelper

  public override suspend fun getCategories(getCategoriesInputs: GetCategoriesInputs?): CategoriesModel {
    // Carries the qualified name and runtime type of CategoriesModel so the converter can choose
    // how to decode the response.
    val typeData =
        TypeData.createTypeData(
            "com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel",
            typeInfoImpl(
                reifiedType = typeOf<CategoriesModel>().javaType,
                kClass =
                com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel::class,
                kType = kotlin.reflect.typeOf<com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel>()),
            )

    // The converter applies this lambda to its request builder to set the method, URL and body.
    val requestInfo : HttpRequestBuilder.() -> Unit = {
      this.method=HttpMethod.parse("POST")
      this.url {
        // Plain string concatenation, so the base URL needs its trailing slash; a base ending in
        // "/api/" yields "/api/get/categories".
        this.takeFrom(_converter.baseUrl+"get/categories")
      }
      if (getCategoriesInputs != null) {
        // Prebuilt HTTP content is sent as-is with a null body type, so no serializer is applied.
        if (getCategoriesInputs is OutgoingContent){
          this.body = getCategoriesInputs
          this.bodyType = null
        }else{
          this.body = getCategoriesInputs
          this.bodyType = typeInfoImpl(reifiedType = typeOf<GetCategoriesInputs>().javaType,
          kClass =
  com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs::class,
          kType = kotlin.reflect.typeOf<com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs>())
        }
      }
else{
  // A null argument sends an empty body but still declares the inputs type.
  this.body = NullBody
            this.bodyType = typeInfoImpl(
                reifiedType = typeOf<GetCategoriesInputs>().javaType,
                kClass =
                com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs::class,
                kType = kotlin.reflect.typeOf<com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs>())
      }

    }
    val returnData =
        _converter.suspendRequest<com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel,
            com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel>(typeData,requestInfo)

    // The non-null assertion throws NullPointerException if the converter returns null.
    return returnData!!
   }
}
