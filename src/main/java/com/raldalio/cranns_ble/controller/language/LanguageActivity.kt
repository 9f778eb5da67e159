/*
 * Lets the user pick the app language from the tags in BuildConfig.LANGUAGES. The tags are sorted
 * in place and turned into locale display names for LanguageAdapter. A tapped row's index is then
 * mapped back to the tag at that same index and applied through
 * AppCompatDelegate.setApplicationLocales. Window insets pad the root and the list by hand, and
 * the root's bottom stays unpadded because isApplyInsetBottom returns false.
 */
package com.raldalio.cranns_ble.controller.language

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldalio.cranns_ble.BuildConfig
import com.raldalio.cranns_ble.R
import com.raldalio.cranns_ble.adapter.LanguageAdapter
import com.raldalio.cranns_ble.controller.ParentActivity
import com.raldalio.cranns_ble.databinding.ActivityLanguageBinding

import java.util.ArrayList
import java.util.Locale

class LanguageActivity : ParentActivity() {

    private lateinit var binding: ActivityLanguageBinding
    /**
     * Refers to the same collection, so the in-place sort in getLanguagesName reorders it for
     * every later index lookup in changeLanguage.
     */
    private val languageTag = BuildConfig.LANGUAGES

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUI()
    }

    override fun getBarTitle(): String {
        return this.getString(R.string.settings_language)
    }

    private fun initUI() {
        setTitleView(binding.titleView, false, true)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
        ) { _, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout(),
            )

            // This is always 0 here because isApplyInsetBottom is overridden to false. The list
            // takes insets.bottom as its own bottom padding instead.
            val useBottomInset = if (isApplyInsetBottom()) insets.bottom else 0
            binding.root.setPadding(
                insets.left,
                insets.top,
                insets.right,
                useBottomInset,
            )

            // For example, with a 24px left inset the list's left padding is 84px. The top gets
            // only PADDING_LIST because the root already carries insets.top.
            binding.listLanguages.setPadding(
                insets.left + PADDING_LIST,
                PADDING_LIST,
                insets.right + PADDING_LIST,
                insets.bottom,
            )
            // Consuming the insets stops them from reaching child views, so this listener alone
            // applies all inset padding.
            WindowInsetsCompat.CONSUMED
        }

        val adapter =
            LanguageAdapter(
                getLanguagesName(),
            )
        binding.listLanguages.layoutManager = LinearLayoutManager(this)
        binding.listLanguages.adapter = adapter
        adapter.setOnClickListener(
            object : LanguageAdapter.OnClickListener {
                override fun onClick(position: Int) {
                    changeLanguage(position)
                }
            },
        )
    }

    private fun getLanguagesName(): ArrayList<String> {
        val languages = ArrayList<String>()
        // Sorting before the names are built keeps each row position aligned with the tag at that
        // index.
        languageTag.sort()
        for (tag in languageTag) {
            languages.add(Locale.forLanguageTag(tag).displayName)
        }
        return languages
    }

    private fun changeLanguage(position: Int) {
        val applicationLocales = LocaleListCompat.forLanguageTags(languageTag[position])
        // AppCompat applies this locale app-wide and recreates started activities, so the list is
        // rebuilt in the new language.
        AppCompatDelegate.setApplicationLocales(applicationLocales)
    }

    override fun isApplyInsetBottom(): Boolean {
        return false
    }

    companion object {
        /**
         * This value is in pixels, since setPadding takes pixel values.
         */
        private const val PADDING_LIST = 60
    }
}
