/*
 * Lets a view report whether it can still scroll up.
 */
package com.rennonix.view;

public interface ScrollChecker {
    public abstract boolean canScrollUp();
}
