package com.valvidex.bianyitonglite.base;

import com.valvidex.bianyitonglite.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields that every request to the door server starts from.
 */
public class BaseRequestBean {

    public Map<String, Object> getBaseRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", SharedUtil.getString("accessToken"));
        return map;
    }
}
