package com.raldalio.cranns_ble.functional.ble

// Need to distinguish between target mac scan option and new device scan option.
sealed class DeviceScanOption {
    /**
     * Scans for one known device by its MAC, which is not validated here.
     */
    data class TargetMacScanOption(val mac: String) : DeviceScanOption()
    data class NewDeviceScanOption(val deviceID: List<String>) : DeviceScanOption()
}
