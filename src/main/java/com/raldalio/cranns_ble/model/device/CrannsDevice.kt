/*
 * Base device model whose factory delegates to CrannsLock, so an unrecognised deviceID yields
 * null.
 */
package com.raldalio.cranns_ble.model.device

import com.raldalio.cranns_ble.util.tools.Tools

abstract class CrannsDevice() {
    companion object {
        fun createDevice(
            mac: String,
            name: String,
            deviceID: String,
        ): CrannsDevice? {
            val device = CrannsLock.createDevice(mac = mac, name = name, deviceID = deviceID)
            return device
        }
    }

    var mac: String? = null
    var deviceID: String? = null
    var firmwareVer: Int = 0
    var passcode: String = "0000"
    var hasPasscode: Boolean = false

    abstract var name: String

    /**
     * Matches by normalized MAC, so aa:bb:cc:dd:ee:ff equals AABBCCDDEEFF, and a null or malformed
     * MAC on either side gives false.
     */
    fun isSameDevice(device: CrannsDevice): Boolean {
        return Tools.compareMacAddress(mac, device.mac)
    }
}
