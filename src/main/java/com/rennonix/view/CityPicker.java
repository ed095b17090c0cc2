/*
 * Builds a two-wheel popup picker from the two_wheel_picker layout and keeps a text view showing
 * the current pair as prefix, first name, separator, second name and suffix. Every constructor
 * funnels into init, which wires both wheels to one shared scroll listener and one shared change
 * listener and routes overlay, close and OK clicks through a single CityConfirmListener. In level
 * 2 mode the second wheel follows the first. Each time the first wheel's index changes, updateText
 * queries CityDao for that province and rebuilds the second adapter from the returned City names,
 * and getSelectedCity reads from that same list.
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
import com.rennonix.data.VoidCallback;
import com.rennonix.db.CityDao;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.City;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.OnWheelChangedListener;
import com.rennonix.wheel.widget.OnWheelScrollListener;
import com.rennonix.wheel.widget.WheelView;

import java.util.List;

/**
 * Slot picker with two wheels
 * 
 */
public final class CityPicker {
	/**
	 * Popup view for the picker
	 */
	PopupWindow popup;
	/**
	 * 内容容器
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
	/**
	 * 确定按钮
	 */
	private TextView confirmView;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 第一wheel view
	 */
	public WheelView provinceWheel;
	/**
	 * 第二wheel view
	 */
	private WheelView cityWheel;
	/**
	 * Wheel scrolled flag
	 */
	boolean scrolling = false;
	/**
	 * 显示文字前缀
	 */
	private String prefix = "";
	/**
	 * 显示文字第一内容，第二内容分隔符
	 */
	public String separator = "";
	/**
	 * 显示文字后缀
	 */
	public String suffix = "";
	/**
	 * 第一wheel
	 */
	private ArrayWheelAdapter<String> provinceAdapter;
	/**
	 * 第二wheel
	 */
	private ArrayWheelAdapter<String> cityAdapter;
	/**
	 * 点击监听
	 */
	private  ClickHandler clickListener;
	/**
	 * 显示文本
	 */
	public String provinceName;
	/**
	 * 显示文本
	 */
	public String cityName;
	/**
	 * 显示文本域
	 */
	private TextView resultView;
	/**
	 * 滚动监听
	 */
	private OnWheelScrollListener scrollListener = new CityScrollListener(this);
	/**
	 * 滚动状态监听
	 */
	private  OnWheelChangedListener changeListener = new CityChangeListener(
			this);
	/**
	 * 占位符
	 */
	private String placeholder;
	/**
	 * lastIndex
	 */
	private int lastIndex;
	/**
	 * 是否显示占位符
	 */
	private Boolean showPlaceholder = false;
	/**
	 * 当前选择的城市列表
	 */
	private List<City> cities;
	/**
	 * 联动级别，2为区域联动
	 */
	private int level = 1;
	/**
	 * Shows the same items on both wheels; level stays 1, so the city list is never queried.
	 */
	public CityPicker(Context context, String[] f, VoidCallback c) {

		lastIndex = 99;
		init(context, f, f, c);
	}

	/**
	 * s feeds the first wheel and f the second, with level 1.
	 */
	public CityPicker(Context context, String[] s, String[] f, VoidCallback c) {

		lastIndex = 99;

		init(context, s, f, c);
	}

	/**
	 * 只是第一项的作用作区域联动
	 * 
	 * @param context
	 */
	public CityPicker(Context context, String[] s, VoidCallback c, byte area) {

		// level has to be set before init, because init ends with updateText and only level 2
		// triggers the city query. The second wheel starts on an empty array that this first query
		// replaces. Example: with the first wheel at index 0 and lastIndex at 99, updateText calls
		// queryCitiesByProvince(context, 1).
		level = 2;
		this.context = context;
		lastIndex = 99;
		init(context, s, new String[0], c);
	}

