// Stand-in for the pull-to-refresh library's obfuscated refresh listener `d`.
package com.steven.pulltorefresh;

/** Refresh listener; a() is called when the user pulls the list down to refresh. */
public interface d {

	void a();
}
