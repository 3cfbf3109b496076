package com.sixth.adwoad;

/** Stand-in for the Adwo SDK's error code. */
public class j {
    private final String message;

    public j(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
