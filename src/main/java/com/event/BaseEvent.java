package com.event;

/**
 * 应用事件的基类
 */
public class BaseEvent {
}
