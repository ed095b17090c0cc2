/*
 * Implements IntCallback with an empty onResult, so any value passed to it is ignored.
 */
package com.rennonix.adapter;

import com.rennonix.callbacks.IntCallback;

final class CollectEmptyCallback implements IntCallback {
	final CollectAdapter adapter;
	
	CollectEmptyCallback(CollectAdapter adapter){
		super();
		this.adapter=adapter;
	}
	
	@Override
	public void onResult(int value) {
	}

}
