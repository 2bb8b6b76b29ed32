// Stand-in for the label-printer SDK's Unit, written from the files in src/main/java/com/obvovan.
package com.obvovan.ptouch.sdk;

/** The unit of custom paper dimensions. */
public enum Unit {
    Inch, Mm
}
