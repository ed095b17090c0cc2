/*
 * Builds a one-wheel popup picker from the one_wheel_picker layout. The constructor inflates the
 * view, configures the wheel with the shared scroll and change listeners, and fills the result
 * text. It then points the overlay, close and OK views at one SingleConfirmListener that carries
 * the caller's callback. updateText keeps selectedText in step with the wheel, and that field is
 * what the confirm listener reports.
 */
package com.rennonix.view;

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
import com.rennonix.data.StringIntCallback;
import com.rennonix.listener.ClickHandler;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.OnWheelChangedListener;
import com.rennonix.wheel.widget.OnWheelScrollListener;
import com.rennonix.wheel.widget.WheelView;

/**
 * Slot picker with one wheel
 * 
 */
public final class SinglePicker {

	/**
	 * Popup view for the picker
	 */
	PopupWindow popup;

	private Context context;

	/**
	 * Main contentview
	 */
	private View contentView;

	/**
	 * 蒙层
	 */
	private View overlay;
	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;

	private TextView confirmView;
	private TextView resultView;

	private ArrayWheelAdapter<String> adapter;

	WheelView wheel;
	boolean scrolling = false;
	private String prefix = "";
	/**
	 * 选中的文字
	 */
	String selectedText = "";
	/**
	 * 显示文字中缀
	 */
	private String infix = "";
	/**
	 * 显示文字后缀
	 */
	private String suffix = "";
	/**
	 * 点击监听
	 */
	private ClickHandler clickListener;

	private OnWheelScrollListener scrollListener = new SingleScrollListener(
			this);

	private OnWheelChangedListener changeListener = new SingleChangeListener(
			this);

	private String placeholder = "";

	private Boolean showPlaceholder = false;

	private boolean cyclic = true;


	public SinglePicker(Context context, String[] f, final StringIntCallback intStringCallback) {

		this.context = context;
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.one_wheel_picker, null);
		// Unlike the two-wheel pickers, this popup is created without the focusable flag.
		this.popup = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.popup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		this.popup.setOutsideTouchable(true);
		this.popup.setContentView(contentView);
		this.adapter = new ArrayWheelAdapter<String>(f, (byte) 0);
		this.closeButton = (ImageView) contentView
				.findViewById(R.id.single_wheel_close);
		this.resultView = (TextView) this.contentView
				.findViewById(R.id.single_wheel_result);

		this.confirmView = (TextView) this.contentView.findViewById(R.id.single_wheel_ok_button);
		// The local and the field name the same wheel, so the setup below configures the wheel
		// that updateText and the confirm listener read.
		WheelView wheel = this.wheel = (WheelView) contentView.findViewById(R.id.single_wheel_view);

        ArrayWheelAdapter<String> adapter2 = this.adapter;
		if (null == wheel) {

			System.out.println("wheel==null");
		}
		wheel.setAdapter(adapter2);
		wheel.addChangingListener(this.changeListener);
		wheel.addScrollingListener(this.scrollListener);
		wheel.setVisibleItems(7);
		wheel.setCyclic(this.cyclic);
		wheel.setAlignmentLR(false);
		wheel.setAlignmentCenter(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		// Runs before the click listeners are attached, so selectedText already holds the current
		// item if OK is pressed straight away.
		this.updateText();

		this.overlay = this.contentView.findViewById(R.id.overlay2);

		this.clickListener = new SingleConfirmListener(this, context, intStringCallback);

		this.overlay.setOnClickListener(this.clickListener);
		this.confirmView.setOnClickListener(this.clickListener);
		this.closeButton.setOnClickListener(this.clickListener);
	}

	/**
	 * show the popup
	 */
	public final void show() {
		// The popup covers the window of the screen that made it. The wheel keeps its last
		// position between shows.
		this.popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * can be used internally only
	 */
	final void updateText() {
		StringBuilder sb = new StringBuilder();
		if (null != this.wheel) {
			sb.append(this.prefix);
			// selectedText is refreshed even while the placeholder is shown, so the confirm
			// callback still gets the real item.
			this.selectedText = this.adapter.getItem(this.wheel
					.getCurrentItem());
			// The text is prefix, item, infix and suffix in that order; with all affixes empty, as
			// they start, the result view shows just the item.
			sb.append(this.selectedText).append(this.infix).append(suffix);

			if (this.showPlaceholder) {
				this.resultView.setText(this.placeholder);
			} else {
				this.resultView.setText(sb.toString());
			}
		}
	}
}
