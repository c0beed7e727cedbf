/*
 * Frame layout that always ends up square. After the normal measure pass, onMeasure replaces the
 * height with the measured width, so a 300 by 500 result becomes 300 by 300. The final height
 * ignores the parent's height spec.
 */
package pl.torrotec.videocado.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(Context context) {
		super(context);
	}

	public SquareFrameLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}
