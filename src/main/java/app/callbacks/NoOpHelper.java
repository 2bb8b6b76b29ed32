/*
 * Provides doNothing, a static method with an empty body that has no effect when called.
 */
package app.callbacks;

public abstract class NoOpHelper
{
    public static void doNothing() {}
}
