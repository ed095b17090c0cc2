/*
 * Shows one bitmap through a Matrix, with fit-to-view, one-finger panning, pinch zoom and tap.
 * onTouchEvent only records gesture state such as mode, dx/dy, scale, scaleRatio and the pinch
 * centre, then calls invalidate. onDraw rebuilds the matrix from that state and writes back the
 * translation and displayed size for the next event. setImageBitmap returns to ZERO so the next
 * draw refits, and a tap runs the Task from setOnCallBack.
 */
package com.rennonix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.rennonix.callbacks.Task;

public class ZoomImageView extends View  {

	 private Bitmap image;
	 private Matrix matrix = new Matrix();
	 private Task listener;
	/**
	 * 这里存储上一次双指之间的距离，用于比较两个时间内距离的变化情况，以此来计算缩放百分比。
	 */
	private double lastDistance;
	/**
	 * 缩放的绝对百分比
	 */
	private float scale;
	/**
	 * 初始缩放比例，也是允许的最小缩放比例。
	 */
	private float minScale;
	/**
	 * 图片显示宽度
	 */
	private float imageWidth;
	/**
	 * 图片显示高度
	 */
	private float imageHeight;

	/**
	 * View的宽高。
	 */
	private int viewWidth;
	private int viewHeight;

	/**
	 * 双指中点的坐标
	 */
	private float centerX;
	private float centerY;

	/**
	 * 图片左上角平移后的x y坐标
	 */
	private float transX;
	private float transY;

	/**
	 * 上一次触屏事件 的坐标
	 */
	private float lastX = -1;

	private float lastY = -1;

	/**
	 * 位移的距离
	 */
	private float dx;
	private float dy;
	
	/**
	 * 单指滑动
	 */
	private static final int DRAG = 4;

	/**
	 * 双指放大模式。（将图片放大）
	 */
	private static final int ZOOM_OUT = 2;

	/**
	 * 双指缩小模式。 （将图片缩小）
	 */
	private static final int ZOOM_IN = 3;

	/**
	 * 初始值 （也是恢复值）
	 */
	private static final int ZERO = 1;
	private int mode = ZERO;

	/**
	 * 单指按下时的XY位置，用于判断点击。
	 */
	private float downX;
	private float downY;

	/**
	 * 此次缩放的百分比。
	 */
	private float scaleRatio;

