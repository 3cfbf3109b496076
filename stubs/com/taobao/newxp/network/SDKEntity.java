package com.taobao.newxp.network;

/** Stand-in for the ad SDK's network entities. */
public class SDKEntity {
    /** One ad network's share of the requests, with its keys in netset (JSON). */
    public static class Ration {
        public String netset;
    }
}
