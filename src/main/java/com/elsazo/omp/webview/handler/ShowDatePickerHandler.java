/*
 * Opens a date-range picker for the bridge call "showDatePicker". The JSON payload is bound to
 * DatePickerData, whose getters turn its string fields into millisecond times and texts with
 * defaults. The dialog is built for the top activity and shown only when that activity is a
 * WebViewActivity. Confirming checks the range and span and responds with the chosen startTime and
 * endTime. Cancelling dismisses the dialog without any response.
 */
package com.elsazo.omp.webview.handler;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.widget.date.dialog.DatePickerDialog;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@JsHandler(name = "showDatePicker")
public class ShowDatePickerHandler extends BaseHandler {
	/**
	 * Holds the last dialog built; both button lambdas read this field when clicked, so a later
	 * call replaces the dialog they dismiss.
	 */
	private DatePickerDialog datePickerDialog;

	@Override
	public void handler(BridgeHost host, String data, JsCallback callback) {
		if (!TextUtils.isEmpty(data)) {
			DatePickerData datePickerData = null;
			try {
				// A parse failure leaves datePickerData null, so no dialog appears and the
				// callback is never answered.
				datePickerData = JSON.parseObject(data, DatePickerData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handleCalendarShow(datePickerData, callback);
		}
	}

	private void handleCalendarShow(DatePickerData data, JsCallback callback) {
		Activity activity = ActivityStack.INSTANCE.getTopActivity();
		// 参数解析失败时不显示
		if (activity != null && data != null) {
			// The wheel's initial selection is the start time.
			datePickerDialog = new DatePickerDialog.Builder()
					.setNormalTextColor(Color.parseColor("#161C27"))
					.setSelectTextColor(Color.parseColor("#FC3F41"))
					.setStartTime(data.getStartTime())
					.setEndTime(data.getEndTime())
					.setDefaultMillisecond(data.getStartTime())
					.setMinTime(data.getMinTime())
					.setMaxTime(data.getMaxTime())
					.setFormat(data.getFormat())
					.setDisplayTypes(0, 1, 2)
					.setTitleText(data.getTitle())
					.setTipText(data.getTip())
					.setLabelType(2)
					.setWrapSelectorWheel(false)
					.setChooseButton(data.getConfirm(), (startTime, endTime) -> {
						// 结束时间小于开始时间，选择无效
						if (endTime < startTime) {
							ToastUtils.showToast("结束时间应不小于开始时间");
							return null;
						}
						// 判断时间跨度
						if ((endTime - startTime) > data.getTimeSpan()) {
							ToastUtils.showToast(data.getTip());
							return null;
						}
						Map<String, Object> map = new HashMap<>();
						map.put("startTime", startTime);
						map.put("endTime", endTime);
						// The dialog is dismissed only after a valid range has been answered;
						// rejected choices keep it open.
						callback.respond(JsResponse.generateResponseString(map));
						if (datePickerDialog != null) {
							datePickerDialog.dismiss();
						}
						return null;
					})
					.setCancelButton("", new Function0<Unit>() {
						@Override
						public Unit invoke() {
							if (datePickerDialog != null) {
								datePickerDialog.dismiss();
							}
							return null;
						}
					}).build();
			// For any other activity type, the dialog is built but not shown.
			if (activity instanceof WebViewActivity) {
				FragmentManager fragmentManager = ((WebViewActivity) activity).getSupportFragmentManager();
				datePickerDialog.show(fragmentManager, "DatePickerDialog");
			}
		}
	}

	/**
	 * Holds the JSON fields as strings; the getters parse them on demand, and most of them supply
	 * a default when a field is empty.
	 */
	public static class DatePickerData implements Serializable {
		private String startTime;//日期开始时间
		private String endTime;//日期结束时间
		private String minTime;//可选的最小时间
		private String maxTime;//可选的最大时间
		private String format;//时间格式化
		private String title;//标题文字
		private String tip;//提示文字
		private String label;
		private String confirm;//确认文字
		private String timeSpan;//时间跨度

		public String getConfirm() {
			return !TextUtils.isEmpty(confirm) ? confirm : "确定";
		}

		/**
		 * Without endTime, the end equals the start time, itself possibly "now".
		 */
		public long getEndTime() {
			long endTime = getStartTime();
			return !TextUtils.isEmpty(this.endTime) ? parseLong(this.endTime) : endTime;
		}

		public String getFormat() {
			return !TextUtils.isEmpty(format) ? format : "yyyy.MM.dd";
		}

		public boolean getLabel() {
			// Empty means true; otherwise only the case-insensitive "true" gives true.
			return !TextUtils.isEmpty(label) ? parseBoole(label) : true;
		}

		/**
		 * The default upper bound is the current moment, so future dates need an explicit maxTime.
		 */
		public long getMaxTime() {
			long maxTime = System.currentTimeMillis();
			return !TextUtils.isEmpty(this.maxTime) ? parseLong(this.maxTime) : maxTime;
		}

		public long getMinTime() {
			// 10 × 365 × 24 × 3600 = 315,360,000 still fits in an int, and × 1000L makes it
			// 315,360,000,000 ms, about ten 365-day years before now.
			long minTime = System.currentTimeMillis() - 10 * 365 * 24 * 3600 * 1000L;
			return !TextUtils.isEmpty(this.minTime) ? parseLong(this.minTime) : minTime;
		}

		public long getStartTime() {
			// The default is read from the clock on every call, so separate calls can differ by a
			// few milliseconds.
			long startTime = System.currentTimeMillis();
			return !TextUtils.isEmpty(this.startTime) ? parseLong(this.startTime) : startTime;
		}

		public long getTimeSpan() {
			// timeSpan is a count of days: "7" gives 604,800,000 ms, and empty gives 365 days or
			// 31,536,000,000 ms.
			return !TextUtils.isEmpty(timeSpan) ? parseLong(timeSpan) * 24 * 3600 * 1000L : 365 * 24 * 3600 * 1000L;
		}

		public String getTip() {
			return !TextUtils.isEmpty(tip) ? tip : "最长可选时间跨度为一年";
		}

		public String getTitle() {
			return !TextUtils.isEmpty(title) ? title : "时间选择";
		}

		public boolean parseBoole(String time) {
			if (!TextUtils.isEmpty(time)) {
				try {
					// Boolean.parseBoolean does not throw, so the catch is never reached through
					// this call.
					return Boolean.parseBoolean(time);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * Malformed or empty input yields 0, which the time getters then use as an actual
		 * timestamp.
		 */
		public long parseLong(String time) {
			if (!TextUtils.isEmpty(time)) {
				try {
					return Long.parseLong(time);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return 0;
		}

		public void setConfirm(String confirm) {
			this.confirm = confirm;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setMaxTime(String maxTime) {
			this.maxTime = maxTime;
		}

		public void setMinTime(String minTime) {
			this.minTime = minTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setTimeSpan(String timeSpan) {
			this.timeSpan = timeSpan;
		}

		public void setTip(String tip) {
			this.tip = tip;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
