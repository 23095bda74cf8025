package com.event;

/**
 * 请求出错，关闭加载框
 */
public class DissmissDialogEvent extends BaseEvent {
}
