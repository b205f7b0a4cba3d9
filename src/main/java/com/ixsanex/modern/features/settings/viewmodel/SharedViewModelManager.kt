package com.ixsanex.modern.features.settings.viewmodel

/*
* We created a singleton instance for sharing viewModel that has
* data that could change in multiple places
* */
internal object SharedViewModelManager {
    /**
     * One instance for the whole process, so every caller sees the same flags.
     */
    private val settingsViewModel = SettingViewModel()
    val settingViewModel: SettingViewModel
        get() = settingsViewModel
}
