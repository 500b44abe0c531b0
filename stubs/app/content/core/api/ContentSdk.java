/*
 * Stand-in for the outside content SDK: it only records that it was started.
 */
package app.content.core.api;

public class ContentSdk {

    public boolean initialized;

    public void initialize() {
        initialized = true;
    }
}
