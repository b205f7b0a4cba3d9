/*
 * Declares the HTTP endpoints the home feature calls, as a Ktorfit interface. Each suspend method
 * maps to one request: its path, query parameters and body come from the annotations, and the
 * response is decoded into the declared model. Callers get an implementation through Ktorfit,
 * which turns each call into a request against the client's base URL.
 */
package com.ixsanex.modern.features.home.networking.service

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import com.ixsanex.modern.features.home.networking.model.GetPostInputs
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SpecialOffersModel
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

/**
 * Default page size for the paged endpoints; getProducts and getLimitedOffers send it as per_page
 * when the caller gives none.
 */
const val PER_PAGE = 20
interface HomeService {
    
    /**
     * The order, status and stock_status defaults are sent unless the caller passes null, which
     * drops that parameter. For example, getProducts(page = 2, category = "15") requests
     * products?page=2&per_page=20&category=15&order=desc&status=publish&stock_status=instock.
     */
    @GET("products")
    suspend fun getProducts(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = PER_PAGE,
        @Query("category") category: String? = null,
        @Query("search") search: String? = null,
        @Query("tag") tag: String? = null,
        @Query("min_price") minPrice: String? = null,
        @Query("max_price") maxPrice: String? = null,
        @Query("slug")  slug: String? = null,
        @Query("on_sale") onSale: Boolean? = null,
        @Query("order") order: String? = "desc",
        @Query("status") status: String? = "publish",
        @Query("stock_status") stockStatus: String? = "instock",
        @Query("orderby") orderBy: String? = null,
        @Query("date_on_sale_to_gmt") dateOnSaleTo: String? = null,
    ): List<ProductModel>

    @GET("products/{id}")
    suspend fun getProductById(@Path("id") id:Int): ProductModel


    @POST("products/offers")
    suspend fun getLimitedOffers(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = PER_PAGE,
    ): SpecialOffersModel


    @POST("get/categories")
    suspend fun getCategories(@Body getCategoriesInputs: GetCategoriesInputs):CategoriesModel



    /**
     * The page number travels as the string query parameter paged, while the filters travel in the
     * request body.
     */
    @POST("posts/search")
    suspend fun getPost(
        @Query("paged") page:String="1",
        @Body getPostInputs: GetPostInputs=GetPostInputs()
    ): PostModel

    @POST("posts/{search}")
    suspend fun search(
        @Path("search") search:String="",
        @Body getPostInputs: GetPostInputs=GetPostInputs()
    ): PostModel
    
}
