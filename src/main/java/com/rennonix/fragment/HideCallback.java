/*
 * When the user hides the fragment's tip layout, this hides it and saves pop state "2";
 * ShowCallback undoes both.
 */
package com.rennonix.fragment;

import android.view.View;

import com.rennonix.view.ActionCallback;

final class HideCallback implements ActionCallback {
	
	final CicleXiaoYouQuanFragment fragment;
	
	HideCallback(CicleXiaoYouQuanFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onAction() {
		fragment.tipLayout.setVisibility(View.GONE);
		CicleXiaoYouQuanFragment.savePopState(fragment, "2");
	}

}
