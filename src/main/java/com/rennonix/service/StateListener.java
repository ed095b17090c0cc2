/*
 * Single-method callback; the new state arrives as an int.
 */
package com.rennonix.service;

/**
 * 状态发生改变时接收通知。
 */
public abstract interface StateListener
{

	public abstract void onStateChanged(int paramState);
}
