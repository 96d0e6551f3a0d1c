/*
 * Converts density-independent pixels to whole screen pixels for the context's display, rounding
 * to nearest.
 */
package com.fenvatro.tools;

import android.content.Context;

/**
 * 工具
 */
public class Tool {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
