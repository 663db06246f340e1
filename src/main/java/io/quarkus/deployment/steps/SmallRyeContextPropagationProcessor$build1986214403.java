/*
 * Configures context propagation on the shared executor. deploy_0 reads the ExecutorService under
 * proxykey18 and passes it to configureRuntime. It then reads the same key again for
 * initializeManagedExecutor and stores the managed executor under proxykey34.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build1986214403 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        // The value under proxykey18 must be an ExecutorService, not just an Executor, or the
        // casts here throw ClassCastException.
        Object executorService = startupContext.getValue("proxykey18");
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) context[0])
                .configureRuntime((java.util.concurrent.ExecutorService) executorService);
        Object managedExecutorService = startupContext.getValue("proxykey18");
        Object managedExecutor = ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) context[0])
                .initializeManagedExecutor((java.util.concurrent.ExecutorService) managedExecutorService);
        startupContext.putValue("proxykey34", managedExecutor);
    }
}
