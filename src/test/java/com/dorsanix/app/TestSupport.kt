package com.dorsanix.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource

/**
 * Marks onboarding as finished, in the SharedPreferences that DorsaNixRepository reads, before the
 * rules after it start MainActivity, so the app opens on the Explore tab. Give it the lower order:
 * `@get:Rule(order = 0) val onboarded = OnboardingCompletedRule()` and
 * `@get:Rule(order = 1) val composeRule = createAndroidComposeRule<MainActivity>()`.
 */
class OnboardingCompletedRule : ExternalResource() {
    override fun before() {
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("dorsanix_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("has_completed_onboarding", true).commit()
    }
}