	/**
	 * 计算双指缩放时二者的距离
	 * 
	 * @param event
	 * @return
	 */
	private static double getPointerDistance(MotionEvent event) {

		// Distance between pointers 0 and 1, so two pointers must be down; offsets of 3 and 4 give
		// 5.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));

		return Math.sqrt((x * x) + (y * y));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 还没有设置图片时不绘制
		if (image == null) {
			return;
		}
		float tX = 0, tY = 0;

		switch (mode) {
		case ZERO:
			if (image != null) {
				matrix.reset();
				// 获取图片宽度
				int imageWidth = image.getWidth();
				// 获取图片高度
				int imageHeight = image.getHeight();

				// An 800x600 bitmap in a 1080x1920 view fits, so it is drawn unscaled at tX 140,
				// tY 660, with a zoom floor of 1.
				if (imageWidth <= viewWidth && imageHeight <= viewHeight) {
					// 如果原始尺寸比视图尺寸还要小，直接让其居中显示。
					tX = (viewWidth - image.getWidth()) / 2.0f;
					tY = (viewHeight - image.getHeight()) / 2.0f;

					matrix.postTranslate(tX, tY);
					
					transX = tX;
					transY = tY;

					minScale = 1f;
					scale = 1f;
					this.imageWidth = imageWidth;
					this.imageHeight = imageHeight;
				} else {
					// 如果图片尺寸比视图大，就要按比例缩放至比视图小。
					if (imageWidth - viewWidth > imageHeight - viewHeight) {
						// 计算缩放比例
						float scale = viewWidth / (imageWidth * 1.0f);
						// Width overflows more, so width is fitted: a 2160x1920 image in a
						// 1080x1920 view gives scale 0.5, height 960 and tY 480, while transX
						// keeps its earlier value.
						matrix.postScale(scale, scale);

						// 缩放后，竖直方向居中
						tY = (viewHeight - imageHeight * scale) / 2.0f;

						// 这里的坐标原点是View的左上角
						matrix.postTranslate(0, tY);

						// 保存平移量和缩放比例
						transY = tY;
						minScale = scale;
						ZoomImageView.this.scale = scale;

					} else {

						// 计算缩放比例
						float scale = viewHeight / (imageHeight * 1.0f);
						matrix.postScale(scale, scale);

						// 缩放后，水平方向居中
						tX = (viewWidth - imageWidth * scale) / 2.0f;
						matrix.postTranslate(tX, 0);

						// 保存平移量和缩放比例
						transX = tX;
						minScale = scale;
						ZoomImageView.this.scale = scale;
					}

					// 保存缩放后的图片尺寸
					this.imageWidth = imageWidth * minScale;
					this.imageHeight = imageHeight * minScale;
				}

				canvas.drawBitmap(image, matrix, null);

			}
		default:
			canvas.drawBitmap(image, matrix, null);
			break;
		case ZOOM_OUT:
		case ZOOM_IN:
			matrix.reset();
			// 获取当前图片应该显示的大小。
			matrix.postScale(scale, scale);
			float scaledWidth = image.getWidth() * scale;
			float scaledHeight = image.getHeight() * scale;

			if (imageWidth < viewWidth) {
				// 如果小于屏幕的宽度，就直接让其居中显示。
				tX = (viewWidth - scaledWidth) / 2f;
			} else {
				// Keeps the pinch centre fixed on screen: with transX -100, centerX 500 and ratio
				// 2, tX becomes -700, and image point 600, scaled to 1200, lands again at 500.
				tX = transX * scaleRatio + centerX * (1 - scaleRatio);
				
				// Clamps so the left edge never sits right of the view and the right edge never
				// left of the view's right side.
				if(tX > 0){
					tX = 0;
				}else if(viewWidth - tX > scaledWidth){
					tX = viewWidth - scaledWidth;
				}
				
			}

			if (imageHeight < viewHeight) {
				// 如果小于屏幕的高度，就直接让其居中显示。
				tY = (viewHeight - scaledHeight) / 2f;
			} else {
				tY = transY * scaleRatio + centerY * (1 - scaleRatio);
				
				if(tY > 0){
					tY = 0;
				}else if(viewHeight - tY > scaledHeight){
					tY = viewHeight - scaledHeight;
				}
			}

			matrix.postTranslate(tX, tY);

			transX = tX;
			transY = tY;

			imageWidth = scaledWidth;
			imageHeight = scaledHeight;
			// Resets the relative ratio so a later redraw without a new pinch step does not shift
			// the position again.
			scaleRatio = 1f;

			canvas.drawBitmap(image, matrix, null);
			break;
		case DRAG:
			matrix.reset();
			tX = transX + dx;
			tY = transY + dy;

			matrix.postScale(scale, scale);

			matrix.postTranslate(tX, tY);

			transX = tX;
			transY = tY;

			canvas.drawBitmap(image, matrix, null);
			break;

		}

	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The view size is only refreshed when the layout bounds change; drawing and drag limits
		// both read it.
		if (changed) {
			viewWidth = getWidth();
			 Log.i("ZoomImageView", viewWidth +"<--");
			viewHeight = getHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("pointerCount", "pointerCount-->" + event.getPointerCount());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getPointerCount() == 1) {
				downX = event.getX();
				downY = event.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				lastDistance = getPointerDistance(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				float nowX = event.getX();
				float nowY = event.getY();
				// -1 marks no previous point, so the first move after a reset gives a zero delta
				// instead of a jump.
				if (lastX == -1 && lastY == -1) {
					lastX = nowX;
					lastY = nowY;
				}
				mode = DRAG;
				dx = nowX - lastX;
				dy = nowY - lastY;

				// Each axis step is dropped whole if it would open a gap: with transX 0 and dx 5,
				// the left edge would leave the view, so dx becomes 0.
				if (transX + dx > 0) {
					dx = 0;
				} else if (viewWidth - (transX + dx) > imageWidth) {

					dx = 0;
				}

				if (transY + dy > 0) {
					dy = 0;
				} else if (viewHeight - (transY + dy) > imageHeight) {
					dy = 0;
				}

				invalidate();

				lastX = nowX;
				lastY = nowY;
			} else if (event.getPointerCount() == 2) {

				
				// 取得缩放的中心点x y坐标
				float x1 = event.getX(0);
				float y1 = event.getY(0);
				float x2 = event.getX(1);
				float y2 = event.getY(1);

				// 坐标原点为View的左上角
				// 这里存的是两指的中点
				centerX = (x1 + x2) / 2;
				centerY = (y1 + y2) / 2;

				double nowDistance = getPointerDistance(event);

				// 如果现在的距离 比 上一次距离还大，说明双指正在放大。
				if (nowDistance > lastDistance) {
					mode = ZOOM_OUT;
				} else {
					mode = ZOOM_IN;
				}

				// Steps only while scale can still move in the chosen direction between minScale
				// and four times minScale.
				if (mode == ZOOM_OUT && scale < minScale * 4 || mode ==ZOOM_IN && scale > minScale   ) {
					scaleRatio = (float) (nowDistance / lastDistance);
					// scale是缩放的绝对百分比，scaleRatio是 每次变化需要缩放的相对百分比。
					scale *= scaleRatio;

					// 如果缩放后的百分比大于原始大小的四倍，就不在缩放了。
					if (scale > minScale * 4) {
						// Clamping also shrinks scaleRatio so the centring in onDraw matches:
						// minScale 0.5, scale 1.8 and ratio 1.25 give 2.25, so the ratio becomes
						// about 1.11 and scale 2.0.
						scaleRatio *= (minScale * 4) / scale;
						scale = minScale * 4;
					} else if (scale < minScale) {
						// 如果缩放后的百分比小于最小比例，就恢复到原始大小。
						scaleRatio *= minScale / scale;
						scale = minScale;
					}
					
					invalidate();
					lastDistance = nowDistance;

					
					
				}
				

			}
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			// The count still includes the lifting finger, so this runs when going from two
			// fingers to one; the drag restarts from the remaining finger and any tap is
			// cancelled.
			if(event.getPointerCount() == 2){
				lastX = -1;
				lastY = -1;
				downX = -1;
				downY = -1;
			}
			break;
		case MotionEvent.ACTION_UP:

			lastX = -1;
			lastY = -1;
			// 触发了点击事件。
			if(event.getPointerCount()==1&&event.getX() == downX && event.getY() == downY){
				
				// Reached only when the up point equals the down point exactly; listener must
				// already be set through setOnCallBack.
				downX = -1;
				downY = -1;
				listener.execute();
			}
			
			downX = -1;
			downY = -1;

			break;

		default:
			break;
		}
		return true;
	}

	public void setImageBitmap(Bitmap bm) {

		this.image = bm;
		// ZERO with zeroed translation makes the next draw fit and centre the new bitmap.
		mode = ZERO;
		transX = 0;
		transY = 0;
		invalidate();
	}

	public void setOnCallBack(Task task) {
		this.listener = task;
	}
}
