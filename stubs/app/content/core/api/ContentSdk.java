package app.content.core.api;

/**
 * Stand-in for the outside content SDK: it only records that it was started.
 */
public class ContentSdk {

    public boolean initialized;

    public void initialize() {
        initialized = true;
    }
}
