/*
 * Handler that calls MultiDirectionSliding.access$4000 on its held instance for every message,
 * since default and case 1000 share one body.
 */
package com.rennonix.view;

import android.os.Handler;
import android.os.Message;

final class MultiDirectionSlidingHandler extends Handler
{
    final MultiDirectionSliding sliding;

    private MultiDirectionSlidingHandler(MultiDirectionSliding sliding)
    {
      this.sliding = sliding;
    }

    /**
     * The byte argument is unused; it only delegates to the private constructor.
     */
    MultiDirectionSlidingHandler(MultiDirectionSliding sliding, byte ignored)
    {
      this(sliding);
    }

    public final void handleMessage(Message message)
    {
      switch (message.what)
      {
      default:
      case 1000:

        MultiDirectionSliding.access$4000(this.sliding);
      }
    }
}
