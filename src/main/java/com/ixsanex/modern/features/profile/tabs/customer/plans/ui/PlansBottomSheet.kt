/*
 * Shows a full-height modal sheet that loads the customer's plans and lets the user buy one. Plans
 * come from the profile view model and purchases go through the premium plans view model. On
 * entering composition it requests the plans status. On each recomposition it maps two collected
 * Loadable states into local flags. The first flag picks between a spinner and the plan list; the
 * second shows a small progress spinner and the success or error snackbars. Subscribe taps are
 * ignored while a purchase is in progress, and detail taps and dismissal go to the caller.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansBottomSheet(
    profileTabsViewModel: ProfileTabViewModel,
    premiumPlansViewModel: PremiumPlansViewModel,
    onDialogDismiss: () -> Unit,
    onShowDetailsClicked: (PlansModel.Plan) -> Unit
) {

    // Skipping the partial state makes the sheet open straight to full height, matching the
    // fillMaxHeight modifier below.
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

    var isLoading by remember { mutableStateOf(true) }
    // This is a plain local, not remembered, so it is rebuilt on every recomposition. It holds
    // real data only while the status is Success and is otherwise an empty PlansModel.
    var res = PlansModel()
    // The key is a constant, so the request starts once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        profileTabsViewModel.plansStatus()
    }
    // These writes happen during composition each time the status flow emits. Any state other than
    // Success or Loading hides the spinner and renders PlansElement with the empty model.
    when (val plansStatus = profileTabsViewModel.plansStatus.collectAsState().value) {
        is Loadable.Success -> {
            isLoading = false
            res = plansStatus.data
        }

        Loadable.Loading -> {
            isLoading = true
        }

        else -> {
            isLoading = false
        }
    }

    var isLoadingTheSubscriptionStatus by remember { mutableStateOf(false) }
    var planSubscribedErrorMessage by remember { mutableStateOf(false) }
    var planSuccessfullySubscribedMessage by remember { mutableStateOf(false) }

    // Success and Error only raise the snackbar flags. Those flags are lowered only by the
    // matching snackbar's onDismiss.
    when (premiumPlansViewModel.buyNewPlanState.collectAsState().value) {
        is Loadable.Success -> {
            isLoadingTheSubscriptionStatus = false
            planSuccessfullySubscribedMessage = true
        }

        Loadable.Loading -> {
            isLoadingTheSubscriptionStatus = true
        }
        is Loadable.Error -> {
            isLoadingTheSubscriptionStatus = false
            planSubscribedErrorMessage = true
        }

        else -> {
            isLoadingTheSubscriptionStatus = false
        }
    }


    // Dismissal is handed straight to the caller, which decides whether the sheet stays in
    // composition.
    ModalBottomSheet(
        onDismissRequest = onDialogDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {

        Text(
            text = stringResource(SharedRes.strings.buy_plan),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            color = AppColors().title6E6E6E,
            textAlign = TextAlign.Center,
            style = AppTypography().headline26.copy(fontWeight = FontWeight.Bold)
        )

        //loading
        if (isLoadingTheSubscriptionStatus) {
            // This small spinner sits under the title while a purchase request is Loading,
            // separate from the plan-list spinner below.
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = AppInfoManager.accentColor
                )
            }
        }

        // Every purchase error shows the insufficient wallet balance text, whatever the error
        // carries.
        if (planSubscribedErrorMessage) {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.wallet_balance_not_enough),
                isError = true,
                onDismiss = {
                    planSubscribedErrorMessage = false
                }
            )
        }

        if (planSuccessfullySubscribedMessage) {
            MlmSnackbar(
                message = stringResource(SharedRes.strings.plan_subscribed_successfully),
                isError = false,
                onDismiss = {
                    planSuccessfullySubscribedMessage = false
                }
            )
        }


        // isLoading starts true but is overwritten by the status mapping above in the same
        // composition, so it reflects the current plans status.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }
        } else {
            // Tapping subscribe while a purchase is Loading does nothing, so repeated taps cannot
            // start overlapping buy requests for the same or another plan.
            PlansElement(
                plansModel = res,
                onSubscribeClicked = {
                    if (!isLoadingTheSubscriptionStatus)
                        premiumPlansViewModel.buyNewPlan(
                            planId = it.id
                        )
                },
                onShowDetailsClicked = {
                    onShowDetailsClicked(
                        it
                    )
                }
            )
        }
    }
}
