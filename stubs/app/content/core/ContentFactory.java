/*
 * Stand-in for the outside content SDK's entry point: one shared ContentSdk.
 */
package app.content.core;

import app.content.core.api.ContentSdk;

public class ContentFactory {

    public static final ContentFactory instance = new ContentFactory();

    public final ContentSdk contentSdk = new ContentSdk();

    public static ContentFactory getInstance() {
        return instance;
    }

    public <T> T create(Class<T> type) {
        return type.cast(contentSdk);
    }
}
