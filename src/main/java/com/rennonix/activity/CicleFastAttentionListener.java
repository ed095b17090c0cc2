/*
 * Implements PickerMarker without defining any methods and only keeps the fast-attention activity
 * it was built for.
 */
package com.rennonix.activity;

import com.rennonix.view.PickerMarker;

final class CicleFastAttentionListener implements PickerMarker {
	final CicleFastAttentionToMeActivity activity;
 
	CicleFastAttentionListener(CicleFastAttentionToMeActivity cicleFastAttentionToMeActivity) {
		this.activity = cicleFastAttentionToMeActivity;
	}
}
