package com.rennonix.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * 图片预览: 从缩略图的位置和大小平滑放大到全屏(transformIn), 或缩回原位置(transformOut).
 * 动画期间按当前矩形裁剪绘制图片, 背景黑色的透明度随动画变化.
 */
public class SmoothImageView extends ImageView {

	/** 动画结束回调, mode 1 = 放大完成, 2 = 缩回完成 */
	public interface OnTransformListener {
		void onTransformComplete(int mode);
	}

	private static final int STATE_NORMAL = 0;
	private static final int STATE_TRANSFORM_IN = 1;
	private static final int STATE_TRANSFORM_OUT = 2;

	private int state = STATE_NORMAL;
	private int originalWidth;
	private int originalHeight;
	private int originalLocationX;
	private int originalLocationY;
	private boolean transformStart = false;
	private float scaleStart; // 缩略图的缩放
	private float scaleEnd; // 全屏的缩放
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint();

	TransformState transform;
	int bgAlpha = 0;
	StateListener stateListener;

	public SmoothImageView(Context context) {
		super(context);
		init();
	}

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
	}

	/** 缩略图在屏幕上的宽高和位置 */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalLocationX = locationX;
		originalLocationY = locationY;
	}

	public void transformIn() {
		state = STATE_TRANSFORM_IN;
		transformStart = true;
		invalidate();
	}

	public void transformOut() {
		state = STATE_TRANSFORM_OUT;
		transformStart = true;
		invalidate();
	}

	public void setOnTransformListener(final OnTransformListener listener) {
		if (listener == null) {
			stateListener = null;
			return;
		}
		stateListener = new StateListener() {
			@Override
			public void onStateChanged(int i) {
				listener.onTransformComplete(i);
			}
		};
	}

	/** 放大动画结束后回到普通显示 */
	static void access$4000(SmoothImageView view) {
		view.state = STATE_NORMAL;
		view.transform = null;
		view.invalidate();
	}

	/** 计算起止矩形; 没有图片或尺寸未定时返回false */
	private boolean initTransform() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| getWidth() <= 0 || getHeight() <= 0)
			return false;
		float bmpW = d.getIntrinsicWidth();
		float bmpH = d.getIntrinsicHeight();
		int[] loc = new int[2];
		getLocationOnScreen(loc);

		TransformState t = new TransformState(this, (byte) 0);
		// 缩略图按centerCrop显示
		float startScale = Math.max(originalWidth / bmpW, originalHeight / bmpH);
		// 全屏按fitCenter显示
		float endScale = Math.min(getWidth() / bmpW, getHeight() / bmpH);

		ImageRect start = new ImageRect(this, (byte) 0);
		start.left = originalLocationX - loc[0];
		start.top = originalLocationY - loc[1];
		start.width = originalWidth;
		start.height = originalHeight;

		ImageRect end = new ImageRect(this, (byte) 0);
		end.width = bmpW * endScale;
		end.height = bmpH * endScale;
		end.left = (getWidth() - end.width) / 2f;
		end.top = (getHeight() - end.height) / 2f;

		t.startRect = start;
		t.endRect = end;
		try {
			t.currentRect = (ImageRect) (state == STATE_TRANSFORM_IN ? start.clone() : end.clone());
		} catch (CloneNotSupportedException e) {
			return false;
		}
		t.scale = state == STATE_TRANSFORM_IN ? startScale : endScale;
		t.translationX = t.currentRect.left;
		t.translationY = t.currentRect.top;
		scaleStart = startScale;
		scaleEnd = endScale;
		transform = t;
		return true;
	}

	private void startTransform(final int animState) {
		float startScale = scaleStart;
		float endScale = scaleEnd;
		ImageRect from = animState == STATE_TRANSFORM_IN ? transform.startRect : transform.endRect;
		ImageRect to = animState == STATE_TRANSFORM_IN ? transform.endRect : transform.startRect;
		float fromScale = animState == STATE_TRANSFORM_IN ? startScale : endScale;
		float toScale = animState == STATE_TRANSFORM_IN ? endScale : startScale;
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(300);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setValues(
				PropertyValuesHolder.ofFloat("scale", fromScale, toScale),
				PropertyValuesHolder.ofFloat("left", from.left, to.left),
				PropertyValuesHolder.ofFloat("top", from.top, to.top),
				PropertyValuesHolder.ofFloat("width", from.width, to.width),
				PropertyValuesHolder.ofFloat("height", from.height, to.height),
				PropertyValuesHolder.ofInt("alpha",
						animState == STATE_TRANSFORM_IN ? 0 : 255,
						animState == STATE_TRANSFORM_IN ? 255 : 0));
		animator.addUpdateListener(new SmoothImageAnimatorUpdateListener(this));
		animator.addListener(new SmoothImageAnimatorListener(this, animState));
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (state == STATE_TRANSFORM_IN || state == STATE_TRANSFORM_OUT) {
			if (transformStart) {
				if (!initTransform()) {
					// 无法计算动画, 直接结束
					int s = state;
					transformStart = false;
					if (s == STATE_TRANSFORM_IN) {
						state = STATE_NORMAL;
						bgAlpha = 255;
						paint.setAlpha(255);
						canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
						super.onDraw(canvas);
					}
					if (stateListener != null)
						stateListener.onStateChanged(s);
					return;
				}
				bgAlpha = state == STATE_TRANSFORM_IN ? 0 : 255;
			}
			paint.setAlpha(bgAlpha);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

			Drawable d = getDrawable();
			if (d != null && transform != null) {
				ImageRect r = transform.currentRect;
				float scale = transform.scale;
				float dw = d.getIntrinsicWidth() * scale;
				float dh = d.getIntrinsicHeight() * scale;
				matrix.reset();
				matrix.setScale(scale, scale);
				matrix.postTranslate(r.left + (r.width - dw) / 2f, r.top + (r.height - dh) / 2f);
				int count = canvas.save();
				canvas.clipRect(r.left, r.top, r.left + r.width, r.top + r.height);
				canvas.concat(matrix);
				d.draw(canvas);
				canvas.restoreToCount(count);
			}
			if (transformStart) {
				transformStart = false;
				startTransform(state);
			}
		} else {
			paint.setAlpha(255);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			super.onDraw(canvas);
		}
	}
}
