/*
 * Builds a two-wheel popup picker from the two_wheel_picker layout and mirrors the current pair
 * into a result text view as prefix, first item, separator, second item and suffix. Both
 * constructors run init, which wires the wheels to one scroll listener and one change listener and
 * makes the overlay and close button dismiss the popup. The OK button gets no handler until
 * setConfirmListener or setDataListener installs one. A view holds a single click listener, so
 * whichever of the two is called last wins. Each updateText also reports both indices to the
 * optional per-wheel callbacks.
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
import com.rennonix.data.IntPairCallback;
import com.rennonix.data.IntValueCallback;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SlotChangeListener;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.OnWheelChangedListener;
import com.rennonix.wheel.widget.OnWheelScrollListener;
import com.rennonix.wheel.widget.WheelView;

/**
 * Slot picker with two wheels
 * 
 */
public final class TwoWheelPicker {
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
    public WheelView firstWheel;
    /**
     * 第二wheel view
     */
    WheelView secondWheel;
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
    private String separator = "";
    /**
     * 显示文字后缀
     */
    private String suffix = "";
    /**
     * 显示文本
     */
    private String firstText;
    /**
     * 显示文本
     */
    private String secondText;
    /**
     * 显示文本域
     */
    private TextView resultView;
    /**
     * 第一wheel
     */
    private ArrayWheelAdapter<String> firstAdapter;
    /**
     * 第二wheel
     */
    private ArrayWheelAdapter<String> secondAdapter;
    /**
     * 点击监听
     */
    private ClickHandler clickListener;
    /**
     * 滚动监听
     */
    private OnWheelScrollListener scrollListener = new TwoWheelScrollListener(
            this);
    /**
     * 滚动状态监听
     */
    private OnWheelChangedListener changeListener = new TwoWheelChangeListener(
            this);
    /**
     * 第一wheel选中回调
     */
    public IntValueCallback firstListener;
    /**
     * 第二wheel选中回调
     */
    public IntValueCallback secondListener;

    /**
     * dataCallback
     */
    private IntPairCallback dataCallback;

    private String placeholder;
    private Boolean showPlaceholder = false;

    /**
     * Passed unchanged to the SlotChangeListener on confirm; it is read at click time, so it may
     * change between shows.
     */
    public int kind;

    public TwoWheelPicker(Context context, String[] f) {
        init(context, f, f);

    }

    /**
     * s feeds the first wheel and f the second, because init takes its arrays in that order.
     */
    public TwoWheelPicker(Context context, String[] s, String[] f) {
        init(context, s, f);

    }

    /**
     * Each wheel gets its adapter, both shared listeners, 7 visible rows and cyclic mode. i only
     * picks the setAlignmentLR argument: false for 1, true for 2, and no change for any other
     * value.
     */
    @SuppressLint("NewApi")
    private void setupWheel(int i, WheelView wheel,
                            ArrayWheelAdapter<String> adapter) {
        wheel.setAdapter(adapter);
        wheel.addChangingListener(changeListener);
        wheel.addScrollingListener(scrollListener);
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
    private void init(Context context, String[] f, String[] s) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.two_wheel_picker, null);
        popup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        overlay = contentView.findViewById(R.id.overlay);
        closeButton = (ImageView) contentView.findViewById(R.id.close_button);
        confirmView = (TextView) contentView.findViewById(R.id.ok_button);
        popup.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setContentView(contentView);
        firstWheel = (WheelView) contentView.findViewById(R.id.first);
        secondWheel = (WheelView) contentView.findViewById(R.id.second);
        resultView = (TextView) contentView.findViewById(R.id.result);
        firstAdapter = new ArrayWheelAdapter<String>(f, (byte) 0);
        secondAdapter = new ArrayWheelAdapter<String>(s, (byte) 0);
        setupWheel(1, firstWheel, firstAdapter);
        setupWheel(2, secondWheel, secondAdapter);
        // Only the overlay and the close button dismiss here; the OK button is left for
        // setConfirmListener or setDataListener.
        clickListener = new TwoWheelDismissListener(this, context);
        overlay.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        // Runs after both adapters are set, because updateText reads both of them.
        updateText();
    }

    final void updateText() {
        if (null == this.firstWheel || null == secondWheel)
            return;
        int firstIndex = this.firstWheel.getCurrentItem();
        int secondIndex = secondWheel.getCurrentItem();
        // The callbacks receive the raw indices before the text is built, and they fire even when
        // the placeholder is shown.
        if (null != firstListener) {
            firstListener.onValue(firstIndex);
        }
        if (null != secondListener) {
            secondListener.onValue(secondIndex);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        this.firstText = firstAdapter.getItem(firstIndex);
        this.secondText = secondAdapter.getItem(secondIndex);
        // A null item text is skipped, but the separator is always added. With empty prefix and
        // suffix, separator "-", first text "3" and a null second text, the result is "3-".
        if (null != firstText) {
            sb.append(firstText);
        }
        sb.append(separator);
        if (null != secondText) {
            sb.append(secondText);
        }
        sb.append(suffix);

        if (showPlaceholder) {
            resultView.setText(placeholder);
        } else {
            resultView.setText(sb.toString());
        }
    }

    /**
     * select the given items and show the popup
     */
    public final void showAt(int f, int s) {
        // Positions are set before showing, so the popup opens on the given indices; the context
        // must be an Activity for the decor-view cast.
        this.firstWheel.setCurrentItem(f);
        this.secondWheel.setCurrentItem(s);
        this.popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A null listener clears the OK handler, which also removes one set by setDataListener;
     * otherwise a new KindConfirmListener replaces any existing handler.
     */
    public final void setConfirmListener(SlotChangeListener listener) {
        if (null == listener) {
            this.confirmView.setOnClickListener(null);
        } else {
            this.confirmView.setOnClickListener(new KindConfirmListener(this,
                    listener));
        }
    }

    /**
     * Follows the same rule as setConfirmListener: null clears the OK handler, and a non-null
     * callback installs a TwoWheelConfirmListener over any previous handler. The callback is also
     * kept in dataCallback.
     */
    public final void setDataListener(IntPairCallback callback) {
        if (null == callback) {
            this.confirmView.setOnClickListener(null);
        } else {
            dataCallback = callback;
            this.confirmView.setOnClickListener(new TwoWheelConfirmListener(
                    this, callback));
        }
    }

    /**
     * Rebuilds the text at once; StringBuilder appends a null argument as "null". Example: ("[",
     * ",", "]") with texts "1" and "2" shows "[1,2]".
     */
    public final void setAffixes(String prefix, String separator, String suffix) {
        this.prefix = prefix;
        this.separator = separator;
        this.suffix = suffix;
        updateText();
    }

    /**
     * Swaps the second wheel's adapter without calling updateText, so secondText and the result
     * view change only on the next update, such as at the end of a scroll.
     */
    public final void setSecondItems(String[] items) {
        secondAdapter = new ArrayWheelAdapter<String>(items, (byte) 0);
        secondWheel.setAdapter(secondAdapter);
    }

    public final void showPopup() {
        // The wheels keep their last positions between shows.
        this.popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
