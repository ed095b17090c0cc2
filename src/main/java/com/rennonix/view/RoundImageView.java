package com.rennonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角的ImageView. 属性 type: 0 圆形(默认), 1 圆角; borderRadius: 圆角半径(dp, 默认10),
 * 按名字从应用命名空间读取.
 */
public class RoundImageView extends ImageView {

	public static final int TYPE_CIRCLE = 0;
	public static final int TYPE_ROUND = 1;
	private static final String NS = "http://schemas.android.com/apk/res/com.rennonix";

	private final int type;
	private final float borderRadius;
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		if (attrs != null) {
			type = attrs.getAttributeIntValue(NS, "type", TYPE_CIRCLE);
			borderRadius = attrs.getAttributeIntValue(NS, "borderRadius", 10) * density;
		} else {
			type = TYPE_CIRCLE;
			borderRadius = 10 * density;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			super.onDraw(canvas);
			return;
		}
		clipPath.reset();
		if (type == TYPE_CIRCLE) {
			float r = Math.min(w, h) / 2f;
			clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
		} else {
			rect.set(0, 0, w, h);
			clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
		}
		int count = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
