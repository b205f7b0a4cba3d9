/*
 * Renders the premium plans page: a toolbar with the cart count, then snackbars for the purchase
 * outcome, then a loading spinner, a not-logged-in message or the plans showcase. State comes from
 * the component's view models. Plans are requested once when the user is logged in, and
 * premiumPlanState and buyNewPlanState are collected into local values on each recomposition. A
 * buy click calls buyNewPlan, whose state drives a second spinner and the snackbars. A
 * see-products click stores the chosen plan in the shared view model and then navigates.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.common.component.MainPagesToolbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.PremiumPlansComponent
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun PremiumPlansScreen(
    component: PremiumPlansComponent,
    onNavigateToShoppingCard: () -> Unit,
    onNavigateToSeeAllProducts: () -> Unit,
    onNavigateToSetting: () -> Unit,
) {

    // The count reads 0 until the flow's first emission.
    val shoppingCardCount by component.shoppingCardViewModel.shoppingCardCount().collectAsState(0L)
    // This is a plain call, not observed state, so it is read again only when something else
    // triggers a recomposition.
    val userLoggedIn = component.profileViewModel.isUserLoggedIn()
    var isLoadingPlans by remember { mutableStateOf(false) }
    var isLoadingTheSubscriptionStatus by remember { mutableStateOf(false) }
    // Remembering the empty model keeps the same fallback instance across recompositions.
    val defaultPlans = remember { PlansModel() }
    // This is not remembered because the premiumPlanState block below reassigns it on every
    // recomposition.
    var plans = defaultPlans
    var planSuccessfullySubscribedMessage by remember {
        mutableStateOf(false)
    }
    var planSubscribedErrorMessage by remember {
        mutableStateOf(false)
    }

    // The constant key runs this once per entry into composition, so a later login does not fetch
    // plans here.
    LaunchedEffect(true) {
        if (userLoggedIn) {
            component.premiumPlansViewModel.getPlans()
        }
    }

    // Loading shows the spinner. Success shows its data. Any other state, such as Error, falls
    // back to the empty defaultPlans.
    component.premiumPlansViewModel.premiumPlanState.collectAsState().value.let {
        isLoadingPlans =
            it is Loadable.Loading
        plans = when (it) {
            is Loadable.Success -> {
                it.data
            }

            else -> {
                defaultPlans
            }
        }
    }

    // The flags below are only ever set to true here. They go back to false only when the
    // snackbar dismisses itself.
    component.premiumPlansViewModel.buyNewPlanState.collectAsState().value.let {
        // Loading here shows the smaller spinner below the content and blocks further buy clicks.
        isLoadingTheSubscriptionStatus =
            it is Loadable.Loading
        if (it is Loadable.Success) {
            planSuccessfullySubscribedMessage = true
        }

        if (it is Loadable.Error) {
            planSubscribedErrorMessage = true
        }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().whiteF6FEFF),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //region toolbar

        MainPagesToolbar(stringResource(SharedRes.strings.premium_plans),
            shoppingCardCount,
            {
                onNavigateToSetting.invoke()
            },
            {
                onNavigateToShoppingCard.invoke()
            })

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 15.dp, end = 16.dp),
            color = AppColors().grayFBFBFB
        )

        //endregion toolbar


        //region error snack bar

        if (planSubscribedErrorMessage) {
            // Any Error from buyNewPlanState shows the wallet-balance text, whatever caused the
            // error.
            MlmSnackbar(
                message = stringResource(SharedRes.strings.wallet_balance_not_enough),
                isError = true,
                onDismiss = {
                    planSubscribedErrorMessage = false
                }
            )
        }

        //endregion error snack bar

        //region success snack bar

        if (planSuccessfullySubscribedMessage) {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.plan_subscribed_successfully),
                isError = false,
                onDismiss = {
                    planSuccessfullySubscribedMessage = false
                }
            )
        }

        //endregion success snack bar


        //region main content

        if (isLoadingPlans) {
            // Loading is checked before login, so the spinner replaces both the not-logged-in
            // message and the showcase while plans load.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = AppInfoManager.getAccentColor()
                )
            }
        } else {
            // When logged out, getPlans is never called, so this branch is reached as long as
            // premiumPlanState is not Loading.
            if (!userLoggedIn) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.you_did_not_login_yet),
                        color = AppColors().redDE284E,
                        textAlign = TextAlign.Center,
                        style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                    )
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A buy click while a purchase is Loading is ignored, which stops duplicate
                    // buyNewPlan requests. For see products, selectedPlan is set before navigating
                    // so that the next screen can read the plan from the shared view model.
                    PlansShowCase(onBuyPlanClicked = { plan ->
                        isLoadingTheSubscriptionStatus.let {
                            if (!it) {
                                component.premiumPlansViewModel.buyNewPlan(plan.id)
                            }
                        }
                    }, onSeeProductClicked = {
                        component.premiumPlansSharedViewModel.selectedPlan = it
                        onNavigateToSeeAllProducts.invoke()
                    }, premiumPlansModel = plans)
                }
            }
        }

        // This sits outside the loading and login branches, so it shows under whichever content is
        // on screen.
        if (isLoadingTheSubscriptionStatus){
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), contentAlignment = Alignment.Center){
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = AppInfoManager.getAccentColor()
                )
            }
        }

        //endregion main content

    }


}
