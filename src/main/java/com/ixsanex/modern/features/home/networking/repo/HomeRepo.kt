/*
 * Fetches home-screen data (offers, product lists, categories, posts, search results and single
 * products) and returns each as a Kotlin Result. Most methods forward to HomeService, varying only
 * the page, ordering, category or search arguments. Search alone builds a URL and calls the shared
 * Ktor HttpClient directly. Every method runs its call inside runCatching, so a thrown network or
 * parsing error comes back as Result.failure instead of propagating. The class holds no mutable
 * state of its own, so its methods can be called in any order.
 */
package com.ixsanex.modern.features.home.networking.repo

import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesType
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.mapper.get4CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.model.GetPostInputs
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SearchSuccessResponse
import com.ixsanex.modern.features.home.networking.model.SpecialOffersModel
import com.ixsanex.modern.features.home.networking.service.HomeService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.encodeURLQueryComponent

/**
 * Ends at the search key without "=", because search appends "=" and then the encoded query.
 */
private const val SEARCH_API = "wp-json/wp/v2/search/?search"

class HomeRepo(private val homeService: HomeService, private val httpClient: HttpClient) {
    suspend fun getTimeLimitedOffers(page: Int = 1): Result<SpecialOffersModel> = runCatching {
        homeService.getLimitedOffers(page)
    }

    suspend fun get10NewestProduct(): Result<List<ProductModel>> = runCatching {
        homeService.getProducts()
    }

    suspend fun getNewestProduct(page: Int = 1): Result<List<ProductModel>> = runCatching {
        homeService.getProducts(page)
    }

    suspend fun get10HotProduct(): Result<List<ProductModel>> = runCatching {
        // Same call as get10NewestProduct but with orderBy set to "popularity"; the page is left
        // to the service's default.
        homeService.getProducts(orderBy = "popularity")
    }

    suspend fun getHotProducts(page: Int = 1): Result<List<ProductModel>> = runCatching {
        homeService.getProducts(page, orderBy = "popularity")
    }

    suspend fun getCategories(
        id: String = "",
        categoriesType: CategoriesType
    ): Result<List<CategorizeIdAndName>> = runCatching {
        // The service response is mapped to id/name pairs by get4CategorizeIdAndName inside
        // runCatching, so a mapping failure also yields Result.failure.
        homeService.getCategories(
            GetCategoriesInputs(
                id, categoriesType
            )
        ).get4CategorizeIdAndName()
    }

    suspend fun getCategoryProduct(categoryId: String): Result<List<ProductModel>> = runCatching {
        homeService.getProducts(category = categoryId)
    }

    suspend fun search(searchQuery: String): Result<List<SearchSuccessResponse>> = runCatching {
        // The base URL is read from the config file on every search. Full encoding sends a query
        // like "a&b" as "a%26b", so its characters cannot end the search parameter or add another
        // one.
        val url = BasicInfoReader.readConfigFile().baseUrl + SEARCH_API + "=" +
            searchQuery.encodeURLQueryComponent(encodeFull = true)

        // Make the network request and return the response
        val response: List<SearchSuccessResponse> = httpClient.get(url).body()
        // The decoded list is the value of the runCatching block and becomes Result.success.
        response

    }


    suspend fun getCategoriesItems(categoriesId: String, page: Int = 1): Result<List<ProductModel>> = runCatching {
        homeService.getProducts(page, category = categoriesId)
    }

    suspend fun getPostCategoriesItems(categoriesId: String, page: Int = 1): Result<PostModel> = runCatching {
        // getPost takes the page as a String, so page 2 is passed as "2"; the category goes in
        // GetPostInputs.
        homeService.getPost(page.toString(), GetPostInputs(category = categoriesId))
    }

    suspend fun get10WebLogPost(): Result<PostModel> = runCatching {
        homeService.getPost()
    }

    suspend fun get10Courses(): Result<List<ProductModel>> = runCatching {
        // Courses are products matched by a fixed search term rather than by a category id.
        homeService.getProducts(search = "دوره")
    }

    suspend fun getCourses(page: Int = 1): Result<List<ProductModel>> = runCatching {
        homeService.getProducts(page, search = "دوره")
    }

    suspend fun getProductById(productId: Int): Result<ProductModel> = runCatching {
        homeService.getProductById(productId)
    }
}
