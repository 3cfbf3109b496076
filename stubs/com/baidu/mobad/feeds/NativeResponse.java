package com.baidu.mobad.feeds;

/** Stand-in for one Baidu feed ad. */
public class NativeResponse {
    private final String title;

    public NativeResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
