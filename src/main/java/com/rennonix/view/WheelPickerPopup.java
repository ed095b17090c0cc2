/*
 * Bottom popup holding one wheel of string items and a label showing the current choice. The
 * scroll listener sets the shared scrolling flag, and the change listener skips label updates
 * while it is set, so the label refreshes once when a scroll finishes and on each change outside a
 * scroll. The close icon and cancel area dismiss the popup, and setConfirmListener attaches a
 * handler that reports the selected index. show needs an Activity context.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.WeekSelectListener;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.OnWheelChangedListener;
import com.rennonix.wheel.widget.OnWheelScrollListener;
import com.rennonix.wheel.widget.WheelView;

public final class WheelPickerPopup {
    private View contentView;
    private Context context;
    private ClickHandler clickListener;
    private View cancelView;
    private ImageView closeView;
    private TextView labelView;
    private TextView confirmView;
    PopupWindow popupWindow;
    
    private ArrayWheelAdapter<String> adapter; //滚轮控件适配器
    private boolean cyclic; //是否可循环
    private OnWheelScrollListener scrollListener;//滚轮滚动监听器
    private OnWheelChangedListener changeListener;//滚轮变化监听器
    WheelView wheelView;
    /**
     * Shared with WheelScrollListener and WheelChangeListener; true from scroll start until scroll
     * finish.
     */
    boolean scrolling;
    public int selectedIndex;
    private String prefix; //前缀
    private String selectedText; //当前选中的项目
    private String suffix; //后缀
    private String suffixExtra; //额外后缀
    private String defaultText; //默认显示的文本
    /**
     * While true, the label shows defaultText instead of the built prefix, item and suffix string.
     */
    private Boolean showDefault;//是否显示默认文本
    
    /**
     * This constructor ends with cyclic false, so the wheel stops at its first and last items.
     */
    public WheelPickerPopup(Context context1, String items[])
    {
        scrolling = false;
        prefix = "";
        selectedText = "";
        suffix = "";
        suffixExtra = "";
        defaultText = "";
        showDefault = Boolean.valueOf(false);
        cyclic = true;
        scrollListener = new WheelScrollListener(this);
        changeListener = new WheelChangeListener(this);
        context = context1;
        // Overwrites the earlier true and is set before init, which passes it to setCyclic.
        cyclic = false;
        init(context1, items);
    }

    /**
     * Keeps cyclic true, so the wheel wraps from the last item back to the first.
     */
    public WheelPickerPopup(Context context1, String items[], byte flag)
    {
        scrolling = false;
        prefix = "";
        selectedText = "";
        suffix = "";
        suffixExtra = "";
        defaultText = "";
        showDefault = Boolean.valueOf(false);
        cyclic = true;
        scrollListener = new WheelScrollListener(this);
        changeListener = new WheelChangeListener(this);
        context = context1;
        init(context1, items);
    }

    /**
     * Runs after the listener and text fields are set, since it registers the listeners and calls
     * updateText.
     */
    private void init(Context context1, String[] items)
    {
    	//根据自定的xml文件生成弹出式视图
        LayoutInflater inflater = LayoutInflater.from(context1);
        contentView = inflater.inflate(R.layout.popup_picker, null);
        // Unlike the share popups, this window is created without the focusable flag.
        popupWindow = new PopupWindow(contentView, -1, -1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        //初始化滚轮控件的适配器
        adapter = new ArrayWheelAdapter<String>(items, (byte)0);
        closeView = (ImageView)contentView.findViewById(R.id.picker_close_icon);
        labelView = (TextView)contentView.findViewById(R.id.label);
        confirmView = (TextView)contentView.findViewById(R.id.confirm);
        //获取滚轮控件
        wheelView = (WheelView)contentView.findViewById(R.id.picker_wheel);
        WheelView wheelView1 = wheelView;
        ArrayWheelAdapter adapter1 = adapter;
        //设置滚轮控件的适配器
        if(wheelView1 == null)
        {
        	System.out.println("wheel==null");
        }
        wheelView1.setAdapter(adapter1);
        //增加滚轮的变化监听器
        wheelView1.addChangingListener(changeListener);
        //增加滚轮的滚动监听器
        wheelView1.addScrollingListener(scrollListener);
        wheelView1.setVisibleItems(7);
        wheelView1.setCyclic(cyclic); //设置滚轮控件是否可循环
        wheelView1.setAlignmentLR(false);
        wheelView1.setAlignmentCenter(true);
        wheelView1.setInterpolator(new AnticipateOvershootInterpolator());
        // Sets the label for the initial item before the popup is shown.
        updateText();
        cancelView = contentView.findViewById(R.id.cancel_view);
        // One dismiss listener serves both the cancel area and the close icon; the confirm view
        // gets a listener only through setConfirmListener.
        clickListener = new PickerDismissListener(this, context1);
        cancelView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    public final void show()
    {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Passing null removes any confirm listener; otherwise each call replaces it with a new
     * PickerConfirmListener.
     */
    public final void setConfirmListener(WeekSelectListener listener)
    {
        if(listener == null)
        {
            confirmView.setOnClickListener(null);
            return;
        } else
        {
            confirmView.setOnClickListener(new PickerConfirmListener(this, context, listener));
            return;
        }
    }

    /**
     * Builds prefix + selected item + suffix + suffixExtra, using 空 when the item is null or
     * empty; e.g. with all affixes empty and item Mon, the label reads Mon. Does nothing while
     * wheelView is null.
     */
    final void updateText()
    {
        StringBuilder stringbuilder = new StringBuilder();
        if(wheelView != null)
        {
            stringbuilder.append(prefix);
            selectedText = adapter.getItem(wheelView.getCurrentItem());
            if(selectedText == null || selectedText.length() == 0)
                stringbuilder.append("空");
            else
                stringbuilder.append(selectedText);
            stringbuilder.append(suffix).append(suffixExtra);
            // The selected item is still read into selectedText even when the default text is
            // shown.
            if(showDefault.booleanValue())
            {             
                labelView.setText(defaultText);
            } else
            {
                labelView.setText(stringbuilder.toString());
            }
        }
    }

}
