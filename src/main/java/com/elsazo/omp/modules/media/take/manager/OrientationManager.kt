/*
 * Turns raw device orientation degrees from an OrientationEventListener into one of four right
 * angles and reports it, with the matching number of quarter turns, to one listener.
 * startListening creates and enables the sensor listener; each reading passes through
 * snapToRightAngle, updates rotation and quarterTurns, then calls the listener. stopListening
 * disables the sensor listener and drops both references.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.elsazo.log.LogFacade

class OrientationManager(val context: Context) {

    companion object {
        private const val TAG = "OrientationManager"
        private const val ORIENTATION_UNKNOWN = -1
    }

    // 方向变化回调接口
    interface OrientationListener {
        /**
         * 当设备方向变化时调用
         * @param rotation 角度值(0, 90, 180, 270)
         * @param quarterTurns 90度旋转的倍数(0, 1, 2, 3)
         */
        fun onRotationChanged(rotation: Int, quarterTurns: Int)
    }

    // 当前角度值和90度旋转倍数
    var rotation = 0
        private set

    var quarterTurns = 0
        private set

    private var listener: OrientationListener? = null
    private var orientationListener: OrientationEventListener? = null

    /**
     * 对方向角度进行吸附到最近的直角位置
     * @param orientation 原始方向角度
     * @return 吸附后的直角角度(0, 90, 180, 270)
     */
    fun snapToRightAngle(orientation: Int): Int {
        // Only readings in a narrow window around a right angle change the result; anything
        // between windows returns the current rotation, so the value does not flip back and forth
        // near 45-degree boundaries. For example 95 gives 90, while 130 keeps whatever was last
        // set. The bounds 350 and 10 themselves fall outside the 0 window and also keep the
        // previous value.
        return when {
            // 0度: 从350到10度的角度吸附到0度
            orientation > 350 || orientation < 10 -> 0

            // 90度: 从81到100度的角度吸附到90度
            orientation in 81..99 -> 90

            // 180度: 从171到190度的角度吸附到180度
            orientation in 171..189 -> 180

            // 270度: 从261到280度的角度吸附到270度
            orientation in 261..279 -> 270

            // 其他角度: 保持上一个角度不变
            else -> rotation
        }
    }

    /**
     * 开始监听设备方向
     * @param listener 方向变化回调
     */
    fun startListening(listener: OrientationListener) {
        this.listener = listener

        orientationListener = object : OrientationEventListener(
            context,
            SensorManager.SENSOR_DELAY_NORMAL
        ) {
            override fun onOrientationChanged(orientation: Int) {
                // Returning early here keeps the last rotation and sends no callback.
                if (orientation == ORIENTATION_UNKNOWN) return

                // 使用吸附算法将角度转换为最近的直角位置
                rotation = snapToRightAngle(orientation)

                // 计算90度旋转的倍数(0, 1, 2, 3)
                quarterTurns = ((360 - rotation) % 360) / 90

                // 通知监听器方向已变化
                this@OrientationManager.listener?.onRotationChanged(rotation, quarterTurns)
            }
        }.apply {
            enable()
        }
        
        LogFacade.info(TAG,"设备方向监听器注册成功")
    }

    /**
     * 停止监听设备方向
     */
    fun stopListening() {
        try {
            // Disabled first so no further readings arrive before the listener reference is
            // cleared.
            orientationListener?.disable()
            orientationListener = null
            listener = null
            LogFacade.info(TAG,"设备方向监听器已释放")
        }catch (e:Exception){
            LogFacade.error(TAG,"释放设备方向监听器时发生异常: ${e.localizedMessage}")
        }
    }
}
