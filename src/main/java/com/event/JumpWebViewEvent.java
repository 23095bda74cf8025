/*
 * Event holding the full server reply; BaseRequestManager posts it when the reply's data has a
 * non-empty jumpUrl.
 */
package com.event;

import org.json.JSONObject;

/**
 * 接口返回要求打开网页：jsonObject 为整个返回，网页地址在 data.jumpUrl
 */
public class JumpWebViewEvent extends BaseEvent {

    public JSONObject jsonObject;

    public JumpWebViewEvent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
