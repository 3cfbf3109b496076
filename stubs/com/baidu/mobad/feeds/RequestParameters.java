package com.baidu.mobad.feeds;

/** Stand-in for the Baidu SDK's request options. */
public class RequestParameters {
}
