// Stand-in for the pull-to-refresh library's RefreshListener.
package com.steven.pulltorefresh;

/** Called when the user pulls the list down to refresh. */
public interface RefreshListener {

	void onRefresh();
}
