// Stand-in for the HMS SDK: called with a task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
