package com.telnenor.mobile.plugin.framework.json;

/** Stand-in for the ad SDK's plug-in parser base: turns a plug-in's content into data. */
public abstract class PluginParser {
    protected final String pluginName;

    public PluginParser(String pluginName) {
        this.pluginName = pluginName;
    }

    public abstract Object parse(String contentString);
}
