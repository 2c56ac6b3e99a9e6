/*
 * Defines fixed display-name strings for home-menu entries, grouped under three section comments.
 * The class has no methods and nothing but these public static final constants; since each is a
 * compile-time String constant, code that uses one gets its value inlined when compiled.
 */
package com.welridex.alliance.entity;

/**
 * 权限配置
 */
public class PowerConfig {

    //首页菜单
    //卖货小能手
    public static final String NAME_ZHUANPAN = "幸运大转盘";
    public static final String NAME_GUA_GUA_LE = "刮刮乐";
    public static final String NAME_TODAY_HOT_GOODS = "今日爆款";
    public static final String NAME_TODAY_HOT_POST = "今日热帖";
    public static final String NAME_FANPAI = "翻牌有礼";
    public static final String NAME_CRAZY_SLOT_MACHINE = "疯狂老虎机";

    //销售管家
    public static final String NAME_ORDER_MANAGER = "订单管理";
    public static final String NAME_QR_CODE = "二维码";
    public static final String NAME_USER_MANAGER = "用户管理";
    public static final String NAME_INCOME_MANAGER = "收入管理";

    //微商城推广
    public static final String NAME_SMALL_SHOP_PROMOTION = "微商城推广";
    public static final String NAME_FRIEND_CIRCLE = "精选朋友圈";
    public static final String NAME_SMALL_PROGRAM = "小程序推广";
}
