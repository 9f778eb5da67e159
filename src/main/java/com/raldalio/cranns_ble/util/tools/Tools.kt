/*
 * Helpers for hex byte dumps, MAC address normalization and comparison, and reading the app's own
 * package info. Both MAC helpers apply the same cleanup, stripping NULs, colons and spaces and
 * uppercasing, then require exactly 12 characters. compareMacAddress builds on the no-colon form.
 * The package-info helpers catch a missing-package error and return a default instead.
 */
package com.raldalio.cranns_ble.util.tools

import android.content.Context
import android.content.pm.PackageManager
import java.util.Locale

object Tools {
    /**
     * Each byte becomes two uppercase hex digits, so bytes 0x0A and 0xFF give 0AFF, and the result
     * is twice the input length.
     */
    fun byteToString(a: ByteArray): String {
        val sb = StringBuilder(a.size)
        for (b in a) sb.append(String.format("%02X", b))
        return sb.toString()
    }

    fun getFormattedMacWithColon(macAddress: String?) : String? {
        if(macAddress == null) return null

        val cleaned = macAddress.replace("\u0000","")
            .replace(":", "")
            .replace(" ", "")
            .uppercase(Locale.getDefault())

        // Only the length is checked, not whether the characters are hex digits; for example, aa
        // bb cc dd ee ff becomes AA:BB:CC:DD:EE:FF.
        if(cleaned.length != 12) return null

        return "${cleaned.substring(0, 2)}:" +
                "${cleaned.substring(2, 4)}:" +
                "${cleaned.substring(4, 6)}:" +
                "${cleaned.substring(6, 8)}:" +
                "${cleaned.substring(8, 10)}:" +
                cleaned.substring(10, 12)
    }

    fun getFormattedMacWithNoColon(macAddress: String?) : String? {
        if(macAddress == null) return null

        val cleaned = macAddress.replace("\u0000","")
            .replace(":", "")
            .replace(" ", "")
            .uppercase(Locale.getDefault())

        if(cleaned.length != 12) return null

        return cleaned
    }


    fun compareMacAddress(mac1: String?, mac2: String?): Boolean {
        val formattedMac1: String? = getFormattedMacWithNoColon(mac1)
        val formattedMac2: String? = getFormattedMacWithNoColon(mac2)

        // Two nulls or two malformed values never count as equal.
        return if(formattedMac1 != null && formattedMac2 != null) {
            formattedMac1 == formattedMac2
        } else {
            false
        }
    }

    fun getAppVersion(appContext: Context): String? {
        // Stays empty if the package lookup fails, and versionName itself may be null.
        var version: String? = ""
        try {
            val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    fun getAppVersionCode(appContext: Context): Int {
        var versionCode = 0
        try {
            val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            // Returns 0 when the lookup fails.
            versionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getPackageName(appContext: Context): String {
        var packageName = ""
        try {
            val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            packageName = pInfo.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageName
    }
}
