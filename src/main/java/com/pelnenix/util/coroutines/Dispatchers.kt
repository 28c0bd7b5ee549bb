/*
 * Each property is a getter that reads the kotlinx-coroutines dispatcher on every access instead
 * of storing it.
 */
package com.pelnenix.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The app's dispatchers, handed on to kotlinx-coroutines.
 */
object Dispatchers {
    val IO: CoroutineDispatcher
        get() = kotlinx.coroutines.Dispatchers.IO

    val Main: MainCoroutineDispatcher
        get() = kotlinx.coroutines.Dispatchers.Main
}
