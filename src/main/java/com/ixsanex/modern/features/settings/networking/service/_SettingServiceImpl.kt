/*
 * Implements SettingService by building each Ktor request by hand and passing it to Ktorfit's
 * converter helper, which sends the call and decodes the response into the declared model.
 * createSettingService must assign _converter before any method runs, because every method reads
 * baseUrl from it. Each method sets POST and joins baseUrl with its endpoint path. It then
 * attaches a body or query values and copies the header map onto the request.
 */
package com.ixsanex.modern.features.settings.networking.service

import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import de.jensklingenberg.ktorfit.Ktorfit

/**
 * The converter is attached before create, so the returned service can already resolve baseUrl and
 * run requests through the helper.
 */
fun Ktorfit.createSettingService(): SettingService {
    val impl = _SettingServiceImpl()
    impl._converter = KtorfitConverterHelper(this)
    return this.create(impl)
}

public class _SettingServiceImpl() : SettingService, KtorfitInterface {
	/**
	 * This is lateinit, so a call made before createSettingService assigns it throws
	 * UninitializedPropertyAccessException.
	 */
	override public lateinit var _converter: KtorfitConverterHelper

	/**
	 * The TypeData tells the converter to decode the response as UpgradeStatusModel, and the !!
	 * turns a null result into a NullPointerException.
	 */
	override public suspend fun upgradeData(header: Map<String, String>): UpgradeStatusModel =
		_converter.suspendRequest<UpgradeStatusModel, UpgradeStatusModel>(TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel", typeInfo =
		    typeInfo<UpgradeStatusModel>())) {method = HttpMethod.parse("POST") 
        url {
            // The URL is plain string concatenation, so baseUrl needs its trailing slash: a base
            // ending in api/ gives api/upgrade/data.
            this.takeFrom(this@_SettingServiceImpl._converter.baseUrl + "upgrade/data")}
	    headers {
            // Each entry is appended as a header, and append adds a value rather than replacing
            // one already set under that name.
            for (e in header.entries) {e.value?.let{ append(e.key, it) }}}
	}!!

	override public suspend fun upgradeAccountStepOne(header: Map<String, String>, upgradeAccountStepOneInputs: UpgradeAccountStepOneInputs): OkModel =
		_converter.suspendRequest<OkModel, OkModel>(TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.profile.networking.model.OkModel", typeInfo =
		    typeInfo<OkModel>())) {method = HttpMethod.parse("POST") 
	    url {
            this.takeFrom(this@_SettingServiceImpl._converter.baseUrl + "upgrade/step/1")}
	    when {
            upgradeAccountStepOneInputs == null -> body = NullBody.also{ bodyType = typeInfo<UpgradeAccountStepOneInputs>()}
            // Content that is already OutgoingContent goes out as-is with no bodyType. Otherwise
            // bodyType tells the client which type to serialize the inputs as.
            upgradeAccountStepOneInputs is OutgoingContent -> {body = upgradeAccountStepOneInputs
                bodyType = null}
            else -> {body = upgradeAccountStepOneInputs
                bodyType = typeInfo<UpgradeAccountStepOneInputs>()}
	    }
	    headers {
            for (e in header.entries) {e.value?.let{ append(e.key, it) }}}
	}!!

	override public suspend fun upgradeAccountStepTwo(
		header: Map<String, String>,
		idCardFile: String,
		shenaFile: String
	): OkModel =
		_converter.suspendRequest<OkModel, OkModel>(TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.profile.networking.model.OkModel", typeInfo =
		    typeInfo<OkModel>())) {method = HttpMethod.parse("POST") 
        url {
            this.takeFrom(this@_SettingServiceImpl._converter.baseUrl + "upgrade/step/2")
            // parameter adds to the URL query, so the values a and b yield
            // upgrade/step/2?melli_file=a&shena_file=b.
            idCardFile?.let {parameter("melli_file", "$it")}
            shenaFile?.let {parameter("shena_file", "$it")}}
	    headers {
            for (e in header.entries) {e.value?.let{ append(e.key, it) }}}
	}!!

	override public suspend fun upload(params: Map<String, String>, file: MultiPartFormDataContent): UploadModel =
		_converter.suspendRequest<UploadModel, UploadModel>(TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.profile.networking.model.UploadModel", typeInfo =
		    typeInfo<UploadModel>())) {method = HttpMethod.parse("POST") 
        url {
            this.takeFrom(this@_SettingServiceImpl._converter.baseUrl + "upload/file")}
	    when {
            file == null -> body = NullBody.also{ bodyType = typeInfo<MultiPartFormDataContent>()}
            // MultiPartFormDataContent is itself OutgoingContent, so this branch is taken and the
            // multipart body is sent unchanged, with its own content type.
            file is OutgoingContent -> {body = file
                bodyType = null}
            else -> {body = file
                bodyType = typeInfo<MultiPartFormDataContent>()}
	    }
	    headers {
            for (e in params.entries) {e.value?.let{ append(e.key, it) }}}
	}!!

	/**
	 * Like upgradeData, this is a POST with no body whose only inputs are the headers in params.
	 */
	override public suspend fun getStats(params: Map<String, String>): StatsModel =
		_converter.suspendRequest<StatsModel, StatsModel>(TypeData.createTypeData(qualifiedTypename = "com.ixsanex.modern.features.profile.networking.model.StatsModel", typeInfo =
		    typeInfo<StatsModel>())) {method = HttpMethod.parse("POST") 
        url {
            this.takeFrom(this@_SettingServiceImpl._converter.baseUrl + "user/stats")}
	    headers {
            for (e in params.entries) {e.value?.let{ append(e.key, it) }}}
	}!!
}
