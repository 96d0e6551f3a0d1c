/*
 * Banner gallery whose items shrink with their distance from its horizontal centre. Static
 * transformations are switched on in the constructor so that every child passes through the
 * scaling hook when drawn.
 */
package com.fenvatro.widgetInit;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 平滑轮换: a banner gallery whose pictures shrink the further they stand from its centre.
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getWidth() / 2;
		// Offset is the child's centre distance over half the width, and max(centre, 1) avoids
		// dividing by zero before layout.
		float offset = Math.abs(child.getLeft() + child.getWidth() / 2 - centre) / (float) Math.max(centre, 1);
		// Scale falls linearly to 0.8 at half a width or more. For example, width 400 and child
		// centre 300 give offset 100/200 = 0.5 and scale 0.9.
		float scale = 1 - 0.2f * Math.min(offset, 1);
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
