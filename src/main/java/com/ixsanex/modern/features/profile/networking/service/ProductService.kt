/*
 * Client for a seller's own products and course content. The three create calls share
 * AddNewProductInputs and differ only in the path segment that names the product kind (course,
 * file or physical). A course's chapters and lessons are then saved, deleted or read by id. Every
 * call is a POST carrying the caller's header map as headers, with ids and filters as query
 * parameters.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface ProductService {

    @POST("products/new/course")
    suspend fun addNewCourse(
        @HeaderMap userAuth: Map<String, String>,
        @Body newProductInputs: AddNewProductInputs
    ): RegisterProductModel

    @POST("products/new/file")
    suspend fun addNewFile(
        @HeaderMap userAuth: Map<String, String>,
        @Body newProductInputs: AddNewProductInputs
    ): RegisterProductModel

    @POST("products/new/physical")
    suspend fun addNewProduct(
        @HeaderMap userAuth: Map<String, String>,
        @Body newProductInputs: AddNewProductInputs
    ): RegisterProductModel

    /**
     * search and status default to null for callers that do not filter. status takes a
     * MyProductsModel.ProductStatus value rather than free text.
     */
    @POST("products/me")
    suspend fun getMyProducts(
        @Query("paged") paged: Int,
        @Query("count") count: Int,
        @Query("search") search: String? = null,
        @Query("status") status: MyProductsModel.ProductStatus? = null,
        @HeaderMap userAuth: Map<String, String>
    ): MyProductsModel

    @POST("products/get")
    suspend fun productDetails(
        @HeaderMap userAuth: Map<String, String>,
        @Query("post_id") productId: String
    ): UserProductDetailsModel

    /**
     * The save calls for chapters and lessons return nothing, so a saved record is not read back
     * here; getCourseChapterAndLessons returns the course's chapters as a ChaptersModel.
     */
    @POST("products/course/chapter/save")
    suspend fun addNewChapter(
        @HeaderMap userAuth:Map<String, String>,
        @Body newChapterInputs: AddNewChapterInputs
    )

    /**
     * The delete calls take the id as a query parameter rather than a body.
     */
    @POST("products/course/chapter/delete")
    suspend fun deleteChapter(
        @HeaderMap userAuth: Map<String, String>,
        @Query("chapter_id") chapterId: String
    )

    @POST("products/course/lesson/save")
    suspend fun addNewLesson(
        @HeaderMap userAuth:Map<String, String>,
        @Body newLessonInputs: AddNewLessonInputs
    )

    @POST("products/course/lesson/delete")
    suspend fun deleteLesson(
        @HeaderMap userAuth:Map<String, String>,
        @Query("lesson_id") lessonId: String
    )

    @POST("products/course/articles")
    suspend fun getCourseChapterAndLessons(
        @HeaderMap userAuth: Map<String, String>,
        @Query("course_id") courseId: String
    ):ChaptersModel


}
