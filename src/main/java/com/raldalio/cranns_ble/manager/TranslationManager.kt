/*
 * Lists the app's asset locale tags, either raw or as language names each written in its own
 * language.
 */
package com.raldalio.cranns_ble.manager

import android.content.Context
import java.util.Locale

object TranslationManager {
    fun getSupportedLanguageNames(context: Context): List<String> {
        return context.assets.locales.map { localeTag ->
            val parts = localeTag.split("_", "-")
            val language = parts[0]
            val country = parts.getOrNull(1)
            val locale = if (country != null) Locale(language, country) else Locale(language)
            locale.getDisplayLanguage(locale)
        }.distinct() // to avoid duplicates like "en_US" and "en_GB" both showing "English"
    }

    fun getSupportedLocales(context: Context): List<String> {
        return context.assets.locales.toList()
    }
}
