/*
 * Starts runtime logging by calling LoggingSetupRecorder.initializeLogging once. It passes the
 * runtime and build-time log config, three new empty lists and a RuntimeValue wrapping an empty
 * Optional, so the two configs are the only content this task supplies.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1467452616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(startupContext, new Object[7]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.LogConfig;
        context[2] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        context[3] = new java.util.ArrayList();
        context[4] = new java.util.ArrayList();
        context[5] = new java.util.ArrayList();
        // The recorder receives a non-null RuntimeValue whose Optional is empty, rather than a
        // null argument.
        context[6] = new io.quarkus.runtime.RuntimeValue(java.util.Optional.empty());
        context[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
        ((io.quarkus.runtime.logging.LoggingSetupRecorder) context[0]).initializeLogging(
                (io.quarkus.runtime.logging.LogConfig) context[1], (io.quarkus.runtime.logging.LogBuildTimeConfig) context[2],
                (java.util.List) context[3], (java.util.List) context[4], (java.util.List) context[5],
                (io.quarkus.runtime.RuntimeValue) context[6]);
    }
}
