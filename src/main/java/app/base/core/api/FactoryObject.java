package app.base.core.api;

/**
 * Marks the types that the factories create.
 */
public interface FactoryObject {
}
