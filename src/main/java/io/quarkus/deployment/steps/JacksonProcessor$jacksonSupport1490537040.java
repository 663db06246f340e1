/*
 * Builds a JacksonBuildTimeConfig with failOnUnknownProperties set to false and passes it to
 * JacksonRecorder.jacksonConfigSupport. The returned support object is stored under "proxykey46"
 * for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class JacksonProcessor$jacksonSupport1490537040 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new io.quarkus.jackson.runtime.JacksonBuildTimeConfig();
        Object buildTimeConfig = context[1];
        // Boolean.valueOf("false") gives Boolean.FALSE, so the field holds a non-null false. Any
        // text other than "true", ignoring case, would also give false.
        Object failOnUnknownProperties = Boolean.valueOf("false");
        ((io.quarkus.jackson.runtime.JacksonBuildTimeConfig) buildTimeConfig).failOnUnknownProperties =
                (Boolean) failOnUnknownProperties;
        context[2] = buildTimeConfig;
        context[0] = new io.quarkus.jackson.runtime.JacksonRecorder();
        Object configSupport = ((io.quarkus.jackson.runtime.JacksonRecorder) context[0]).jacksonConfigSupport(
                (io.quarkus.jackson.runtime.JacksonBuildTimeConfig) context[2]);
        startupContext.putValue("proxykey46", configSupport);
    }
}
