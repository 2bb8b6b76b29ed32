// Stand-in for the label-printer SDK's NetPrinter, written from the app's callers.
package com.obvovan.ptouch.sdk;

/** A printer on the network: its model name (e.g. "QL-810W"), IP address and node name. */
public class NetPrinter {
    public String modelName;
    public String ipAddress;
    public String nodeName;
}
