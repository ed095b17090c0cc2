/*
 * Holds one withdrawal option as three strings: a type code, a total amount and the type's display
 * name.
 */
package com.rennonix.model;

/**
 * 账户提现属性
 * 
 */
public class DrawCash {
    private String moneyType;

    /**
     * The total is text; parse it before adding or comparing amounts.
     */
    private String moneyTotal;

    private String moneyTypeName;

    public DrawCash() {
        super();
    }

    /**
     * All three are String in the order type, total, name, so swapped arguments still compile.
     */
    public DrawCash(String moneyType, String moneyTotal, String moneyTypeName) {
        super();
        this.moneyType = moneyType;
        this.moneyTotal = moneyTotal;
        this.moneyTypeName = moneyTypeName;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setMoneyTypeName(String moneyTypeName) {
        this.moneyTypeName = moneyTypeName;
    }

}
