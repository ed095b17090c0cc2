// Stand-in for the pull-to-refresh library's OnRefreshListener.
package com.steven.pulltorefresh;

/** Called when the user pulls the list down to refresh. */
public interface OnRefreshListener {

	void onRefresh();
}
