/*
 * Groups attribute identifiers into one int array for each of three names, and gives each
 * attribute a constant that is its index in its array. A lookup takes the array, then the index.
 * The static block fills the arrays once, when the class is first initialised.
 */
package com.rennonix.weixiaopk;

public final class R$styleable
{
    public static final int[] MultiDirectionSliding;
    /**
     * Each index must match the slot the static block fills: MultiDirectionSliding_bottomOffset is
     * 3, and slot 3 holds 2130771975.
     */
    public static final int MultiDirectionSliding_allowSingleTap = 5;
    public static final int MultiDirectionSliding_animateOnClick = 6;
    public static final int MultiDirectionSliding_bottomOffset = 3;
    public static final int MultiDirectionSliding_content = 2;
    public static final int MultiDirectionSliding_direction = 0;
    public static final int MultiDirectionSliding_handle = 1;
    public static final int MultiDirectionSliding_topOffset = 4;
    public static final int[] PullToRefresh;
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_mode = 3;
    public static final int[] RoundImageView;
    public static final int RoundImageView_borderRadius = 0;
    public static final int RoundImageView_type = 1;
    
    static
    {
        int[] multiDirectionSlidingAttrs = new int[7];
        multiDirectionSlidingAttrs[0] = 2130771972;
        multiDirectionSlidingAttrs[1] = 2130771973;
        multiDirectionSlidingAttrs[2] = 2130771974;
        multiDirectionSlidingAttrs[3] = 2130771975;
        multiDirectionSlidingAttrs[4] = 2130771976;
        multiDirectionSlidingAttrs[5] = 2130771977;
        multiDirectionSlidingAttrs[6] = 2130771978;
        MultiDirectionSliding = multiDirectionSlidingAttrs;
        int[] pullToRefreshAttrs = new int[4];
        pullToRefreshAttrs[0] = 2130771968;
        pullToRefreshAttrs[1] = 2130771969;
        pullToRefreshAttrs[2] = 2130771970;
        pullToRefreshAttrs[3] = 2130771971;
        PullToRefresh = pullToRefreshAttrs;
        // RoundImageView takes the two identifiers that follow the MultiDirectionSliding ones, so
        // the three arrays together cover 2130771968 to 2130771980 with no gaps.
        int[] roundImageViewAttrs = new int[2];
        roundImageViewAttrs[0] = 2130771979;
        roundImageViewAttrs[1] = 2130771980;
        RoundImageView = roundImageViewAttrs;
    }
}
