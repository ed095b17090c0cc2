/*
 * Lets a view report whether it can currently be pulled up or pulled down.
 */
package com.rennonix.view;

public interface PullCondition {
    public abstract boolean canPullUp();      
    public abstract boolean canPullDown();    
}
