/*
 * Holds the one base URL constant, whose host, port and path SettingsServer reads to decide where
 * it listens.
 */
package com.jaldanix.tunesapp.api;

/**
 * Base URL of the settings server. It points at this machine, where stubs/ serves the settings.
 */
public class apiweblink {

    public static final String jiyo_link = "http://localhost:8089/";
}
