// Stand-in for the Zebra Link-OS SDK's DiscoveredPrinter, written from the app's callers.
package com.zebra.sdk.printer.discovery;

import java.util.HashMap;
import java.util.Map;

/** A printer found by discovery: its address and what discovery learned about it. */
public class DiscoveredPrinter {
    public final String address;
    private final Map<String, String> discoveryDataMap = new HashMap<>();

    public DiscoveredPrinter(String address) {
        this.address = address;
    }

    /** Discovery settings by name (for instance "ADDRESS"). */
    public Map<String, String> getDiscoveryDataMap() {
        return discoveryDataMap;
    }

    @Override
    public String toString() {
        return address;
    }
}
