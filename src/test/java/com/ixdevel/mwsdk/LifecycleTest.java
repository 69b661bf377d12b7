package com.ixdevel.mwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.jos.games.Games;

import org.junit.Test;

public class LifecycleTest extends SdkTestBase {

    @Test
    public void permissionStepEndsInHmsInitAndTheGameHearsIt() throws Exception {
        Activity activity = initAgreedAndGranted();
        assertEquals("[init true]", results.toString());
        assertTrue(Games.isBuoyShown());
        CHPlatform.getInstance().login(activity);
        idle();
        assertTrue(results.get(1), results.get(1).startsWith("login true "));
    }
}
