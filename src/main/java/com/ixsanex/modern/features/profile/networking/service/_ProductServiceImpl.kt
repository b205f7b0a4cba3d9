/*
 * Implements ProductService as a Ktorfit client on top of Ktor, sending every one of its ten calls
 * as a POST to a path appended to the converter's base URL. Each method builds two things: a
 * TypeData that names the expected reply type, and a request-builder lambda that sets the method,
 * URL, query parameters, optional body and headers. Both are passed to _converter.suspendRequest,
 * which runs the call and decodes the reply. The only shared state is _converter, which must be
 * assigned before any method is called. Every call copies the caller's userAuth map into headers,
 * so supplying credentials is left to the caller.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
class _ProductServiceImpl : ProductService, KtorfitInterface {
  /**
   * Supplies the base URL and the request execution for all methods. Reading this lateinit
   * property before it is assigned throws UninitializedPropertyAccessException, so the first call
   * made too early fails before any request is built.
   */
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun getMyProducts(
    paged: Int,
    count: Int,
    search: String?,
    status: MyProductsModel.ProductStatus?,
    userAuth: Map<String, String>,
  ): MyProductsModel {
    // Tells the converter which type to decode the response body into. The qualified name string
    // and the typeOf arguments must describe the same type, here MyProductsModel.
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.MyProductsModel",
      typeInfo = typeInfoImpl(typeOf<MyProductsModel>().javaType,
          MyProductsModel::class, typeOf<MyProductsModel>())
      )
    // The lambda runs only when suspendRequest builds the request, so the function arguments are
    // captured here and read at that later point.
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // Plain string concatenation, so baseUrl needs a trailing slash; without it "products/me"
        // is glued onto the last segment of the base path instead of being added as new segments.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/me")
        // paged and count are always sent. With paged = 2, count = 10 and both optional filters
        // null, the query comes out as paged=2&count=10.
        parameter("paged", paged.toString())
        parameter("count", count.toString())
        // A null filter is left out entirely rather than sent as an empty value, so the server
        // receives no search key at all.
        if (search != null) {
          parameter("search", search.toString())
        }
        if (status != null) {
          // The status is sent as whatever its toString returns, so changing that string form
          // changes what the server receives.
          parameter("status", status.toString())
        }
      }
      headers {
        // Each map entry becomes one request header, and an empty map adds none. append adds a
        // value next to any existing value for that name instead of replacing it.
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    // The double-bang turns a null result from the converter into a NullPointerException, so
    // callers receive either a decoded model or an exception, never null.
    return _converter.suspendRequest<MyProductsModel, MyProductsModel>(_typeData, _request)!!
  }

  override suspend fun addNewFile(userAuth: Map<String, String>,
      newProductInputs: AddNewProductInputs): RegisterProductModel {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.RegisterProductModel",
      typeInfo = typeInfoImpl(typeOf<RegisterProductModel>().javaType,
          RegisterProductModel::class, typeOf<RegisterProductModel>())
      )
    // Same shape as addNewProduct and addNewCourse: all three send an AddNewProductInputs body and
    // decode a RegisterProductModel, and they differ only in the path suffix.
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/new/file")
      }
    if (newProductInputs == null) {
      this.body = NullBody
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    } else if (newProductInputs is OutgoingContent) {
      // A value that is already OutgoingContent is sent unchanged, and bodyType stays null so no
      // serializer processes it.
      this.body = newProductInputs
      this.bodyType = null
    } else {
      // Otherwise the object is attached together with its type info, which lets the client's
      // content-conversion setup serialize it.
      this.body = newProductInputs
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    // The reply is decoded into RegisterProductModel, and a null result throws here, as in every
    // method of this class.
    return _converter.suspendRequest<RegisterProductModel, RegisterProductModel>(_typeData, _request)!!
  }

  override suspend fun addNewProduct(userAuth: Map<String, String>,
      newProductInputs: AddNewProductInputs): RegisterProductModel {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.RegisterProductModel",
      typeInfo = typeInfoImpl(typeOf<RegisterProductModel>().javaType,
          RegisterProductModel::class, typeOf<RegisterProductModel>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // The only difference from addNewFile is this path suffix, "physical" instead of "file".
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/new/physical")
      }
    if (newProductInputs == null) {
      this.body = NullBody
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    } else if (newProductInputs is OutgoingContent) {
      this.body = newProductInputs
      this.bodyType = null
    } else {
      this.body = newProductInputs
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    return _converter.suspendRequest<RegisterProductModel, RegisterProductModel>(_typeData, _request)!!
  }

  override suspend fun addNewCourse(userAuth: Map<String, String>,
      newProductInputs: AddNewProductInputs): RegisterProductModel {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.RegisterProductModel",
      typeInfo = typeInfoImpl(typeOf<RegisterProductModel>().javaType,
          RegisterProductModel::class, typeOf<RegisterProductModel>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // The path suffix here is "course". The request body and reply type are the same as in the
        // two calls above.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/new/course")
      }
    if (newProductInputs == null) {
      this.body = NullBody
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    } else if (newProductInputs is OutgoingContent) {
      this.body = newProductInputs
      this.bodyType = null
    } else {
      this.body = newProductInputs
      this.bodyType = typeInfoImpl(typeOf<AddNewProductInputs>().javaType,
          AddNewProductInputs::class, typeOf<AddNewProductInputs>())
    }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    return _converter.suspendRequest<RegisterProductModel, RegisterProductModel>(_typeData, _request)!!
  }

  override suspend fun addNewChapter(userAuth: Map<String, String>,
      newChapterInputs: AddNewChapterInputs) {
    // A Unit TypeData means no model is built from the reply. The call either completes or throws,
    // and the caller gets nothing back.
    val _typeData = TypeData.createTypeData(
      qualifiedTypename = "kotlin.Unit",
      typeInfo = typeInfoImpl(typeOf<Unit>().javaType, Unit::class, typeOf<Unit>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // Chapter creation follows the same body-selection branches as the product calls, using
        // AddNewChapterInputs as the declared body type.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/course/chapter/save")
      }
    if (newChapterInputs == null) {
      this.body = NullBody
      this.bodyType = typeInfoImpl(typeOf<AddNewChapterInputs>().javaType,
          AddNewChapterInputs::class, typeOf<AddNewChapterInputs>())
    } else if (newChapterInputs is OutgoingContent) {
      this.body = newChapterInputs
      this.bodyType = null
    } else {
      this.body = newChapterInputs
      this.bodyType = typeInfoImpl(typeOf<AddNewChapterInputs>().javaType,
          AddNewChapterInputs::class, typeOf<AddNewChapterInputs>())
    }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    // Even with no value to return, a null from the converter still throws a NullPointerException
    // through the double-bang.
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  override suspend fun addNewLesson(userAuth: Map<String, String>,
      newLessonInputs: AddNewLessonInputs) {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename = "kotlin.Unit",
      typeInfo = typeInfoImpl(typeOf<Unit>().javaType, Unit::class, typeOf<Unit>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // Same pattern as addNewChapter, except for the lesson path and the AddNewLessonInputs
        // body type.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/course/lesson/save")
      }
    if (newLessonInputs == null) {
      this.body = NullBody
      this.bodyType = typeInfoImpl(typeOf<AddNewLessonInputs>().javaType,
          AddNewLessonInputs::class, typeOf<AddNewLessonInputs>())
    } else if (newLessonInputs is OutgoingContent) {
      this.body = newLessonInputs
      this.bodyType = null
    } else {
      this.body = newLessonInputs
      this.bodyType = typeInfoImpl(typeOf<AddNewLessonInputs>().javaType,
          AddNewLessonInputs::class, typeOf<AddNewLessonInputs>())
    }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  override suspend fun deleteChapter(userAuth: Map<String, String>,
      chapterId: String) {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename = "kotlin.Unit",
      typeInfo = typeInfoImpl(typeOf<Unit>().javaType, Unit::class, typeOf<Unit>())
      )
    // Deletion sends no body. The chapter is identified only through the query string.
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // With chapterId "12", the final URL is the base URL followed by
        // products/course/chapter/delete?chapter_id=12.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/course/chapter/delete")
        if (chapterId != null) {
          parameter("chapter_id", chapterId.toString())
        }
      }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  override suspend fun productDetails(userAuth: Map<String, String>,
      productId: String): UserProductDetailsModel {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel",
      typeInfo = typeInfoImpl(typeOf<UserProductDetailsModel>().javaType,
          UserProductDetailsModel::class, typeOf<UserProductDetailsModel>())
      )
    // Even though this call only reads, it uses POST like every other method here, so the server
    // must accept POST on this path.
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/get")
        if (productId != null) {
          // The query key is post_id even though the argument is named productId. The server reads
          // the key exactly as written here, so renaming the argument has no effect on the
          // request.
          parameter("post_id", productId.toString())
        }
      }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    // The reply is decoded into UserProductDetailsModel using the TypeData built at the top of
    // this method.
    return _converter.suspendRequest<UserProductDetailsModel, UserProductDetailsModel>(_typeData, _request)!!
  }

  override suspend fun deleteLesson(userAuth: Map<String, String>,
      lessonId: String) {
    val _typeData = TypeData.createTypeData(
      qualifiedTypename = "kotlin.Unit",
      typeInfo = typeInfoImpl(typeOf<Unit>().javaType, Unit::class, typeOf<Unit>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        // This mirrors deleteChapter. The only differences are the lesson path and the lesson_id
        // query key.
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/course/lesson/delete")
        if (lessonId != null) {
          parameter("lesson_id", lessonId.toString())
        }
      }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  override suspend fun getCourseChapterAndLessons(userAuth:
      Map<String, String>, courseId: String): ChaptersModel {
    // The type data names ChaptersModel, so the articles reply for a course is decoded into that
    // model.
    val _typeData = TypeData.createTypeData(
      qualifiedTypename =
          "com.ixsanex.modern.features.profile.networking.model.ChaptersModel",
      typeInfo = typeInfoImpl(typeOf<ChaptersModel>().javaType,
          ChaptersModel::class, typeOf<ChaptersModel>())
      )
    val _request: HttpRequestBuilder.() -> Unit = {
      this.method = HttpMethod.parse("POST")
      url {
        takeFrom(this@_ProductServiceImpl._converter.baseUrl + "products/course/articles")
        if (courseId != null) {
          // The course is chosen only through the course_id query parameter. No body is sent, and
          // the userAuth headers are the only other input.
          parameter("course_id", courseId.toString())
        }
      }
      headers {
        userAuth.forEach { (key, value) ->
             this.append(
            key, value)
        }
      }
    }
    // A null result throws here, just as in the other methods.
    return _converter.suspendRequest<ChaptersModel, ChaptersModel>(_typeData, _request)!!
  }
}
