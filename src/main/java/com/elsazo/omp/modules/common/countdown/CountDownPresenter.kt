/*
 * Runs one countdown for an attached CountDownView and keeps its place while the host is stopped.
 * startCountDown records duration and interval, resets the shared clock and starts a platform
 * timer. onStop drops the timer but keeps duration and clock, so onResume can start a new timer
 * for the time left or report completion. Both timer classes send ticks and finish to the view,
 * which detachView clears after cancelling.
 */
package com.elsazo.omp.modules.common.countdown

import android.os.CountDownTimer
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.model.ElapsedTimer

class CountDownPresenter : CountDownContract {

    private var view: CountDownView? = null
    private var timer: CountDownTimer? = null
    private var duration: Long = 0L
    private var interval: Long = 0L

    private val clock = ElapsedTimer()

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    /**
     * True while the clock's elapsed time is below duration; cancelCountdown sets duration to 0,
     * so afterwards it is false.
     */
    override fun isCountingDown(): Boolean {
        return clock.getElapsedTime() < duration
    }

    override fun cancelCountdown() {
        timer?.cancel()
        timer = null
        duration = 0L
    }

    override fun detachView() {
        cancelCountdown()
        view = null
    }

    override fun startCountDown(duration: Long, interval: Long) {
        this.duration = duration
        this.interval = interval
        timer?.cancel()

        timer = StartCountDownTimer(duration, interval)
        // The clock is reset only after the previous timer is cancelled, so elapsed time counts
        // from this start.
        clock.reset()

        timer?.start()
    }

    override fun onResume() {
        // Example: duration 60000 with 45000 elapsed resumes a 15000 ms timer; if time ran out
        // while stopped the view only gets onComplete, and with duration 0 nothing happens.
        if (clock.getElapsedTime() < duration) {
            resumeTimer(duration - clock.getElapsedTime(), interval)
        } else if (duration > 0L) {
            view?.onComplete()
        }
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
    }

    override fun attachView(baseView: MvpView) {
        if (baseView is CountDownView) {
            view = baseView
        }
    }

    private fun resumeTimer(millisInFuture: Long, countDownInterval: Long) {
        timer?.cancel()
        timer = ResumeCountDownTimer(millisInFuture, countDownInterval)
        timer?.start()
    }

    private inner class StartCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            view?.onComplete()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Ticks pass the full original duration along with the remaining time, for resumed
            // timers as well.
            view?.onCountdownTick(duration, millisUntilFinished)
        }
    }

    private inner class ResumeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            view?.onComplete()
        }

        override fun onTick(millisUntilFinished: Long) {
            view?.onCountdownTick(duration, millisUntilFinished)
        }
    }
}
