package com.event;

/**
 * 需要修改密码
 */
public class UpdatePasswdEvent extends BaseEvent {
}
