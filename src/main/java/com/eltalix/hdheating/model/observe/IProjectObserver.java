/*
 * Callback that receives the integer change code broadcast by a project observable.
 */
package com.eltalix.hdheating.model.observe;

public interface IProjectObserver {


    void notifyProjectChange(int code);
}
