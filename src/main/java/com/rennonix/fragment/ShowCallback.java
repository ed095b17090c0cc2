/*
 * When the tip is cancelled, this shows the fragment's tip layout and saves pop state "1";
 * HideCallback is its counterpart.
 */
package com.rennonix.fragment;

import android.view.View;

import com.rennonix.view.CancelCallback;

final class ShowCallback implements CancelCallback {
	
	final CicleXiaoYouQuanFragment fragment;
	
	ShowCallback(CicleXiaoYouQuanFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onCancel() {
		fragment.tipLayout.setVisibility(View.VISIBLE);
		CicleXiaoYouQuanFragment.savePopState(fragment, "1");
	}

}
