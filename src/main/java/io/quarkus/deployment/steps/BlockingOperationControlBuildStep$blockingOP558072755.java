/*
 * Hands the blocking-operation detector, taken from the shared StartupContext, to
 * BlockingOperationRecorder.control as a one-element list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.util.ArrayList();
        Object detectors = context[1];
        // This key is written by VertxCoreProcessor$ioThreadDetector1463825589, which
        // ApplicationImpl deploys one step earlier. Swapping the two would read the key before it
        // is stored.
        Object detector = startupContext.getValue("proxykey3");
        ((java.util.Collection) detectors).add(detector);
        context[0] = new io.quarkus.runtime.BlockingOperationRecorder();
        ((io.quarkus.runtime.BlockingOperationRecorder) context[0]).control((java.util.List) detectors);
    }
}
