package com.sl.carrecord.ui.wechat.model;

/**
 * 微信支付参数（WeChatPayActivity 只创建它，参数取自 AddPayOrder 的结果）
 */
public class WeChatModel {
}
