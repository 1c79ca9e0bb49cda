/*
 * Holds one app-wide repository, built from this Application on first use.
 */
package com.dorsanix.app

import android.app.Application
import com.dorsanix.app.data.repository.DorsaNixRepository

class DorsaNixApplication : Application() {
    /**
     * Default lazy is synchronized, so threads share one instance.
     */
    val repository: DorsaNixRepository by lazy { DorsaNixRepository(this) }
}
