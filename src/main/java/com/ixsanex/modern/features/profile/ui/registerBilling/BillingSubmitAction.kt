/*
 * Submit callback that reads the ten billing form states through their read helpers and sends the
 * values, plus the fixed userId and userName, to BillingViewModel.registerBillingInfo. The states
 * are only read here while the Updater callbacks write them, so each submit sends whatever those
 * callbacks last stored before invoke runs.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel

internal class BillingSubmitAction(
    private val billingViewModel: BillingViewModel,
    private val userId: Int,
    private val userName: String,
    private val address1State: MutableState<String>,
    private val address2State: MutableState<String>,
    private val cityState: MutableState<String>,
    private val companyNameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val fNameState: MutableState<String>,
    private val lNameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val postalCodeState: MutableState<String>,
    private val selectedStateState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        val address1 = readAddress1(address1State)
        val address2 = readAddress2(address2State)
        val city = readCity(cityState)
        val companyName = readCompanyName(companyNameState)
        val email = readEmail(emailState)
        val fName = readFName(fNameState)
        val lName = readLName(lNameState)
        val phone = readPhone(phoneState)
        val postalCode = readPostalCode(postalCodeState)
        val state = readSelectedState(selectedStateState)

        // Arguments are positional: their order (email first, state before userName, postalCode
        // last) must match registerBillingInfo's parameters and differs from the order the values
        // are read above.
        billingViewModel.registerBillingInfo(
            userId,
            email,
            fName,
            lName,
            address1,
            address2,
            city,
            companyName,
            phone,
            state,
            userName,
            postalCode
        )
    }
}
