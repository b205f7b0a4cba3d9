/*
 * Text-change callback that passes each new company-name input, with its held state, to
 * writeCompanyName.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class CompanyNameUpdater(
    private val companyNameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        writeCompanyName(companyNameState, input)
    }
}
