/*
 * Shows a reminder dialog for one pushed message, which travels as JSON in the fragment arguments
 * and is parsed back when the views are built. The companion show() either creates the dialog
 * under a fixed fragment tag or, if one is already attached under that tag, gives that dialog the
 * new message and listener. The confirm and cancel buttons both pass the parsed message to the
 * listener and then dismiss. The parsed message is also written to saved state, which is read only
 * when the dialog has no arguments.
 */
package com.elsazo.omp.modules.message.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseActivity
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.dialog.BaseDialog
import com.elsazo.omp.modules.push.model.ValidMessage
import com.elsazo.omp.modules.track.EventTracker

class MessageReminderDialog : BaseDialog() {

    /**
     * Set only by bindMessage, and stays null until initViews runs or when parsing fails.
     */
    private var validMessage: ValidMessage? = null

    /**
     * Kept only in memory and never written to saved state, so a recreated dialog has no listener
     * until show() sets one again, and its clicks then only dismiss.
     */
    var listener: ReminderListener? = null

    interface ReminderListener {
        fun onConfirm(message: ValidMessage)

        fun onCancel(message: ValidMessage)
    }

    /**
     * Null until initViews runs, so an earlier bindMessage only stores the message.
     */
    private var contentView: TextView? = null

    /**
     * Passes the current message to [next] if there is one, then closes the dialog.
     */
    private fun consumeMessage(next: (ValidMessage) -> Unit) {
        // With no parsed message the listener is not called, but dismiss() still runs.
        validMessage?.let {
            next(it)
        }
        dismiss()
    }

    companion object {

        private const val TAG = "MessageReminderDialog"

        private const val MESSAGE_KEY = "message"

        fun show(activity: BaseActivity, message: ValidMessage, onClickListener: ReminderListener) {
            if (activity.isActive() && !activity.isFinishing) {
                // A fragment of another type under this tag counts as no dialog, so a new one is
                // created.
                val fragment = activity.supportFragmentManager.findFragmentByTag(TAG)
                val dialog: MessageReminderDialog? = if (fragment is MessageReminderDialog) {
                    fragment
                } else {
                    null
                }

                val bundle = Bundle().apply {
                    putString(MESSAGE_KEY, JSON.toJSONString(message))
                }

                if (dialog == null) {
                    MessageReminderDialog().apply {
                        this.listener = onClickListener
                        this.arguments = bundle

                        try {
                            // Showing after the fragment manager has saved its state would throw,
                            // so this check skips the show, and the catch reports any other
                            // failure to the event tracker instead of crashing.
                            if (activity.isActive() && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                                show(activity.supportFragmentManager, TAG)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            EventTracker.trackErrorCollect("MessageReminderDialog：error：${ex.message}")
                        }
                    }
                } else {
                    // Reuse the dialog already on screen and just refresh its message.
                    dialog.listener = onClickListener
                    dialog.bindMessage(bundle)
                }
            }
        }
    }

    private fun parseMessage(str: String): ValidMessage? {
        var message: ValidMessage? = null
        try {
            // Any parse failure is caught, so callers get null instead of an exception.
            message = JSON.parseObject(str, ValidMessage::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return message
    }

    private fun bindMessage(bundle: Bundle?) {
        // A null bundle, missing key or malformed JSON leaves validMessage null, and the text
        // falls back to empty text.
        validMessage = bundle?.getString(MESSAGE_KEY)?.let { parseMessage(it) }
        contentView?.text = validMessage?.desc.nonEmptyOrDefault()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no parsed message the key is left out, and a dialog restored from this state shows
        // no message.
        validMessage?.let {
            outState.putString(MESSAGE_KEY, JSON.toJSONString(it))
        }
        super.onSaveInstanceState(outState)
    }

    override fun initListener(view: View) {
        super.initListener(view)

        // Each click dismisses through consumeMessage, even when no message was parsed.
        view.findViewById<View>(R.id.confirmView).setOnClickListener {
            consumeMessage {
                listener?.onConfirm(it)
            }
        }

        view.findViewById<TextView>(R.id.cancelView).setOnClickListener {
            consumeMessage {
                listener?.onCancel(it)
            }
        }
    }

    /**
     * Outside touches leave the dialog open, so the user closes it through the buttons.
     */
    override fun shouldDismissOnOutsideTouch(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_message_reminder
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        this.contentView = view.findViewById(R.id.contentView)
        // Arguments win when present, and show() always sets them, so savedInstanceState is used
        // only when arguments are null.
        bindMessage(arguments ?: savedInstanceState)
    }
}
