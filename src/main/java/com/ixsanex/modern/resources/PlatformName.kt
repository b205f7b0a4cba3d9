/*
 * Reports the current platform as a fixed name for shared code.
 */
package com.ixsanex.modern.resources

fun getPlatformName(): String = "Android"
