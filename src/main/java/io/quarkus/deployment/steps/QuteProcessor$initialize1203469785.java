/*
 * Creates the Qute context through QuteRecorder.createContext and stores it under "proxykey77".
 * The inputs are one value-resolver class name, two empty lists and an empty map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class QuteProcessor$initialize1203469785 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("QuteProcessor.initialize");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = new java.util.ArrayList();
        Object resolverClasses = context[1];
        ((java.util.Collection) resolverClasses).add(
                "io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a");
        // Slots 2 to 4 hold the remaining list, list and map arguments, all empty.
        context[2] = new java.util.ArrayList();
        context[3] = new java.util.ArrayList();
        context[4] = new java.util.HashMap();
        context[0] = new io.quarkus.qute.runtime.QuteRecorder();
        Object quteContext = ((io.quarkus.qute.runtime.QuteRecorder) context[0]).createContext(
                (java.util.List) resolverClasses, (java.util.List) context[2], (java.util.List) context[3],
                (java.util.Map) context[4]);
        startupContext.putValue("proxykey77", quteContext);
    }
}
