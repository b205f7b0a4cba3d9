package com.ixsanex.modern.features.auth.login

import com.ixsanex.modern.features.auth.viewmodel.AuthViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel

interface LoginComponent {



    /**
     * التنقل إلى شاشة إنشاء حساب جديد
     */
    fun onNavigateToSignUp()

    /**
     * التنقل إلى شاشة تسجيل الدخول بكود مؤقت
     */
    fun onNavigateToLoginWithTempCode()

    /**
     * التنقل إلى شاشة استعادة كلمة المرور
     */
    fun onNavigateToRecoverPassword()

    /**
     * Returns to the previous screen through the back callback supplied by the parent.
     */
    fun onPopToBack()

    /**
     * The implementation keeps one view model per type and reuses it on every read of these
     * properties.
     */
    val authViewModel: AuthViewModel
    val profileSharedViewModel:ProfileSharedViewModel
    val profileRemoteViewModel:ProfileRemoteViewModel
    val profileViewModel:ProfileViewModel
    val settingsViewModel:SettingViewModel
}
