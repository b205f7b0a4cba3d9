/*
 * Exposes a profile-related HTTP API as suspend functions, each of which sends one POST request
 * and hands back the converted result. Every method follows the same path. It builds an
 * HttpRequestBuilder lambda, either inline from a URL helper plus a header helper or whole from a
 * dedicated Request helper. It then describes the expected result type as TypeData and passes both
 * to the shared _converter, whose suspendRequest runs the request and converts the reply. Because
 * all calls go through _converter, it must be assigned before any method is used.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.profile.networking.model.BookmarksListModel
import com.ixsanex.modern.features.profile.networking.model.NotificationDetailsModel
import com.ixsanex.modern.features.profile.networking.model.NotificationsModel
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel
import com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo
import com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput
import com.ixsanex.modern.features.profile.ui.editProfile.ui.UserStatsInput

import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfoImpl

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is required because KType.javaType, used in every method to build TypeData, is marked
 * as experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
public class _ProfileServiceImpl : ProfileService, KtorfitInterface {
  /**
   * This is the only state in the class, and every method reads it. It is lateinit, so calling any
   * method before it is assigned throws UninitializedPropertyAccessException rather than sending a
   * request.
   */
  public override lateinit var _converter: KtorfitConverterHelper

  /**
   * This is the only method whose result is wrapped in Response, so the caller gets the response
   * wrapper around ProfileModel rather than the bare model.
   */
  public override suspend fun getProfile(userAuth: Map<String, String>): Response<ProfileModel> {
    // The lambda is only stored here; it runs later, when suspendRequest applies it to the
    // HttpRequestBuilder it creates. Its steps set the method, then the URL from GetProfileUrl,
    // then the headers built from userAuth.
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetProfileUrl(this@_ProfileServiceImpl))
      headers(GetProfileHeaders(userAuth))
    }
    // typeOf keeps the full generic type Response<ProfileModel>, not just Response, so the
    // converter can see the inner model type.
    val _type = typeOf<Response<ProfileModel>>()
    // The type string spells out the same type that typeOf produced. The TypeInfo pairs the Java
    // type with Response::class as the raw class.
    val _typeData = TypeData.createTypeData("de.jensklingenberg.ktorfit.Response<com.ixsanex.modern.features.profile.networking.model.ProfileModel>",
        typeInfoImpl(_type.javaType, Response::class, _type))
    // The first type argument is the declared return type and the second is the inner model type.
    // The !! turns a null result into a NullPointerException instead of returning null.
    return _converter.suspendRequest<Response<ProfileModel>, ProfileModel>(_typeData,
        _request)!!
  }

  /**
   * Here SaveProfileRequest builds the whole request, taking profileInfo, this service and
   * userAuth, instead of an inline lambda. Expecting Unit means no body value reaches the caller.
   */
  public override suspend fun saveProfile(userAuth: Map<String, String>, profileInfo: BasicProfileInfo): Unit {
    val _request: (HttpRequestBuilder.() -> Unit) = SaveProfileRequest(profileInfo,
        this@_ProfileServiceImpl, userAuth)
    // For Unit, the type string is simply "kotlin.Unit", and both suspendRequest type arguments
    // are Unit.
    val _type = typeOf<Unit>()
    val _typeData = TypeData.createTypeData("kotlin.Unit",
        typeInfoImpl(_type.javaType, Unit::class, _type))
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  /**
   * The multipart content and params go to UploadRequest, which builds the complete request. The
   * result is the bare UploadModel without a Response wrapper.
   */
  public override suspend fun upload(params: Map<String, String>, file: MultiPartFormDataContent): UploadModel {
    val _request: (HttpRequestBuilder.() -> Unit) = UploadRequest(file, this@_ProfileServiceImpl,
        params)
    val _type = typeOf<UploadModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.UploadModel",
        typeInfoImpl(_type.javaType, UploadModel::class, _type))
    return _converter.suspendRequest<UploadModel, UploadModel>(_typeData, _request)!!
  }

  /**
   * The request is built by GetStatsRequest from userStatsInput, this service and params.
   */
  public override suspend fun getStats(params: Map<String, String>, userStatsInput: UserStatsInput): StatsModel {
    val _request: (HttpRequestBuilder.() -> Unit) = GetStatsRequest(userStatsInput,
        this@_ProfileServiceImpl, params)
    val _type = typeOf<StatsModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.StatsModel",
        typeInfoImpl(_type.javaType, StatsModel::class, _type))
    return _converter.suspendRequest<StatsModel, StatsModel>(_typeData, _request)!!
  }

  /**
   * It follows the same inline pattern as getProfile, but the result type PlansModel comes from
   * the plans feature package, which the type string must name exactly.
   */
  public override suspend fun getPlans(params: Map<String, String>): PlansModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetPlansUrl(this@_ProfileServiceImpl))
      headers(GetPlansHeaders(params))
    }
    val _type = typeOf<PlansModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.plans.networking.models.PlansModel",
        typeInfoImpl(_type.javaType, PlansModel::class, _type))
    return _converter.suspendRequest<PlansModel, PlansModel>(_typeData, _request)!!
  }

  /**
   * RegisterOrderIdRequest builds the request from the order input, this service and the header
   * map, and the result is read as OkModel.
   */
  public override suspend fun registerOrderId(header: Map<String, String>,
      registerOrderInput: RegisterOrderInput): OkModel {
    val _request: (HttpRequestBuilder.() -> Unit) = RegisterOrderIdRequest(registerOrderInput,
        this@_ProfileServiceImpl, header)
    val _type = typeOf<OkModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.OkModel",
        typeInfoImpl(_type.javaType, OkModel::class, _type))
    return _converter.suspendRequest<OkModel, OkModel>(_typeData, _request)!!
  }

  /**
   * Only the header map varies here; the URL helper receives just this service.
   */
  public override suspend fun getBookmarks(header: Map<String, String>): BookmarksListModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetBookmarksUrl(this@_ProfileServiceImpl))
      headers(GetBookmarksHeaders(header))
    }
    val _type = typeOf<BookmarksListModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.BookmarksListModel",
        typeInfoImpl(_type.javaType, BookmarksListModel::class, _type))
    return _converter.suspendRequest<BookmarksListModel, BookmarksListModel>(_typeData,
        _request)!!
  }

  /**
   * Unlike the header-only methods, the URL helper also receives the builder itself (this) along
   * with postId, so the id reaches the request through that helper.
   */
  public override suspend fun removeProductFromBookmark(postId: Int, header: Map<String, String>):
      Unit {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(RemoveProductFromBookmarkUrl(this@_ProfileServiceImpl, postId, this))
      headers(RemoveProductFromBookmarkHeaders(header))
    }
    // As in saveProfile, a Unit result means the caller only learns that the call completed
    // without throwing.
    val _type = typeOf<Unit>()
    val _typeData = TypeData.createTypeData("kotlin.Unit",
        typeInfoImpl(_type.javaType, Unit::class, _type))
    return _converter.suspendRequest<Unit, Unit>(_typeData, _request)!!
  }

  /**
   * page and count are forwarded unchanged, together with the builder, to GetPlansHistoryUrl. Any
   * range check on them is left to that helper or to the server.
   */
  public override suspend fun getPlansHistory(page: Int, count: Int, header: Map<String, String>):
      PlansHistoryModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetPlansHistoryUrl(this@_ProfileServiceImpl, page, count, this))
      headers(GetPlansHistoryHeaders(header))
    }
    val _type = typeOf<PlansHistoryModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel",
        typeInfoImpl(_type.javaType, PlansHistoryModel::class, _type))
    return _converter.suspendRequest<PlansHistoryModel, PlansHistoryModel>(_typeData,
        _request)!!
  }

  /**
   * Four inputs shape this call. page, count and type go to GetTransactionsUrl with the builder,
   * and only header goes to the header helper.
   */
  public override suspend fun getTransactions(
    page: Int,
    count: Int,
    type: Int,
    header: Map<String, String>,
  ): TransactionsModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetTransactionsUrl(this@_ProfileServiceImpl, page, count, type, this))
      headers(GetTransactionsHeaders(header))
    }
    val _type = typeOf<TransactionsModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.TransactionsModel",
        typeInfoImpl(_type.javaType, TransactionsModel::class, _type))
    return _converter.suspendRequest<TransactionsModel, TransactionsModel>(_typeData,
        _request)!!
  }

  /**
   * page, count and status are nullable and are passed to GetNotificationsUrl as they are. How a
   * null value affects the URL is decided by that helper, not by this method.
   */
  public override suspend fun getNotifications(
    page: Int?,
    count: Int?,
    status: String?,
    header: Map<String, String>,
  ): NotificationsModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(GetNotificationsUrl(this@_ProfileServiceImpl, page, count, status, this))
      headers(GetNotificationsHeaders(header))
    }
    val _type = typeOf<NotificationsModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.NotificationsModel",
        typeInfoImpl(_type.javaType, NotificationsModel::class, _type))
    return _converter.suspendRequest<NotificationsModel, NotificationsModel>(_typeData,
        _request)!!
  }

  /**
   * notificationId travels with the builder to NotificationDetailUrl, and the reply is read as
   * NotificationDetailsModel.
   */
  public override suspend fun notificationDetail(notificationId: Int, header: Map<String, String>):
      NotificationDetailsModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(NotificationDetailUrl(this@_ProfileServiceImpl, notificationId, this))
      headers(NotificationDetailHeaders(header))
    }
    val _type = typeOf<NotificationDetailsModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.NotificationDetailsModel",
        typeInfoImpl(_type.javaType, NotificationDetailsModel::class, _type))
    return _converter.suspendRequest<NotificationDetailsModel, NotificationDetailsModel>(_typeData,
        _request)!!
  }

  /**
   * This is the same paged shape as getPlansHistory, with page and count going to FeedbacksUrl,
   * but the reply is read as VendorFeedbackModel.
   */
  public override suspend fun feedbacks(
    page: Int,
    count: Int,
    header: Map<String, String>,
  ): VendorFeedbackModel {
    val _request: (HttpRequestBuilder.() -> Unit) = {
      method = HttpMethod.parse("POST")
      url(FeedbacksUrl(this@_ProfileServiceImpl, page, count, this))
      headers(FeedbacksHeaders(header))
    }
    val _type = typeOf<VendorFeedbackModel>()
    val _typeData = TypeData.createTypeData("com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel",
        typeInfoImpl(_type.javaType, VendorFeedbackModel::class, _type))
    // As everywhere in this class, the !! means a null conversion surfaces as a
    // NullPointerException in the caller's coroutine.
    return _converter.suspendRequest<VendorFeedbackModel, VendorFeedbackModel>(_typeData,
        _request)!!
  }
}
