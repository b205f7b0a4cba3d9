/*
 * Builds the profile feature's repositories, with one factory method per repository on DiProfile.
 * Each method creates its own Ktorfit instance with createKtorfit, turns it into a service through
 * a generated create extension wrapped by a private inject function, and passes that service to
 * the repository constructor. Nothing is cached, so every call yields new repository, service,
 * Ktorfit and, where used, HttpClient objects. Order and billing ask for Ktorfit with requireToken
 * = true, while the other five use the default.
 */
package com.ixsanex.modern.features.profile.di

import com.ixsanex.modern.Ktor.createHttpClient
import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.profile.networking.repo.ArticlesRepo
import com.ixsanex.modern.features.profile.networking.repo.BillingRepo
import com.ixsanex.modern.features.profile.networking.repo.MarketingRepo
import com.ixsanex.modern.features.profile.networking.repo.OrderRepo
import com.ixsanex.modern.features.profile.networking.repo.ProductsRepo
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo
import com.ixsanex.modern.features.profile.networking.repo.TicketsRepo
import com.ixsanex.modern.features.profile.networking.service.ArticlesService
import com.ixsanex.modern.features.profile.networking.service.BillingService
import com.ixsanex.modern.features.profile.networking.service.MarketingService
import com.ixsanex.modern.features.profile.networking.service.OrderServices
import com.ixsanex.modern.features.profile.networking.service.ProductService
import com.ixsanex.modern.features.profile.networking.service.ProfileService
import com.ixsanex.modern.features.profile.networking.service.TicketsService
import com.ixsanex.modern.features.profile.networking.service.createArticlesService
import com.ixsanex.modern.features.profile.networking.service.createBillingService
import com.ixsanex.modern.features.profile.networking.service.createMarketingService
import com.ixsanex.modern.features.profile.networking.service.createOrderServices
import com.ixsanex.modern.features.profile.networking.service.createProductService
import com.ixsanex.modern.features.profile.networking.service.createProfileService
import com.ixsanex.modern.features.profile.networking.service.createTicketsService
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient

/**
 * createProfileService sets _converter on a new _ProfileServiceImpl before handing it to create.
 * Every inject function below follows the same pattern.
 */
private fun injectProfileService(ktorfit: Ktorfit): ProfileService {
    return ktorfit.createProfileService()
}

private fun injectOrderService(ktorfit: Ktorfit): OrderServices {
    return ktorfit.createOrderServices()
}

private fun injectBillingService(ktorfit: Ktorfit): BillingService {
    return ktorfit.createBillingService()
}

private fun injectTicketService(ktorfit: Ktorfit): TicketsService {
    return ktorfit.createTicketsService()
}

private fun injectProductService(ktorfit: Ktorfit): ProductService {
    return ktorfit.createProductService()
}

private fun injectArticlesService(ktorfit: Ktorfit): ArticlesService {
    return ktorfit.createArticlesService()
}

private fun injectMarketingService(ktorfit: Ktorfit): MarketingService {
    return ktorfit.createMarketingService()
}

/**
 * Returns the given client unchanged, matching the inject naming of the service helpers above.
 */
private fun injectHttpClient(httpClient: HttpClient): HttpClient {
    return httpClient
}

/**
 * Holds no state: every call to any method builds its dependencies anew, so a caller that needs
 * one shared repository must keep the returned instance itself.
 */
object DiProfile {

    fun profileRepo(): ProfileRepo {
        val createKtorfit = createKtorfit()
        // ProfileRepo receives a separate HttpClient as well as the Ktorfit-backed service, and
        // the two are created independently here.
        val httpClient = createHttpClient()
        return ProfileRepo(
            injectProfileService(ktorfit = createKtorfit),
            injectHttpClient(httpClient)
        )
    }


    fun orderRepo(): OrderRepo {
        // requireToken = true sets this Ktorfit apart from the default one used by profile,
        // tickets, products, articles and marketing.
        val createKtorfit = createKtorfit(requireToken = true)
        return OrderRepo(
            injectOrderService(ktorfit = createKtorfit)
        )
    }

    /**
     * Uses the same token-requiring Ktorfit setup as orderRepo, built inline.
     */
    fun billingRepo(): BillingRepo {
        return BillingRepo(
            injectBillingService(ktorfit = createKtorfit(requireToken = true))
        )
    }

    /**
     * Calls createKtorfit with no requireToken argument, so its default applies.
     */
    fun ticketsRepo(): TicketsRepo {
        return TicketsRepo(
            injectTicketService(ktorfit = createKtorfit())
        )
    }

    /**
     * Like profileRepo, the product repository also takes a raw HttpClient, which is created fresh
     * for this call.
     */
    fun productRepo(): ProductsRepo {
        return ProductsRepo(
            injectProductService(ktorfit = createKtorfit()),
            injectHttpClient(httpClient = createHttpClient())
        )
    }

    fun articlesRepo(): ArticlesRepo {
        return ArticlesRepo(
            injectArticlesService(ktorfit = createKtorfit())
        )
    }

    fun marketingRepo(): MarketingRepo {
        return MarketingRepo(
            injectMarketingService(ktorfit = createKtorfit())
        )
    }
}
