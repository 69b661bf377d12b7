// Stand-in for the HMS SDK: app init, which succeeds.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        return Task.of(null);
    }
}
