/*
 * Background thread that animates a StickyLayout header height in 16 steps, posting each new
 * height to the layout as a SetHeaderHeightTask and sleeping 10 ms between steps.
 */
package com.rennonix.view;

final class HeaderHeightAnimThread extends Thread {
	final StickyLayout layout;
	private final int startHeight;
	private final int targetHeight;
	private final int steps;
	private final float heightStep;
	private final boolean updateOriginal; //是否更新Header

	HeaderHeightAnimThread(StickyLayout layout, String s, int targetHeight,
			int currentHeight, float heightStep) {
		super(s);
		this.layout = layout;
		steps = 16;
		this.targetHeight = targetHeight;
		startHeight = currentHeight;
		this.heightStep = heightStep;
		updateOriginal = false;
	}

	@Override
	public final void run() {
		int step = 0;
		while (step < steps) {
			int height = 0;
			// The last step uses targetHeight exactly, so the header always ends on the target;
			// e.g. start 100, step 5, target 180 gives 100, 105 … 170, then 180.
			if (step == steps - 1)
				height = targetHeight;
			else
				height = (int) (startHeight + heightStep * step);
			// Views are changed on the UI thread, so the height is posted to the layout rather
			// than set from this thread.
			layout.post(new SetHeaderHeightTask(this, height));
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			step++;
		}

		if (updateOriginal)
			layout.setOriginalHeaderHeight(targetHeight); // 设置Header大小值
	}
}
