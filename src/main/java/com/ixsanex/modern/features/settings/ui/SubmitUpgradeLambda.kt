/*
 * Submit action that reads the held MutableState holders only when it runs, not when it is built,
 * and sends one of two upgrade requests to SettingRemoteViewModel. The Boolean fixed at
 * construction picks the branch. True sends only the two file URLs to upgradeToReferrer. False
 * packs the personal fields into UpgradeAccountStepOneInputs for upgradeToVendor.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.viewmodel.SettingRemoteViewModel

private class SubmitUpgradeLambda(
    private val `$isUpgradingToReferrer`: Boolean,
    private val `$settingRemoteViewModel`: SettingRemoteViewModel,
    private val `$urlOfIdCardFile$delegate`: MutableState<String>,
    private val `$urlOfShenFile$delegate`: MutableState<String>,
    private val `$fname$delegate`: MutableState<String>,
    private val `$lname$delegate`: MutableState<String>,
    private val `$selectedGender$delegate`: MutableState<Int>,
    private val `$idCode$delegate`: MutableState<String>,
    private val `$address$delegate`: MutableState<String>,
    private val `$phoneNumber$delegate`: MutableState<String>,
    private val `$postalCode$delegate`: MutableState<String>,
    private val `$dateOfBirth$delegate`: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() {
        // The branch flag is a constructor value, not state, so changing the route needs a new
        // instance.
        if (`$isUpgradingToReferrer`) {
            // Only the two URL holders are read here; the personal-detail holders are ignored on
            // this path.
            `$settingRemoteViewModel`.upgradeToReferrer(
                getUrlOfIdCardFile(`$urlOfIdCardFile$delegate`),
                getUrlOfShenFile(`$urlOfShenFile$delegate`)
            )
        } else {
            `$settingRemoteViewModel`.upgradeToVendor(
                UpgradeAccountStepOneInputs(
                    getFname(`$fname$delegate`),
                    getLname(`$lname$delegate`),
                    getSelectedGender(`$selectedGender$delegate`).convertSelectedGenderToRemote(),
                    getIdCode(`$idCode$delegate`),
                    getAddress(`$address$delegate`),
                    getPhoneNumber(`$phoneNumber$delegate`),
                    getPostalCode(`$postalCode$delegate`),
                    1,
                    getDateOfBirth(`$dateOfBirth$delegate`)
                )
            )
        }
    }
}