	/**
	 * Attaches the adapter and both shared listeners, shows 7 rows and makes the wheel cyclic. i
	 * only picks the setAlignmentLR argument: 1 passes false, 2 passes true, and any other value
	 * leaves alignment unchanged.
	 */
	@SuppressLint("NewApi")
	private void setupWheel(int i, WheelView wheel,
			ArrayWheelAdapter<String> adapter) {
		wheel.setAdapter(adapter);
		wheel.addChangingListener(this.changeListener);
		wheel.addScrollingListener(this.scrollListener);
		wheel.setVisibleItems(7);
		wheel.setCyclic(true);
		switch (i) {
		case 1:
			wheel.setAlignmentLR(false);
			break;
		case 2:
			wheel.setAlignmentLR(true);
			break;
		default:
			break;
		}
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	/**
	 * 初始化
	 */
	private void init(Context context, String[] s, String[] f, VoidCallback c) {

		this.context = context;
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.two_wheel_picker, null);
		// The true argument makes the popup focusable, and MATCH_PARENT sizes it to fill the
		// window it is shown over.
		this.popup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		this.overlay = this.contentView.findViewById(R.id.overlay);
		this.closeButton = (ImageView) this.contentView
				.findViewById(R.id.close_button);
		this.confirmView = (TextView) this.contentView
				.findViewById(R.id.ok_button);
		this.popup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		this.popup.setOutsideTouchable(true);
		this.popup.setContentView(contentView);

		this.provinceWheel = (WheelView) contentView.findViewById(R.id.first);
		this.cityWheel = (WheelView) contentView.findViewById(R.id.second);
		this.resultView = (TextView) contentView.findViewById(R.id.result);
		this.provinceAdapter = new ArrayWheelAdapter<String>(s, (byte) 0);
		this.cityAdapter = new ArrayWheelAdapter<String>(f, (byte) 0);
		setupWheel(1, this.provinceWheel, this.provinceAdapter);
		setupWheel(2, this.cityWheel, this.cityAdapter);
		// One listener serves all three clickable views and tells OK apart by view id, so the OK
		// button must keep the id R.id.ok_button.
		this.clickListener = new CityConfirmListener(this, context, c);
		this.overlay.setOnClickListener(this.clickListener);

		this.closeButton.setOnClickListener(this.clickListener);
		this.confirmView.setOnClickListener(this.clickListener);
		updateText();

	}

	/**
	 * show the popup
	 */
	public final void show() {
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.myweixiao_share_popupwindow, null);
		// The context must be an Activity, because the popup is anchored to its decor view; any
		// other Context fails this cast with a ClassCastException.
		this.popup.showAtLocation(((Activity) this.context).getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * can be used internally only
	 */
	final void updateText() {
		StringBuilder sb = new StringBuilder();
		if (null != this.provinceWheel && null != this.cityWheel) {

			sb.append(this.prefix);
			// 当前结果
			int index = this.provinceWheel.getCurrentItem();
			// 查询后的结果
			if (2 == this.level && lastIndex != index) {
				// Requeries only when the first wheel has moved to a new index, so repeated
				// updates on the same province keep the current list and adapter. The id passed is
				// the zero-based index plus one; for example, index 4 queries province 5.
				this.lastIndex = index;
				this.cities = CityDao.queryCitiesByProvince(context, index + 1);
				String[] items = new String[this.cities.size()];
				for (int i = 0; i < items.length; i++) {
					items[i] = this.cities.get(i).getName();
				}
				// The new adapter lists the names in the same order as cities, which keeps row i
				// of the second wheel matched to cities.get(i) for getSelectedCity.
				this.cityAdapter = new ArrayWheelAdapter<String>(items, (byte) 0);
				this.cityWheel.setAdapter(this.cityAdapter);
			}

			this.provinceName = this.provinceAdapter.getItem(this.provinceWheel
					.getCurrentItem());
			this.cityName = this.cityAdapter.getItem(this.cityWheel
					.getCurrentItem());
			sb.append(this.provinceName);
			sb.append(this.separator);
			// When cityName is null the text ends with the separator and suffix. For example,
			// empty prefix and suffix, separator " " and first name "A" give "A ".
			if (null != this.cityName) {
				sb.append(this.cityName);
			}
			sb.append(this.suffix);

			if (this.showPlaceholder) {
				this.resultView.setText(this.placeholder);
			} else {
				this.resultView.setText(sb.toString());
			}
		}
	}

	/**
	 * select the given items and show the popup
	 */
	public final void showAt(int f, int s) {

		this.provinceWheel.setCurrentItem(f);
		this.cityWheel.setCurrentItem(s);
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.myweixiao_share_popupwindow, null);
		this.popup.showAtLocation(((Activity) this.context).getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** 关闭弹出的选择框 */
	public final void dismiss() {
		this.popup.dismiss();
	}

	/**
	 * cities is assigned only by the level 2 query in updateText, so this lookup relies on level 2
	 * mode and on the second wheel's row lying inside that list.
	 */
	public final City getSelectedCity() {

		return this.cities.get(this.cityWheel.getCurrentItem());
	}
}
