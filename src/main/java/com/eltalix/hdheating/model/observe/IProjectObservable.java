/*
 * Registers project observers and broadcasts an integer change code to each registered one.
 */
package com.eltalix.hdheating.model.observe;

public interface IProjectObservable {


    void addNotify(IProjectObserver mObserver);

    void notificationAll(int code);
    void removeNotify(IProjectObserver mObserver);
}
