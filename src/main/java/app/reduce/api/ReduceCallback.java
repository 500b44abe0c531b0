/*
 * Callback fired once a ReduceControl has no pending types left.
 */
package app.reduce.api;

public interface ReduceCallback {
    void onResult();
}
