/*
 * Shows text in which each segment wrapped in double asterisks becomes a colored, clickable link,
 * tied to the url given in the same order. setTextWithLinks strips the markers, finds each marked
 * segment in the stripped text and spans it. Clicks are reported through the listener.
 */
package com.elsazo.mxbase.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.elsazo.mxbase.R;

/**
 *  文本中用 ** 包围的片段显示为可点击的链接
 */
public class LinkTextView extends AppCompatTextView {

    /**
     * Ints are copied into each span when it is created, so a new color affects only later
     * setTextWithLinks calls.
     */
    public int urlTextColor = ContextCompat.getColor(getContext(), R.color.link_text_color);

    public OnLinkClickListener clickLinkListener;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置链接
     * @param text  整段文本传递进来，如：去除成本外，若按照普通门店的小吃产品售价计算，毛利平均为**--**。
     * @param urls  传递进来的URLs字符串(需要和text文本顺序一致)
     */
    public void setTextWithLinks(final String text, final String... urls){
        // 用\\*\\* 按链接标识分开串,奇数索引为链接的位置
        String[] aContents = text.split("\\*\\*");
        // 去掉链接标识后的完整文本
        final String content = text.replace("**", "");
        final SpannableString aSpan = new SpannableString(content);
        int start = 0;
        for(int k = 0; k < urls.length; k++) {
            // 获取奇数索引的位置
            int i = 2 * k + 1;
            final String url = urls[k];
            // Urls beyond the marked segments are skipped, and marked segments with no url stay
            // plain text. Splitting "a**b**c**d**e" gives a, b, c, d and e, so two urls map to b
            // and d.
            if (i < aContents.length) {
                // 奇数索引字符loc
                int loc = content.indexOf(aContents[i], start);
                // Searching from the end of the previous link keeps a repeated word tied to its
                // own occurrence: in the content abcde, b spans 1 to 2 and d spans 3 to 4.
                start = loc + aContents[i].length();
                ClickableSpan aClickableSpan = new ClickableSpan(){
                    @Override
                    public void onClick(@NonNull View view) {
                        // The listener is read at click time, so one set after the text is applied
                        // still receives clicks.
                        if (clickLinkListener != null) {
                            clickLinkListener.onLinkClick(view, url);
                        }
                    }
                };
                aSpan.setSpan(aClickableSpan, loc, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(urlTextColor);
                aSpan.setSpan(foregroundColorSpan, loc, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(aSpan);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setClickLinkListener(OnLinkClickListener listener) {
        clickLinkListener = listener;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String url);
    }

    /**
     *  设置链接文字颜色
     */
    public void setUrlTextColor(int color){
        urlTextColor = color;
    }
}
