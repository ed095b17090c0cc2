package com.rennonix.model;

/**
 * 逻辑层回调接口
 * 
 */
public interface ConfirmListener {

    /**
     * The argument is a boxed Boolean, so an implementation that unboxes it throws if null is
     * passed.
     */
    public void isConfirm(Boolean isConfirm);
}
