// Stand-in for Huawei's HMF tasks (HMS Core, not served).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
