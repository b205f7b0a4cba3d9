/*
 * Report the language and country codes of the default locale.
 */
package com.ixsanex.modern.resources

import java.util.Locale

fun getAppLang(): String = Locale.getDefault().language
fun getAppCountry(): String = Locale.getDefault().country
