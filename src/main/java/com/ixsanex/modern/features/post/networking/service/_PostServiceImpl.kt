/*
 * Implements PostService by building each request as an HttpRequestBuilder lambda and passing it,
 * with the expected response type, to the shared converter helper. Both methods take the same
 * path: set the POST method, join the base URL with an endpoint path, attach the PostIdInput body
 * with its type info, then await the decoded result. The _converter field must be assigned before
 * any call.
 */
package com.ixsanex.modern.features.post.networking.service

import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.networking.model.PostIdInput
import com.ixsanex.modern.features.product.networking.model.CommentsModel

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal class _PostServiceImpl : PostService, KtorfitInterface {
  /**
   * Set by createPostService; calling either method before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun getPostDetails(params: PostIdInput): PostDetailsModel {
    val _info:HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        // This is plain string concatenation, so baseUrl needs a trailing slash: "base/" yields
        // "base/posts/details", while "base" yields "baseposts/details".
        takeFrom(_converter.baseUrl + "posts/details")}
      if (params == null) {
        this.setBody(NullBody)
        val reifiedType = kotlin.reflect.typeOf<PostIdInput>()
        this.bodyType = typeInfoImpl(reifiedType.javaType,
            PostIdInput::class, reifiedType)
      } else if (params is OutgoingContent) {
        // Input that is already an OutgoingContent is sent as it is, so no body type is recorded
        // for serialization.
        this.setBody(params)
        this.bodyType = null
      } else {
        // Other input records PostIdInput's full type info so the client's serializer can encode
        // the body.
        this.setBody(params)
        val reifiedType = kotlin.reflect.typeOf<PostIdInput>()
        this.bodyType = typeInfoImpl(reifiedType.javaType,
            PostIdInput::class, reifiedType)
      }
    }
    val _returnType = kotlin.reflect.typeOf<PostDetailsModel>()
    // The qualified name and type info tell the converter which type to decode the response into.
    val _typeData = TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.post.networking.model.PostDetailsModel", typeInfo = typeInfoImpl(
        _returnType.javaType, PostDetailsModel::class, _returnType
    ))
    val result = _converter.suspendRequest<PostDetailsModel, PostDetailsModel>(_typeData, _info)
    // suspendRequest may return null; the !! turns that into a NullPointerException instead of
    // returning a null model.
    return result!!
  }

  /**
   * Builds the request the same way as getPostDetails, differing only in the endpoint path and the
   * decoded CommentsModel type.
   */
  override suspend fun getPostComments(params: PostIdInput): CommentsModel {
    val _info:HttpRequestBuilder.() -> Unit  = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(_converter.baseUrl + "comments/get")}
      if (params == null) {
        this.setBody(NullBody)
        val reifiedType = kotlin.reflect.typeOf<PostIdInput>()
        this.bodyType = typeInfoImpl(reifiedType.javaType,
            PostIdInput::class, reifiedType)
      } else if (params is OutgoingContent) {
        this.setBody(params)
        this.bodyType = null
      } else {
        this.setBody(params)
        val reifiedType = kotlin.reflect.typeOf<PostIdInput>()
        this.bodyType = typeInfoImpl(reifiedType.javaType,
            PostIdInput::class, reifiedType)
      }
    }
    val _returnType = kotlin.reflect.typeOf<CommentsModel>()
    val _typeData = TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.product.networking.model.CommentsModel", typeInfo = typeInfoImpl(
        _returnType.javaType, CommentsModel::class, _returnType
    ))
    val result = _converter.suspendRequest<CommentsModel, CommentsModel>(_typeData, _info)
    return result!!
  }
}
