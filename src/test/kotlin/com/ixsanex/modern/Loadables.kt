package com.ixsanex.modern

import com.ixsanex.modern.core.base.Loadable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** The first settled state (Success or Error) of a view model's flow, waited for up to 10 s. */
fun <T> StateFlow<Loadable<T>>.settled(): Loadable<T> =
    runBlocking { withTimeout(10_000) { first { it is Loadable.Success || it is Loadable.Error } } }

/** The data of a Success; anything else fails the test. */
fun <T> Loadable<T>.data(): T = (this as? Loadable.Success)?.data ?: throw AssertionError("not a success: $this")
