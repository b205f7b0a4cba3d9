/*
 * Runs the customer's order requests (wallet charge, cart checkout, registering an order id,
 * fetching one order, listing orders and downloads) and publishes each request's progress as its
 * own Loadable state flow. Each public function launches a coroutine that calls OrderRepo or
 * ProfileRepo and writes Success or Error into a private MutableStateFlow, which callers observe
 * through the read-only flow with the same name. The flows are independent of one another, and the
 * reset functions put their flows back to NotLoading.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertFarsiDigitToEnglish
import com.ixsanex.modern.extentions.replaceCumaWithNothing
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput.CouponLine
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.Billing
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.LineItem
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel.Shipping
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.repo.OrderRepo
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderViewModel : InstanceKeeper.Instance {
    /**
     * Because the dispatcher is Unconfined, each launch runs in the calling thread until its first
     * suspension, so a Loading value is already set when the launching call returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Both repositories come from DiProfile once, when the instance is constructed, and are shared
     * by every request below.
     */
    private val orderRepo: OrderRepo = DiProfile.orderRepo()
    private val profileRepo: ProfileRepo = DiProfile.profileRepo()

    private val _createOrderForChargingWallet =
        MutableStateFlow<Loadable<CreateOrderModel>>(Loadable.NotLoading)
    val createOrderForChargingWallet = _createOrderForChargingWallet.asStateFlow()
    /**
     * Unlike the other requests this one never sets Loading, so observers keep seeing the previous
     * value, NotLoading after a reset, until the repository answers.
     */
    fun createOrderForChargingWallet(
        totalAmountOfCharging: String,
        billing: Billing,
        userId: Int,
    ) = viewModelScope.launch {

        // The amount goes through replaceCumaWithNothing and then convertFarsiDigitToEnglish, in
        // that order, before it reaches the repository.
        val res = orderRepo.createOrderForChargingWallet(
            billing = billing,
            totalAmountOfCharging =
                totalAmountOfCharging.replaceCumaWithNothing().convertFarsiDigitToEnglish(),
            userId = userId
        )
        // Only one of the two writes runs for a given result. Either it succeeded and getOrThrow
        // cannot throw, or exceptionOrNull is non-null.
        if (res.isSuccess) {
            _createOrderForChargingWallet.value =
                Loadable.Success(res.getOrThrow())
        }

        res.exceptionOrNull()?.let {
            _createOrderForChargingWallet.value =
                Loadable.Error(it)
        }
    }

    /**
     * Sets the flow back to NotLoading so a finished Success or Error is no longer shown to new
     * collectors.
     */
    fun resetCreateOrderChargingWallet() {
        _createOrderForChargingWallet.value =
            Loadable.NotLoading
    }

    private val _createOrderForShoppingCard =
        MutableStateFlow<Loadable<CreateOrderModel>>(Loadable.NotLoading)
    val createOrderForShoppingCard = _createOrderForShoppingCard.asStateFlow()
    fun createOrderForShoppingCard(
        billing: Billing,
        shipping: Shipping,
        lineItems: List<LineItem>,
        couponLine: List<CouponLine>?,
        isPaid: Boolean,
    ) = viewModelScope.launch {
        // Loading is published before the request, so a second call made while one is running sets
        // Loading again, and the request that finishes last decides the final value.
        _createOrderForShoppingCard.value =
            Loadable.Loading
        // couponLine may be null and is passed to the repository unchanged, along with the isPaid
        // flag.
        val res = orderRepo.createOrderForShoppingCart(
            billing = billing,
            shipping = shipping,
            lineItems = lineItems,
            couponLine = couponLine,
            isPaid = isPaid
        )
        if (res.isSuccess) {
            _createOrderForShoppingCard.value =
                Loadable.Success(res.getOrThrow())
        }

        res.exceptionOrNull()?.let {
            _createOrderForShoppingCard.value =
                Loadable.Error(it)
        }
    }

    fun resetCreateOrderShoppingCard() {
        _createOrderForShoppingCard.value =
            Loadable.NotLoading
    }

    private val _registerOrderId = MutableStateFlow<Loadable<OkModel>>(Loadable.NotLoading)
    val registerOrderId = _registerOrderId.asStateFlow()
    /**
     * No reset exists for this flow, so its last Success or Error stays for the life of the
     * instance.
     */
    fun registerOrderId(orderId: String) = viewModelScope.launch {
        _registerOrderId.value = Loadable.Loading
        val res = profileRepo.registerOrderId(
            orderId = orderId,
        )
        if (res.isSuccess)
            _registerOrderId.value = Loadable.Success(res.getOrThrow())

        res.exceptionOrNull()?.let {
            _registerOrderId.value = Loadable.Error(it)
        }
    }

    private val _retrieveOrder = MutableStateFlow<Loadable<CreateOrderModel>>(Loadable.NotLoading)
    val retrieveOrder = _retrieveOrder.asStateFlow()
    fun retrieveOrder(
        isOrderAlreadyRetrieved: Boolean,
        orderId: Int,
    ) = viewModelScope.launch {

        // Skip fetching when the order has already been retrieved
        if (isOrderAlreadyRetrieved) return@launch

        _retrieveOrder.value = Loadable.Loading

        val res = orderRepo.retrieveOrder(orderId)

        if (res.isSuccess)
            _retrieveOrder.value =
                Loadable.Success(res.getOrThrow())

        res.exceptionOrNull()?.let {
            _retrieveOrder.value = Loadable.Error(it)
        }
    }

    /**
     * Clearing to NotLoading lets the next retrieveOrder call with false publish Loading and then
     * a fresh result.
     */
    fun resetRetrievedOrder() {
        _retrieveOrder.value = Loadable.NotLoading
    }

    private val _userOrders = MutableStateFlow<Loadable<List<CreateOrderModel>>>(Loadable.NotLoading)
    val userOrders = _userOrders.asStateFlow()
    fun userOrders(userId: Int) = viewModelScope.launch {
        _userOrders.value =
            Loadable.Loading

        // Only the first page is requested, so the list holds whatever the repository returns for
        // page 1 and nothing beyond it.
        val res = orderRepo.getCustomerOrders(
            page = 1,
            userId = userId
        )

        if (res.isSuccess) {
            _userOrders.value =
                Loadable.Success(res.getOrThrow())
        }
        res.exceptionOrNull()?.let {
            _userOrders.value =
                Loadable.Error(it)
        }
    }

    private val _userDownloads =
        MutableStateFlow<Loadable<List<DownloadsModelItem>>>(Loadable.NotLoading)
    val userDownloads = _userDownloads.asStateFlow()
    /**
     * Follows the same Loading, then Success or Error sequence as userOrders, but with no page
     * argument and no reset function.
     */
    fun userDownloads(userId: Int) = viewModelScope.launch {
        _userDownloads.value = Loadable.Loading

        val res = orderRepo.getCustomerDownloads(userId = userId)

        if (res.isSuccess) {
            _userDownloads.value =
                Loadable.Success(res.getOrThrow())
        }

        res.exceptionOrNull()?.let {
            _userDownloads.value =
                Loadable.Error(it)
        }
    }
}
