/*
 * Opens the share popup for a normal-layout row and shows it at the bottom of the root view. The
 * popup is built from a shortened text, the post url and the post icon.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.R;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.ShareData;
import com.rennonix.view.DynamicSharePopupWindow;

final class SharePopupListener implements View.OnClickListener {
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	SharePopupListener(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View v) {
		String content = null;
		// Text over 100 characters is cut to its first 90. A 150-character post gives 90, while
		// exactly 100 are shared whole.
		if (dynamic.getDynamicContent().length() > 100)
			content = dynamic.getDynamicContent().substring(0, 90);
		else
			content = dynamic.getDynamicContent();

		final ShareData shareData = new ShareData(content,
				dynamic.getDynamicUrl(), "示例学堂", dynamic.getDynamicUrl(),
				dynamic.getDynamicUrl(), dynamic.getDynamicUrlIcon(), content);
		@SuppressWarnings("deprecation")
		DynamicSharePopupWindow share = new DynamicSharePopupWindow(
				adapter.context, shareData, new Handler(),
				dynamic.getDynamicId());

		// The popup's content view is replaced with a fresh inflation before the popup is shown.
		share.contentView = LayoutInflater.from(share.context).inflate(
				R.layout.dynamic_share_to_popup_2, null, false);

		share.popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
	}
}
