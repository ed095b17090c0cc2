// Starts the back-end stand-in once per test JVM (registered as a JUnit listener in surefire's configuration).
package com.rennonix.stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        BackEnd.start();
    }
}
