/*
 * A lazily created single instance keeps observers in a static list and skips duplicates. Each
 * notificationAll code goes to every listed observer in registration order.
 */
package com.eltalix.hdheating.model.observe;

import java.util.ArrayList;
import java.util.List;

import lib.android.base.util.LogUtils;

public class ProjectChangeObservable implements IProjectObservable{

    public static ProjectChangeObservable destinationObservable;

    /**
     * This list is static, so every instance shares the same registrations.
     */
    public static List<IProjectObserver> mList = new ArrayList<>();

    public static ProjectChangeObservable getInstance(){
        if(destinationObservable == null){
            destinationObservable = new ProjectChangeObservable();
        }

        return destinationObservable;
    }
    @Override
    public void addNotify(IProjectObserver mObserver) {
        // The contains check stops an observer from being registered twice and so notified twice
        // per broadcast.
        if(!mList.contains(mObserver)){
            mList.add(mObserver);
        }
    }

    @Override
    public void notificationAll(int code) {
        LogUtils.log("notifyLatLong ");
        // The loop iterates the live ArrayList, so an observer must not add or remove
        // registrations inside its callback, or the iteration fails fast.
        for(IProjectObserver mLabObserver:mList){
            mLabObserver.notifyProjectChange(code);
        }
    }

    @Override
    public void removeNotify(IProjectObserver mObserver) {
        mList.remove(mObserver);

    }
}
