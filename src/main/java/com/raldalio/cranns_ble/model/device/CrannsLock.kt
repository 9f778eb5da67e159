/*
 * Models a lock whose sub-type follows from its device ID, along with runtime state such as power,
 * battery and alarm settings. The factory maps the ID and fills the identity fields. The
 * @Transient fields are left out of Java serialization, and alarm and pre-alarm are only written
 * as a pair through setAlarm.
 */
package com.raldalio.cranns_ble.model.device

class CrannsLock() : CrannsDevice() {
    companion object {
        const val DEFAULT_DEVICE_NAME: String = "Cranns Lock"

        const val MIN_SHOCK = 0
        const val MAX_SHOCK = 90

        const val MIN_MOVEMENT = 0
        const val MAX_MOVEMENT = 230

        const val MIN_PRE_ALARM = 1
        const val MAX_PRE_ALARM = 31

        const val MIN_ALARM = 1
        const val MAX_ALARM = 31

        const val DEVICE_ID_VD10 = "Cranns-V"
        const val DEVICE_ID_RB6 = "Cranns-R"

        /**
         * Lists exactly the two IDs that createDevice accepts.
         */
        fun getDeviceID(): List<String> = arrayListOf(DEVICE_ID_VD10, DEVICE_ID_RB6)

        fun createDevice(
            mac: String,
            name: String,
            deviceID: String,
        ): CrannsLock? {
            val subType: LockSubType

            // Any ID other than these two constants, including one that differs only in case,
            // returns null before a lock is built.
            if(deviceID == DEVICE_ID_VD10) {
                subType = LockSubType.VD_10
            } else if(deviceID == DEVICE_ID_RB6) {
                subType = LockSubType.RB_6
            } else {
                return null
            }

            val device = CrannsLock()

            device.mac = mac
            device.name = name
            device.deviceID = deviceID
            device.subType = subType

            return device
        }
    }

    enum class LockSubType {
        VD_10,
        RB_6,
    }

    override var name: String = DEFAULT_DEVICE_NAME
    /**
     * Defaults to VD_10 when a lock is built without the factory.
     */
    var subType: LockSubType = LockSubType.VD_10

    @Transient var isPowerOn: Boolean = false

    @Transient var battery: Int = 0

    /**
     * Sensitivity is read-only from outside; setSensitivity writes it together with movement,
     * which also has a public setter.
     */
    @Transient var sensitivity: Int = 0
        private set
    @Transient var movement: Int = 0

    @Transient var preAlarm: Int = 0
        private set
    @Transient var alarm: Int = 0
        private set

    @Transient var accumulatedTrigger: Int = 0
    @Transient var alarmTime: Int = 0
    @Transient var preAlarmTime: Int = 0
    @Transient var alarmModeTrigger: Int = 0

    fun setSensitivity(sensitivity: Int, movement: Int) {
        this.sensitivity = sensitivity
        this.movement = movement
    }

    fun setAlarm(alarm: Int, preAlarm: Int) {
        this.alarm = alarm
        this.preAlarm = preAlarm
    }
}
