/*
 * Dialog whose content view is chosen by AlertType: DIALOG_WAITING loads the dialog_waiting
 * layout, while a null type sets no content view.
 */
package com.fenvatro.tools;

import android.app.Dialog;
import android.content.Context;

import com.fenvatro.e12122811232806.R;

/**
 * 对话框 of the kind given by AlertType.
 */
public class CustomDialog extends Dialog {

	public enum AlertType {
		/** 正在加载 */
		DIALOG_WAITING
	}

	public CustomDialog(Context context, int theme, AlertType type) {
		super(context, theme);
		if (type == AlertType.DIALOG_WAITING) {
			setContentView(R.layout.dialog_waiting);
		}
	}
}
