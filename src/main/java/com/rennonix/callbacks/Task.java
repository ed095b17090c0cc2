/*
 * Single-method unit of work, run through execute with no arguments or result.
 */
package com.rennonix.callbacks;

public interface Task {
	void execute();
}
