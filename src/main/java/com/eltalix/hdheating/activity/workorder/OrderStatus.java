/*
 * Four work-order states; WorkOrderActivity passes each name() as a fragment argument.
 */
package com.eltalix.hdheating.activity.workorder;

public enum OrderStatus {
    ALL,WAIT,ING,OK;
}
