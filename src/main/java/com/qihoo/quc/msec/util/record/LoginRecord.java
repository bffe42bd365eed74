package com.qihoo.quc.msec.util.record;

import java.io.Serializable;

/**
 * One login of the account: time, device (product name), place and IP. Serializable so it can be
 * handed to the detail screen as an extra.
 */
public class LoginRecord implements Serializable {
    /**
     * Fixed so that a record put into an Intent reads back as the same class.
     */
    private static final long serialVersionUID = 1L;

    private String actTime;
    private String productName;
    private String location;
    private String ipAddr;

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /**
     * The getters differ from the fields: getTime is actTime, getName is productName, getSite is
     * location, and getIpSite is ipAddr.
     */
    public String getTime() {
        return actTime;
    }

    public String getName() {
        return productName;
    }

    public String getSite() {
        return location;
    }

    public String getIpSite() {
        return ipAddr;
    }
}
