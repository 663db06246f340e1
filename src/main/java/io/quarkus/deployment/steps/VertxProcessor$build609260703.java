/*
 * Configures Vertx through VertxRecorder.configureVertx with two empty HashMaps, one for message
 * consumer configurations and one for codecs by class. It then calls forceStart on the Vertx
 * supplier from proxykey31 and stores the result in the StartupContext under proxykey74.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] slots = new Object[5];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        VertxRecorder recorder;
        Object vertx;
        // Each empty map is held in two slots (1 and 2, then 3 and 4) that refer to the same
        // object, and nothing is added to either map before the call.
        slots[1] = new HashMap<>();
        slots[2] = slots[1];
        slots[3] = new HashMap<>();
        slots[4] = slots[3];
        slots[0] = new VertxRecorder();
        vertx = context.getValue("proxykey31");
        Object messageConsumerConfigurations = slots[2];
        LaunchMode mode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object codecByClass = slots[4];
        recorder = (VertxRecorder) slots[0];
        recorder.configureVertx((Supplier) vertx, (Map) messageConsumerConfigurations, mode,
                (ShutdownContext) shutdownContext, (Map) codecByClass);
        // forceStart runs after configureVertx on the same recorder, and its result is published
        // under proxykey74 for later reads.
        vertx = context.getValue("proxykey31");
        context.putValue("proxykey74", recorder.forceStart((Supplier) vertx));
    }
}
