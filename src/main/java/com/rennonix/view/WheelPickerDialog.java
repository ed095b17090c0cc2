/*
 * Builds a three-wheel popup picker from the three_wheel_picker layout and shows the current
 * selection in a result text view. The constructor wires every wheel to one scroll listener and
 * one change listener, makes the overlay and close button dismiss the popup, and fills the text.
 * setConfirmListener later decides what the confirm button reports. updateText passes each wheel's
 * index to its optional callback and then joins the three item texts with fixed hyphens.
 */
package com.rennonix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.IntValueCallback;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.DateChangeListener;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.OnWheelChangedListener;
import com.rennonix.wheel.widget.OnWheelScrollListener;
import com.rennonix.wheel.widget.WheelView;

public final class WheelPickerDialog {
	int type;
	private View contentView;
	private View overlay;
	private Context context;
	private ImageView closeButton;
	WheelView firstWheel;
	WheelView thirdWheel;
	WheelView secondWheel;
	PopupWindow popup;
	private TextView confirmButton;
	private TextView resultView;

	private ArrayWheelAdapter<String> firstAdapter;
	private ArrayWheelAdapter<String> secondAdapter;
	private ArrayWheelAdapter<String> thirdAdapter;

	private String prefix = "";
	/**
	 * Inserted after the first item, before the fixed hyphen.
	 */
	private String separatorAfterFirst = "";
	/**
	 * Inserted after the second item, before the second fixed hyphen.
	 */
	private String separatorAfterSecond = "";

	/**
	 * True while a wheel scroll runs; WheelChangeListener2 skips updates until
	 * WheelScrollListener2 clears it.
	 */
	boolean scrolling = false;

	private String emptyHint;
	/**
	 * When true, updateText shows emptyHint instead of the built text.
	 */
	private Boolean showHint = false;

	private ClickHandler clickListener;

	private OnWheelScrollListener scrollListener = new WheelScrollListener2(
			this);

	private OnWheelChangedListener changeListener = new WheelChangeListener2(
			this);

	private String firstText;
	private String thirdText;
	private String secondText;

	public IntValueCallback firstListener;
	public IntValueCallback thirdListener;
	public IntValueCallback secondListener;

	/**
	 * t feeds the first wheel, s the second and f the third.
	 */
	public WheelPickerDialog(Context context, String[] t, String[] s,
			String[] f) {

		this.context = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.three_wheel_picker, null);
		popup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		// Focusability is set here rather than through the constructor flag that the two-wheel
		// pickers use.
		popup.setFocusable(true);
		popup.setContentView(contentView);

		overlay = contentView.findViewById(R.id.wheel_picker_overlay);
		closeButton = (ImageView) contentView.findViewById(R.id.wheel_picker_close);
		confirmButton = (TextView) contentView.findViewById(R.id.wheel_picker_confirm);
		firstWheel = (WheelView) contentView.findViewById(R.id.wheel_picker_first);
		secondWheel = (WheelView) contentView.findViewById(R.id.wheel_picker_second);
		thirdWheel = (WheelView) contentView.findViewById(R.id.wheel_picker_third);
		resultView = (TextView) contentView.findViewById(R.id.wheel_picker_result);
		firstAdapter = new ArrayWheelAdapter<String>(t, (byte) 0);
		secondAdapter = new ArrayWheelAdapter<String>(s, (byte) 0);
		thirdAdapter = new ArrayWheelAdapter<String>(f, (byte) 0);
		setupWheel(1, firstWheel, firstAdapter);
		setupWheel(2, secondWheel, secondAdapter);
		setupWheel(3, thirdWheel, thirdAdapter);

		// The confirm button has no handler until setConfirmListener installs one.
		clickListener = new DismissOnClickListener(this, context);
		overlay.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		updateText();

	}

	/**
	 * Every wheel gets 7 visible rows, center alignment and the shared listeners. Only the first
	 * wheel (i == 1) is non-cyclic; the second and third are cyclic.
	 */
	@SuppressLint("NewApi")
	private void setupWheel(int i, WheelView wheel,
			ArrayWheelAdapter<String> adapter) {
		wheel.setAdapter(adapter);
		wheel.addChangingListener(changeListener);
		wheel.addScrollingListener(scrollListener);
		wheel.setVisibleItems(7);
		wheel.setAlignmentLR(false);
		wheel.setAlignmentCenter(true);

		if (i == 1) {
			wheel.setCyclic(false);
		} else {
			wheel.setCyclic(true);
		}
		wheel.setInterpolator(new AnticipateOvershootInterpolator());

	}

	/**
	 * can be used internally only
	 */
	final void updateText() {
		if (null == this.firstWheel || null == this.secondWheel
				|| null == this.thirdWheel)
			return;
		int firstIndex = this.firstWheel.getCurrentItem();
		int thirdIndex = this.thirdWheel.getCurrentItem();
		int secondIndex = this.secondWheel.getCurrentItem();

		// The callbacks fire in the order first, third, second, before the text is built and even
		// when the hint is shown.
		if (null != this.firstListener) {
			this.firstListener.onValue(firstIndex);
		}
		if (null != this.thirdListener) {
			this.thirdListener.onValue(thirdIndex);
		}
		if (null != this.secondListener) {
			this.secondListener.onValue(secondIndex);
		}

		StringBuilder sb = new StringBuilder();
		sb.append(this.prefix);
		this.firstText = firstAdapter.getItem(firstIndex);
		this.thirdText = thirdAdapter.getItem(thirdIndex);
		this.secondText = secondAdapter.getItem(secondIndex);
		if (null != this.firstText) {
			sb.append(this.firstText);
		}
		// The hyphens are always added. With empty prefix and separators, texts "a", "b" and "c"
		// give "a-b-c", and a null second text gives "a--c". No suffix follows the third text.
		sb.append(this.separatorAfterFirst);
		sb.append("-");
		if (null != this.secondText) {
			sb.append(this.secondText);
		}
		sb.append(this.separatorAfterSecond);
		sb.append("-");
		if (null != this.thirdText) {
			sb.append(this.thirdText);
		}

		if (this.showHint) {
			resultView.setText(this.emptyHint);
		} else {
			resultView.setText(sb.toString());
		}
	}

	/**
	 * select the given items and show the popup
	 */
	public final void show(int f, int s, int t) {
		// Positions are set before showing, so the popup opens on the given indices.
		this.firstWheel.setCurrentItem(f);
		this.secondWheel.setCurrentItem(s);
		this.thirdWheel.setCurrentItem(t);
		// The popup is shown over the activity's window when the context is an activity;
		// contentView from the constructor stays the popup's content.
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.three_wheel_picker, null);
		if (context instanceof Activity) {
			this.popup.showAtLocation(((Activity) context).getWindow()
					.getDecorView(), Gravity.CENTER, 0, 0);
		} else {
			this.popup.showAsDropDown(this.contentView);
		}
	}

	/**
	 * Null clears the confirm button's handler; otherwise a new ConfirmClickListener replaces any
	 * previous one.
	 */
	public final void setConfirmListener(DateChangeListener listener) {
		if (null == listener) {
			this.confirmButton.setOnClickListener(null);
		} else {
			this.confirmButton.setOnClickListener(new ConfirmClickListener(
					this, listener));
		}
	}

}
