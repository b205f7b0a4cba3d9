/*
 * Gives profile screens Result-returning access to a user's products, courses, chapters, lessons
 * and product tags. Every method except productTags gets a header from AuthenticationHelper inside
 * its try block and passes it, with the arguments, to the matching ProductService call. A failure
 * while building the header or calling the service therefore comes back as Result.failure.
 * productTags instead sends a plain GET through the Ktor HttpClient, with no such header.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import com.ixsanex.modern.features.profile.networking.service.ProductService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

private const val STORE_API="wp-json/wc/store/"

/**
 * productService serves every authenticated call, and httpClient is used only by productTags.
 */
class ProductsRepo(private val productService: ProductService, private val httpClient: HttpClient) {

    /**
     * By default this requests page 1 with 20 items. A null search or status is forwarded as-is to
     * getMyProducts.
     */
    suspend fun userProducts(
        paged: Int = 1,
        count: Int = 20,
        search: String? = null,
        status: MyProductsModel.ProductStatus? = null
    ): Result<MyProductsModel> {
        return try {
            // The header is fetched inside try, so an error here is returned as a failure just
            // like a network error.
            val header = AuthenticationHelper.setHeader()
            val response = productService.getMyProducts(paged, count, search, status, header)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Files, physical products and courses share the AddNewProductInputs type but go to different
     * service calls (addNewFile, addNewProduct, addNewCourse). Callers must pick the method that
     * matches the product kind.
     */
    suspend fun addOrUpdateFileProduct(addNewProductInputs: AddNewProductInputs): Result<RegisterProductModel> {
        return try {
            val header = AuthenticationHelper.setHeader()
            val response = productService.addNewFile(header, addNewProductInputs)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun addOrUpdatePhysicalProduct(addNewProductInputs: AddNewProductInputs): Result<RegisterProductModel> {
        return try {
            val header = AuthenticationHelper.setHeader()
            val response = productService.addNewProduct(header, addNewProductInputs)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun addOrUpdateCourseProduct(addNewProductInputs: AddNewProductInputs): Result<RegisterProductModel> {
        return try {
            val header = AuthenticationHelper.setHeader()
            val response = productService.addNewCourse(header, addNewProductInputs)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The service reply is ignored and Unit is returned, so success only means no exception was
     * thrown. The lesson and delete methods below work the same way.
     */
    suspend fun addOrUpdateCourseChapter(addNewChapterInputs: AddNewChapterInputs): Result<Unit> {
        return try {
            val header = AuthenticationHelper.setHeader()
            productService.addNewChapter(header, addNewChapterInputs)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun addOrUpdateChapterLesson(addNewLessonInputs: AddNewLessonInputs): Result<Unit> {
        return try {
            val header = AuthenticationHelper.setHeader()
            productService.addNewLesson(header, addNewLessonInputs)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The id is a String passed through without any check.
     */
    suspend fun deleteChapter(chapterId: String): Result<Unit> {
        return try {
            val header = AuthenticationHelper.setHeader()
            productService.deleteChapter(header, chapterId)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun deleteLesson(lessonId: String): Result<Unit> {
        return try {
            val header = AuthenticationHelper.setHeader()
            productService.deleteLesson(header, lessonId)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun courseChapterAndLessons(courseId: String): Result<ChaptersModel> {
        return try {
            val header = AuthenticationHelper.setHeader()
            val response = productService.getCourseChapterAndLessons(header, courseId)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun productDetails(productId: String): Result<UserProductDetailsModel> {
        return try {
            val header = AuthenticationHelper.setHeader()
            val response = productService.productDetails(header, productId)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun productTags(): Result<List<TagsModelItem>> {
        return try {
            // The config is read on every call. The path is appended with no leading slash, so
            // baseUrl must end with "/" for the URL to join correctly.
            val baseUrl = BasicInfoReader.readConfigFile().baseUrl
            val urlString = baseUrl + "wp-json/wc/store/products/tags"
            // prepareGet builds the request, execute sends it, and body decodes the response into
            // the list. An exception from sending or decoding ends up as Result.failure.
            val statement = httpClient.prepareGet { url(urlString) }
            val httpResponse = statement.execute()
            val response = httpResponse.body<List<TagsModelItem>>()
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
