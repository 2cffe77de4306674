/*
 * Shows a full-size placeholder with one image and one text line, and stays hidden until a show
 * method runs. The constructor inflates the layout into this frame and looks up both child views.
 * Each show method then sets visibility, icon, text and sometimes the background. showCode turns a
 * numeric code into a message through ErrorMessages, while the other methods take literal text.
 * Text styling is never reset, so it carries over to later calls.
 */
package com.elsazo.omp.modules.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.network.ErrorMessages

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int=0)
    : FrameLayout(context,attrs,defStyleAttr){

    companion object{
        const val CODE_EMPTY = 1
        const val CODE_HIDE = -1
        const val CODE_DEFAULT = 99999
    }

    var imageView: ImageView? = null
    var textView: TextView? = null

    fun getLayoutId():Int{return R.layout.view_empty}

    /**
     * This runs after the two properties above are initialised to null, so the views that initView
     * assigns are not overwritten afterwards.
     */
    init {
        initView()
    }
    fun initView(){
        inflate(context, getLayoutId(),this)
        imageView=findViewById<ImageView>(R.id.emptyImageView)
        textView=findViewById<TextView>(R.id.emptyTextView)
        textView?.setTypeface(Typeface.DEFAULT,Typeface.BOLD)
        // The view starts hidden, so a show call is needed before anything appears.
        hide()
    }

    fun hide(){
        visibility= View.GONE
    }
    fun show(){
        visibility=View.VISIBLE
    }

    /**
     * The view is shown first and the icon is chosen by code. Codes 598 and 599 get the
     * server-error image. CODE_HIDE hides the view again. CODE_EMPTY leaves the earlier image and
     * text in place. Any other code, including the default 99999, shows its message with the
     * default image.
     */
    fun showCode(code:Int = CODE_DEFAULT,listener:(()->Unit)?=null){
        show()
        val msg=ErrorMessages.getErrorMessage(code)
        when(code){
            598->{
                showMessage(msg, R.drawable.empty_server_error)
            }
            599->{
                showMessage(msg, R.drawable.empty_server_error)
            }
            CODE_HIDE->{
                hide()
            }
            CODE_EMPTY->{
                onNoop()
            }
            else->{
                showMessage(msg)
            }
        }
    }
    fun onNoop(){
    }


    fun showMessage(msg:String?,@DrawableRes icon: Int = R.drawable.empty_init){
        show()
        textView?.setText(msg)
        imageView?.setImageResource(icon)
    }

    /**
     * 历史消息为空样式
     */
    fun showHistoryEmpty(color: Int= Color.parseColor("#ffffff")){
        visibility= View.VISIBLE
        imageView?.setImageResource(R.drawable.icon_empty_message)
        textView?.setText("暂无历史消息")
        setBackgroundColor(color)
    }

    /**
     * A null color leaves the current background unchanged, and msg passes through
     * nonBlankOrDefault before it is displayed.
     */
    fun showEmpty(msg:String?="",@DrawableRes icon: Int = R.drawable.icon_empty_message,color:Int? = null){
        visibility= View.VISIBLE
        imageView?.setImageResource(icon)
        textView?.setText(msg.nonBlankOrDefault())
        color?.let {
            setBackgroundColor(it)
        }
    }

    /**
     * On error this shows the same image and text as showStatus; otherwise it shows the empty
     * image with a no-store message. The background is repainted in both cases, white by default.
     */
    fun showStoreStatus(isError: Boolean = false,color: Int= Color.parseColor("#ffffff")){
        visibility= View.VISIBLE
        if(isError){
            imageView?.setImageResource(R.drawable.empty_server_error)
            textView?.text="服务器异常，请稍后重试"
        }else{
            imageView?.setImageResource(R.drawable.empty_init)
            textView?.text="暂无门店"
        }
        setBackgroundColor(color)
    }

    fun showStatus(isError: Boolean = false,color: Int= Color.parseColor("#ffffff")){
        visibility= View.VISIBLE
        if(isError){
            imageView?.setImageResource(R.drawable.empty_server_error)
            textView?.text="服务器异常，请稍后重试"
        }else{
            imageView?.setImageResource(R.drawable.empty_init)
            textView?.text="暂无内容"
        }
        setBackgroundColor(color)
    }
    /**
     * Gives the same result as showStatus for every input.
     */
    fun showStatusAlt(isError: Boolean = false,color: Int= Color.parseColor("#ffffff")){
        visibility= View.VISIBLE
        if(isError){
            imageView?.setImageResource(R.drawable.empty_server_error)
            textView?.text="服务器异常，请稍后重试"
        }else{
            imageView?.setImageResource(R.drawable.empty_init)
            textView?.text="暂无内容"
        }
        setBackgroundColor(color)
    }
    /**
     * Size, color and a normal typeface replace the bold set in initView and remain for later show
     * calls; the background is left unchanged.
     */
    fun setTextStyle(msg:String?="",@DrawableRes icon: Int = R.drawable.icon_empty_message, size: Float = 12f, color:Int = Color.parseColor("#7C8AA1")) {
        textView?.run {
            textSize = size
            setTextColor(color)
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        showEmpty(msg, icon)
    }
}
