/*
 * Callback pair for a refresh request and a load-more request.
 */
package com.rennonix.view;

//监听器 
public interface RefreshListener {
    public abstract void onRefresh();
          public abstract void onLoadMore();
}
