/*
 * Sizes an ImageView so its height follows its width by the app_ratio attribute, which defaults to
 * 1 and so gives a square. Both sides are then clamped to min and max bounds.
 */
package com.iflytek.voicetrain.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.voicetrain.R;

/**
 * 宽、高等比例的ImageView
 */
public class EqualityRatioImageView extends ImageView {

	private int maxWidth;
	private int minWidth;
	private int maxHeight;
	private int minHeight;
	private float ratio;

	public EqualityRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bounds start at the full int range, so clamping changes nothing unless they are
		// altered.
		this.maxWidth = Integer.MAX_VALUE;
		this.minWidth = Integer.MIN_VALUE;
		this.maxHeight = Integer.MAX_VALUE;
		this.minHeight = Integer.MIN_VALUE;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.app);
		this.ratio = typedArray.getFloat(R.styleable.app_ratio, 1);
		typedArray.recycle();
	}

	public EqualityRatioImageView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;
		// A ratio of 0 means no fixed ratio, and the height is taken from the parent's spec as
		// given.
		if (0.0F == this.ratio) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// Example: a width of 300 with ratio 1.5 gives a height of 200. The int cast
			// truncates, so a width of 301 also gives 200 (from 200.67).
			height = (int) (width / ratio);
		}
		// Each clamped size is wrapped in EXACTLY mode before being stored as the measured
		// dimension, whatever mode the parent passed.
		setMeasuredDimension(
				MeasureSpec.makeMeasureSpec(Math.min(Math.max(width, minWidth), this.maxWidth),
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(
						Math.min(Math.max(height, minHeight), this.maxHeight),
						MeasureSpec.EXACTLY));
	}
}
