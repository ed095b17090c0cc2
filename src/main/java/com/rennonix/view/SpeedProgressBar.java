/*
 * Progress bar that draws its progress as a whole-number percentage centred over the bar, in a
 * fixed colour at a 12 dp text size converted to pixels. setProgress keeps the text in step with
 * each value.
 */
package com.rennonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import com.rennonix.util.DensityUtil;

public class SpeedProgressBar extends ProgressBar {

	/**
	 * 在进度条中间显示的文字
	 */
	private String text;

	/**
	 * 绘制文字的画笔
	 */
	private Paint paint;

	public SpeedProgressBar(Context context) {
		super(context);
		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.parseColor("#f2b36c"));
		int pxSize = DensityUtil.dip2px(getContext(), 12.0F);
		paint.setTextSize(pxSize);
	}

	public SpeedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SpeedProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * 传过来的是进度值，这里转成百分比文字
	 * 
	 * @param progress
	 */
	private void setText(int progress) {
		// Integer division truncates: progress 37 with max 120 gives 3700 / 120 = 30, shown as
		// "30%"; max must not be 0.
		int i = (progress * 100) / getMax();
		text = String.valueOf(i) + "%";
	}

	// 绘制要写的字
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		// 获取并返回文本的宽度　高度
		paint.getTextBounds(text, 0, text.length(), rect);
		// 获取控件的中心X点
		int x = getWidth() / 2 - rect.centerX();
		// 获取控件的中心Y点
		int y = getHeight() / 2 - rect.centerY();
		// 绘制文字
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// The text is updated before super.setProgress so it is current when the bar redraws.
		setText(progress); // 实时获取进度并刷新界面
		super.setProgress(progress);
	}

}
