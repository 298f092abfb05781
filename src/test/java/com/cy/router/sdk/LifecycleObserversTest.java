package com.cy.router.sdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The request layer's lifecycle observers let their screen be destroyed. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleObserversTest {

    @Test
    public void aScreenWithTheObserversIsDestroyed() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        for (String name : new String[]{"com.cy.router.sdk.okhttpniubility.BaseRequestGenerator$1",
                "com.cy.router.sdk.request.ContainerAdUtils$1", "com.cy.router.sdk.request.Request$1"}) {
            Class<LifecycleEventObserver> type = (Class<LifecycleEventObserver>) Class.forName(name);
            controller.get().getLifecycle().addObserver(ReflectionHelpers.callConstructor(type));
        }
        controller.pause().stop().destroy();
    }
}
