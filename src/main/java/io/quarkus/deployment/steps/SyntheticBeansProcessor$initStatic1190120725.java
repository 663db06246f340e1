/*
 * Builds a map of three values taken from the StartupContext, keyed by bean identifier strings,
 * and passes it to ArcRecorder.initStaticSupplierBeans. It uses the same slot layout as the
 * runtime task: the recorder in slot 0 and one map held in both slots 1 and 2.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        Object beans;
        Object value;
        ArcRecorder recorder;
        // Map synthetic bean identifiers to their static-init values
        slots[1] = new HashMap<>();
        beans = slots[1];
        // A HashMap keeps no insertion order, so these three puts could be reordered without
        // changing the map that is passed on.
        value = context.getValue("proxykey77");
        ((Map) beans).put("io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey71");
        ((Map) beans).put("io_quarkus_qute_runtime_MessageBundleRecorder$BundleContext_97d170e1550eee4afc0af065b78cda302a97674c",
                value);
        value = context.getValue("proxykey46");
        ((Map) beans).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", value);
        slots[2] = beans;
        slots[0] = new ArcRecorder();
        recorder = (ArcRecorder) slots[0];
        beans = slots[2];
        // This task builds its own map for initStaticSupplierBeans, separate from the one the
        // runtime task passes to initRuntimeSupplierBeans.
        recorder.initStaticSupplierBeans((Map) beans);
    }
}
