/*
 * Implements PremiumPlansService as three suspend POST calls made through a Ktorfit converter
 * helper. Each method builds a request lambda that sets the method, appends a path to the helper's
 * base URL and adds the caller's headers. Two of the calls also attach their params object as the
 * body. The lambda is then handed to suspendRequest together with a TypeData that describes the
 * result. The helper held in _converter is the only shared state and must be assigned before any
 * call.
 */
package com.ixsanex.modern.features.plans.networking.service

import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanModel
import com.ixsanex.modern.features.plans.networking.models.BuyNewPlanParams
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import com.ixsanex.modern.features.plans.networking.models.PlansProductParams

import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
class _PremiumPlansServiceImpl(
    
  ) : PremiumPlansService, KtorfitInterface {
    /**
     * Assigned by createPremiumPlansService; reading it earlier, including from inside any request
     * lambda, throws UninitializedPropertyAccessException because it is lateinit.
     */
    override lateinit var _converter: KtorfitConverterHelper

    override suspend fun getPremiumPlans(userAuth: Map<String, String>): PlansModel {
        // Nothing inside this lambda runs until the converter applies it to a request builder, so
        // _converter.baseUrl is read at that point.
        val _requestBuilder : HttpRequestBuilder.()-> Unit =  {
            method = io.ktor.http.HttpMethod.parse("POST")
            url {
                // This is plain string concatenation, so the base URL must end with its own slash:
                // a base ending in "api/" gives "api/get/plans", but one ending in "api" gives
                // "apiget/plans".
                takeFrom("${_converter.baseUrl}get/plans")
            }
            headers {
                // Every auth entry becomes a request header, and an empty map adds no extra
                // headers.
                for(entry in userAuth.entries) {
                    
                    append(entry.key, entry.value)
                
                }
            }
        }
        // The type name and reflected type info tell the converter what to decode the response
        // into.
        val returnType = TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.plans.networking.models.PlansModel",
                typeInfo = typeInfoImpl(typeOf<PlansModel>().javaType, PlansModel::class, typeOf<PlansModel>()))
        // The !! throws NullPointerException if the converter yields null instead of a PlansModel.
        return _converter.suspendRequest<PlansModel, PlansModel>(returnType, _requestBuilder)!!
    }

    override suspend fun getPlansProduct(plansProductParams: PlansProductParams, header: Map<String, String?>): PlansProductModel {
        val _requestBuilder : HttpRequestBuilder.()-> Unit =  {
            method = io.ktor.http.HttpMethod.parse("POST")
            url {
                takeFrom("${_converter.baseUrl}subscribe/list")
            }
            when(plansProductParams){
                null -> {
                    body = NullBody
                    bodyType = typeInfoImpl(typeOf<PlansProductParams>().javaType, PlansProductParams::class, typeOf<PlansProductParams>())
                }
                is OutgoingContent -> {
                    body = plansProductParams
                    bodyType = null
                }
                else -> {
                    body = plansProductParams
                    bodyType = typeInfoImpl(typeOf<PlansProductParams>().javaType, PlansProductParams::class, typeOf<PlansProductParams>())
                }
            }
            headers {
                for(entry in header.entries) {
                    
                    // Headers with a null value are skipped, so an entry mapping "Authorization"
                    // to null adds nothing.
                    entry.value?.let { append(entry.key, it) }
                
                }
            }
        }
        val returnType = TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.plans.networking.models.PlansProductModel",
                typeInfo = typeInfoImpl(typeOf<PlansProductModel>().javaType, PlansProductModel::class, typeOf<PlansProductModel>()))
        return _converter.suspendRequest<PlansProductModel, PlansProductModel>(returnType, _requestBuilder)!!
    }

    override suspend fun buyNewPlan(buyNewPlanParams: BuyNewPlanParams, header: Map<String, String?>): Response<BuyNewPlanModel> {
        val _requestBuilder : HttpRequestBuilder.()-> Unit =  {
            method = io.ktor.http.HttpMethod.parse("POST")
            url {
                takeFrom("${_converter.baseUrl}subscribe/new")
            }
            when(buyNewPlanParams){
                null -> {
                    body = NullBody
                    bodyType = typeInfoImpl(typeOf<BuyNewPlanParams>().javaType, BuyNewPlanParams::class, typeOf<BuyNewPlanParams>())
                }
                is OutgoingContent -> {
                    body = buyNewPlanParams
                    bodyType = null
                }
                else -> {
                    body = buyNewPlanParams
                    bodyType = typeInfoImpl(typeOf<BuyNewPlanParams>().javaType, BuyNewPlanParams::class, typeOf<BuyNewPlanParams>())
                }
            }
            headers {
                for(entry in header.entries) {
                    
                    entry.value?.let { append(entry.key, it) }
                
                }
            }
        }
        // The outer type is Response, so the caller gets the response wrapper along with the
        // decoded BuyNewPlanModel rather than the body alone.
        val returnType = TypeData.createTypeData(qualifiedTypename = "de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.plans.networking.models.BuyNewPlanModel>",
                typeInfo = typeInfoImpl(typeOf<Response<BuyNewPlanModel>>().javaType, Response::class, typeOf<Response<BuyNewPlanModel>>()))
        // The first type argument is what the caller receives; the second is the inner body type
        // the converter decodes into.
        return _converter.suspendRequest<Response<BuyNewPlanModel>, BuyNewPlanModel>(returnType, _requestBuilder)!!
    }
}
