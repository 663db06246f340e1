/*
 * Builds the runtime executor from ThreadPoolConfig, the ShutdownContext held in the
 * StartupContext and launch mode NORMAL, then stores it under "proxykey18".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor_1473165413 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        context[0] = new io.quarkus.runtime.ExecutorRecorder();
        // The key is the full class name of ShutdownContext. A cast of null succeeds, so a missing
        // value reaches setupRunTime as null instead of failing here; a value of another type
        // throws ClassCastException.
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = ((io.quarkus.runtime.ExecutorRecorder) context[0]).setupRunTime(
                (io.quarkus.runtime.ShutdownContext) shutdownContext, (io.quarkus.runtime.ThreadPoolConfig) context[1],
                io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));
        startupContext.putValue("proxykey18", executor);
    }
}
