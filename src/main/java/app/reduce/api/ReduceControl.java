/*
 * Gate that holds startup steps until every pending type is removed; observers receive a
 * ReduceCallback.
 */
package app.reduce.api;

import app.base.core.api.FactoryObject;
import app.base.core.api.Observable;

public interface ReduceControl extends FactoryObject, Observable<ReduceCallback> {

    void removeReduceType(String t);

    void checkAndReduce();

    boolean isFinished();

    void onPrivacyAgreed();
}
