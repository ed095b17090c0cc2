/*
 * Holds one int constant per named style, so that code can refer to a style by a field instead of
 * a raw number; the final class has nothing but these fields. Each field is a compile-time
 * constant, so classes that read it copy its value when they are compiled, and they keep the old
 * value if it changes here without their being recompiled.
 */
package com.rennonix.weixiaopk;

public final class R$style
{
    /**
     * Fields are listed alphabetically, but their values are not in that order:
     * AccountDetailContext1 through AccountDetailContextMoney run from 2131361823 to 2131361825,
     * while AccountDetailTitle1 and AccountDetailTitle2 sit just below, at 2131361822 and
     * 2131361821.
     */
    public static final int AccountDetailContext1 = 2131361823;
    public static final int AccountDetailContext2 = 2131361824;
    public static final int AccountDetailContextMoney = 2131361825;
    public static final int AccountDetailTitle1 = 2131361822;
    public static final int AccountDetailTitle2 = 2131361821;
    /**
     * AdvertisementDialog holds the highest value in the class, 2131361846.
     */
    public static final int AdvertisementDialog = 2131361846;
    public static final int AffirmAowItem = 2131361807;
    public static final int AffirmAowItemDetailName = 2131361809;
    public static final int AffirmAowItemDetailValue = 2131361810;
    public static final int AffirmAowItemHintBlack = 2131361812;
    public static final int AffirmAowItemHintRed = 2131361811;
    public static final int AffirmAowItemTitle = 2131361808;
    public static final int AffirmAowStuTitle = 2131361813;
    public static final int AffirmAowStuTitleBackGround = 2131361815;
    public static final int AffirmAowStuValue = 2131361814;
    public static final int AowTitleSelect = 2131361827;
    public static final int AowTitleSelected = 2131361828;
    public static final int AowTitleunSelect = 2131361829;
    /**
     * AppBaseTheme holds the lowest value, 2131361792; together with the highest, that spans 55
     * values, which matches the 55 fields, and each value occurs once, so the set forms one
     * unbroken run.
     */
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int ContactText = 2131361826;
    public static final int CustomDialog = 2131361844;
    public static final int CustomProgressDialog = 2131361845;
    public static final int EmptyStyle = 2131361831;
    public static final int GuidanceDialogStyle = 2131361830;
    public static final int MeHorizontal = 2131361838;
    public static final int MyAlertDialog = 2131361820;
    public static final int MyDialogStyle = 2131361819;
    public static final int OldListTextStyle = 2131361837;
    public static final int OrderDetail = 2131361802;
    public static final int OrderDetailName = 2131361804;
    public static final int OrderDetailOneTitle = 2131361803;
    public static final int OrderDetailSpecial = 2131361806;
    public static final int OrderDetailValue = 2131361805;
    public static final int TheHomepageAboveTextNameStyle = 2131361836;
    public static final int TheHomepageAboveTextValueStyle = 2131361835;
    public static final int UserEditTextStyle = 2131361832;
    public static final int UserEditTextTwoStyle = 2131361833;
    public static final int UserEditTextValueStyle = 2131361834;
    public static final int chat_content_date_style = 2131361818;
    public static final int chat_text_date_style = 2131361816;
    public static final int chat_text_name_style = 2131361817;
    public static final int cicle_radio_button = 2131361839;
    public static final int line_view = 2131361840;
    public static final int line_view_chat = 2131361842;
    public static final int line_view_hon = 2131361841;
    public static final int line_view_match = 2131361843;
    public static final int order_contentBright = 2131361797;
    public static final int order_contentGrey = 2131361798;
    public static final int order_everyTitle = 2131361796;
    public static final int order_monry_text = 2131361799;
    public static final int order_monryunit_text = 2131361800;
    public static final int order_tile = 2131361794;
    public static final int order_title_selecte = 2131361795;
    /**
     * The lowercase fields fall in the same run as the others: order_unit, at 2131361801, sits
     * between order_monryunit_text at 2131361800 and OrderDetail at 2131361802.
     */
    public static final int order_unit = 2131361801;
}
