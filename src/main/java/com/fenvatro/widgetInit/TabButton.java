/*
 * Builds a tab button by inflating the tab_button layout into this LinearLayout, then setting the
 * icon as the image's background and the given label as its text.
 */
package com.fenvatro.widgetInit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatro.e12122811232806.R;

public class TabButton extends LinearLayout {
    public TabButton(Context context, int iconResId, String text) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tab_button, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        this.addView(view);

        ImageView img = (ImageView) view.findViewById(R.id.btn_img);
        TextView tv = (TextView) view.findViewById(R.id.btn_text);

        img.setBackgroundResource(iconResId);
        tv.setText(text);
    }
}
