/*
 * Looks up the slide_holder container in a row view once, so later code can reuse it without
 * another findViewById.
 */
package com.rennonix.slalelistviewUtil;

import android.view.View;
import android.view.ViewGroup;

import com.rennonix.R;

public class SlideViewHolder
{
	public ViewGroup contentContainer;

	public SlideViewHolder(View itemView)
	{
		contentContainer = (ViewGroup) itemView.findViewById(R.id.slide_holder);
	}

}
