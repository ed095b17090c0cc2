/*
 * Opens order screens by packing order fields into Intent extras under fixed string keys and
 * starting the target activity from the given context, and turns numeric order states into display
 * labels. The two Order-taking methods read the needed fields and delegate to the String-based
 * openers, so each screen's extra keys are written in one place.
 */
package com.rennonix.util;

import android.content.Context;
import android.content.Intent;

import com.rennonix.activity.OrderMouchDetailActivity;
import com.rennonix.activity.OrderOneDetailActivity;
import com.rennonix.activity.OredrUpdataPriceActivity;
import com.rennonix.model.Order;

public final class OrderNavigator {
    private OrderNavigator() {
    }

    /**
     * The price goes under "mNewPrice" and the order id under "orderid"; the receiving activity
     * must read these exact keys.
     */
    public static void openPriceUpdate(Context mContext, String consumerID, String id,
                                       String price, String stuName, String orderName, String orderType) {
        Intent intent = new Intent(mContext, OredrUpdataPriceActivity.class);
        intent.putExtra("consumerid", consumerID);
        intent.putExtra("orderid", id);
        intent.putExtra("mNewPrice", price);
        intent.putExtra("stuName", stuName);
        intent.putExtra("orderName", orderName);
        intent.putExtra("orderType", orderType);
        mContext.startActivity(intent);
    }

    public static void openOneDetail(Context mContext, String orderID, String subject,
                                     String teacherID, String orderState) {
        Intent intent = new Intent(mContext, OrderOneDetailActivity.class);
        intent.putExtra("orderid", orderID);
        intent.putExtra("subjectName", subject);
        intent.putExtra("courseManageId", teacherID);
        intent.putExtra("courseManageId", teacherID);
        intent.putExtra("orderstate", orderState);
        mContext.startActivity(intent);
    }

    public static void openOrderDetail(final Context mContext, final Order orderItem,
                                       String orderState) {
        openOneDetail(mContext, orderItem.getOrderId(), orderItem.getCourseSubjectName(),
                      orderItem.getCourseManageId(), orderState);
    }

    /**
     * Stores the grade under the key "gread" exactly as spelled, so any reader of this extra must
     * use that key.
     */
    public static void openMouchDetail(Context mContext, String orderID, String grade,
                                       String subject, String courseID, String orderState) {
        Intent intent = new Intent(mContext, OrderMouchDetailActivity.class);
        intent.putExtra("orderid", orderID);
        intent.putExtra("gread", grade);
        intent.putExtra("subject", subject);
        intent.putExtra("courseId", courseID);
        intent.putExtra("orderstate", orderState);
        mContext.startActivity(intent);
    }

    /**
     * Reads the id, grade name, subject name and course id from the order and opens the same
     * screen as openMouchDetail.
     */
    public static void openCourseDetail(final Context mContext, final Order mOrder,
                                        String orderState) {
        Intent intent = new Intent(mContext, OrderMouchDetailActivity.class);
        intent.putExtra("order", mOrder);
        openMouchDetail(mContext, mOrder.getOrderId(), mOrder.getCourseGradeName(),
                        mOrder.getCourseSubjectName(), mOrder.getCourseId(), orderState);
    }

    /**
     * Maps a state code to its Chinese label: 1 is "placed", 2 "in progress", and 6, 97 and 99 all
     * "closed". Any other code, for example 3, falls to default and returns null, so callers must
     * handle null.
     */
    public static String stateLabel(int orderState) {
        String orderState2 = null;
        switch (orderState) {
            case 1:
                orderState2 = "已下单";
                break;
            case 2:
                orderState2 = "交易中";
                break;
            case 6:
                orderState2 = "已关闭";
                break;
            case 97:
                orderState2 = "已关闭";
                break;
            case 99:
                orderState2 = "已关闭";
                break;
            default:
                break;
        }
        return orderState2;
    }
}
