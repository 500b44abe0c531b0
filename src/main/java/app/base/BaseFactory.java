package app.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a new object on each call: the class mapped to the requested type, or the type itself.
 */
public class BaseFactory {

    public static final BaseFactory instance = new BaseFactory();

    public static BaseFactory getInstance() {
        return instance;
    }

    public final Map<Class<?>, Class<?>> classes = new HashMap<>();

    public <T> T create(Class<T> type) {
        Class<?> cls = classes.containsKey(type) ? classes.get(type) : type;
        try {
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
