/*
 * Runs one animation step per message for a PullToRefreshLayout, moving its pull-down or pull-up
 * offset back toward zero. The step speed grows with the pull, the offset is pinned at refreshDist
 * or loadMoreDist in states 2 and 4, and the layout's timer is cancelled once motion ends.
 */
package com.rennonix.view;

import android.os.Handler;
import android.os.Message;

final class PullRefreshHandler extends Handler
{
    final PullToRefreshLayout layout;

    PullRefreshHandler(PullToRefreshLayout layout)
    {
      this.layout = layout;
    }

    public final void handleMessage(Message message)
    {
      // Speed grows with the share of the height pulled: with height 1000 and total pull 500 the
      // angle is π/4, tan is 1, so speed is 13; at zero pull it is 8, and it rises steeply as the
      // pull nears the full height.
      this.layout.moveSpeed = (float)(8.0D + 5.0D * Math.tan(Math.PI / 2 / this.layout.getMeasuredHeight() * (this.layout.pullDownY + Math.abs(this.layout.pullUpY))));
      
      // Only while the finger is up: in state 2 a header that drops to refreshDist is held there,
      // in state 4 a footer likewise at loadMoreDist, and the timer stops.
      if (!this.layout.touching)
      {
        if ((this.layout.state == 2) && (this.layout.pullDownY <= this.layout.refreshDist))
        {
          this.layout.pullDownY = this.layout.refreshDist;
          this.layout.timer.cancel();
        }
        else if ((this.layout.state == 4) && (-this.layout.pullUpY <= this.layout.loadMoreDist))
        {
          this.layout.pullUpY = (-this.layout.loadMoreDist);
          this.layout.timer.cancel();
        }
        
      }
      // Pull-down is handled first, so only one offset moves per tick.
      if (this.layout.pullDownY > 0.0F)
        this.layout.pullDownY -= this.layout.moveSpeed;
      else if (this.layout.pullUpY < 0.0F)
        this.layout.pullUpY += this.layout.moveSpeed;
      
      // Overshooting past zero snaps back to 0; outside states 2 and 4 access$4000 is called with
      // 0, then the timer stops.
      if (this.layout.pullDownY < 0.0F)
      {
        this.layout.pullDownY = 0.0F;
        this.layout.refreshingView.clearAnimation();
        if ((this.layout.state != 2) && (this.layout.state != 4))
          PullToRefreshLayout.access$4000(this.layout, 0);
        this.layout.timer.cancel();
        this.layout.requestLayout();
      }
      
      if (this.layout.pullUpY > 0.0F)
      {
        this.layout.pullUpY = 0.0F;
        this.layout.loadingView.clearAnimation();
        if ((this.layout.state != 2) && (this.layout.state != 4))
          PullToRefreshLayout.access$4000(this.layout, 0);
        this.layout.timer.cancel();
        this.layout.requestLayout();
      }
      this.layout.requestLayout();
      
      // Also stops the timer when both offsets were already at rest.
      if (this.layout.pullDownY + Math.abs(this.layout.pullUpY) == 0.0F)
        this.layout.timer.cancel();
    }
}
