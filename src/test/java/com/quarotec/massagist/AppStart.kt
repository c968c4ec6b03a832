package com.quarotec.massagist

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not one of the tests): starts the backend stand-in, then the app from its launcher
 * intent under Robolectric, runs through the splash delays and prints the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        if (System.getProperty("massagist.baseUrl") == null) println("backend stand-in: ${AppDriver.backend.baseUrl}")
        val driver = AppDriver()
        driver.launch()
        driver.runUntil(5000) { false }
        println("screen: ${driver.current.javaClass.name}")
        driver.dialog?.let { println("dialog: ${it.javaClass.name}") }
        driver.texts().forEach { println("  $it") }
    }
}
