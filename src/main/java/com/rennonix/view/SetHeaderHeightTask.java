/*
 * Runnable posted by HeaderHeightAnimThread that applies one precomputed height to the animator's
 * StickyLayout header on the thread that runs it.
 */
package com.rennonix.view;

final class SetHeaderHeightTask implements Runnable {
    final HeaderHeightAnimThread animator;
    private final int height;
    
    SetHeaderHeightTask(HeaderHeightAnimThread animator1, int height1)
    {
        animator = animator1;
        height = height1;
    }

    @Override
    public final void run()
    {
        animator.layout.setHeaderHeight(height); //更新Header大小值
    }
}
