/*
 * Returns one accelerometer reading to the web page as strings in a GravityInfoCBData with status
 * "1". It returns status "0" at once when no sensor service or accelerometer is available. The
 * reply is asynchronous: call registers a listener and returns, and the listener sends the result
 * from its first event.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.qualerel.android.module.webapp.entity.utils.cbdata.GravityInfo
import com.qualerel.android.module.webapp.entity.utils.cbdata.GravityInfoCBData
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeGetGravityInfo : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {

        val context = env.context
        val gravityInfoCBData = GravityInfoCBData()
        @SuppressLint("WrongConstant") val sensorService = context.getSystemService(Context.SENSOR_SERVICE)
        if (sensorService != null && sensorService is SensorManager) {
            val sensorManager = sensorService as SensorManager?
            val mSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            if (mSensor == null) {
                // 可能是不能进行重力感应，也可能是找不到对应的传感器，未找到返回 null
                gravityInfoCBData.status = "0"
                callBack.onResult(h5CallContent, gravityInfoCBData)
                return
            }

            val sensorEventListener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    // Unregistering first makes the listener one-shot, so only the first event
                    // reaches the page and the sensor stops delivering.
                    sensorManager.unregisterListener(this)

                    val sensor = event.sensor
                    val sensorType = sensor.type
                    val values = event.values

                    if (sensorType == Sensor.TYPE_ACCELEROMETER) {

                        val gravityInfoObject = GravityInfo()
                        // Each float becomes a string by concatenation, so 9.81f gives "9.81". x,
                        // y and z take the values at indexes 0, 1 and 2.
                        gravityInfoObject.x = "" + values[0]
                        gravityInfoObject.y = "" + values[1]
                        gravityInfoObject.z = "" + values[2]

                        gravityInfoCBData.gravityInfo = gravityInfoObject
                        gravityInfoCBData.status = "1"
                        callBack.onResult(h5CallContent, gravityInfoCBData)

                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

                }
            }
            // SENSOR_DELAY_GAME requests a fast event rate, so the first reading arrives soon
            // after registration.
            sensorManager.registerListener(sensorEventListener, mSensor,
                    SensorManager.SENSOR_DELAY_GAME)
        } else {
            gravityInfoCBData.status = "0"
            callBack.onResult(h5CallContent, gravityInfoCBData)
        }

    }

}
