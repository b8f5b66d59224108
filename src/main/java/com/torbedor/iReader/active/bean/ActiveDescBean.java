/*
 * Reads a description and a picture URL from JSON; missing "desc" or "pic" keys give empty
 * strings. ActiveTaskBean parses each gift entry with it.
 */
package com.torbedor.iReader.active.bean;

import org.json.JSONObject;

public class ActiveDescBean {
        public String desc;
        public String picUrl;

        public static ActiveDescBean fromJson(JSONObject data) {
            ActiveDescBean activeDesc = new ActiveDescBean();
            activeDesc.desc = data.optString("desc");
            activeDesc.picUrl = data.optString("pic");
            return activeDesc;
        }
    }
