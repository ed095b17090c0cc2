/*
 * Data item that carries its row's SlideView, which SlideListView reads on touch-down.
 */
package com.rennonix.slalelistviewUtil;

public class SlideItem
{
	public SlideView slideView;

	public SlideView getSlideView()
	{
		return slideView;
	}

	public void setSlideView(SlideView slideView)
	{
		this.slideView = slideView;
	}

}
