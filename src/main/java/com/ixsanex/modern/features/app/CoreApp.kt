/*
 * Draws the whole app: it hides the system bars once, then renders the root's back stack full
 * screen through Children using the shared content lambda.
 */
package com.ixsanex.modern.features.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.ixsanex.modern.features.root.IxsaNexRoot
import com.moriatsushi.insetsx.SystemBarsBehavior
import com.moriatsushi.insetsx.rememberWindowInsetsController

@Composable
fun CoreApp(root: IxsaNexRoot) {


    val windowInsetsController = rememberWindowInsetsController()
    // Keyed on Unit, the effect runs once when CoreApp enters composition, not on recompositions.
    // If the controller is null, the safe calls leave the bars unchanged.
    LaunchedEffect(Unit) {
        windowInsetsController?.isNavigationBarsVisible = false
        windowInsetsController?.isStatusBarsVisible = false
        windowInsetsController?.systemBarsBehavior = SystemBarsBehavior.Immersive
    }
    // subscribeAsState turns the stack into Compose state, so each navigation change recomposes
    // here and Children receives the new stack.
    val stack by root.backstack.subscribeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives Children all of the Column's height.
        Children(
            modifier = Modifier.weight(1f),
            stack = stack,
            content = ComposableSingletons.mainChildContent,
        )
    }
}
