/*
 * Collects seven values from the StartupContext into a HashMap keyed by bean identifier strings,
 * then hands that map to ArcRecorder.initRuntimeSupplierBeans. deploy names the current build
 * step, allocates a three-element slots array and delegates to deploy_0. In deploy_0, slot 0 holds
 * the recorder, and slots 1 and 2 both refer to the same map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        Object beans;
        Object value;
        ArcRecorder recorder;
        // Map synthetic bean identifiers to their runtime values
        slots[1] = new HashMap<>();
        beans = slots[1];
        // Each value goes into the map exactly as looked up, with no null check; proxykey31 is
        // also read as the Vertx supplier by the router, socket and Vertx tasks in this document.
        value = context.getValue("proxykey37");
        ((Map) beans).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", value);
        value = context.getValue("proxykey31");
        ((Map) beans).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey34");
        ((Map) beans).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", value);
        value = context.getValue("proxykey22");
        ((Map) beans).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                value);
        // Unlike the other entries, this value is read under a descriptive key for the raw
        // command-line arguments rather than a proxykey name.
        value = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        ((Map) beans).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", value);
        value = context.getValue("proxykey36");
        ((Map) beans).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", value);
        value = context.getValue("proxykey42");
        ((Map) beans).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", value);
        // slots[2] and slots[1] are the same HashMap object, so the map read back on the next
        // lines is the one just filled.
        slots[2] = beans;
        slots[0] = new ArcRecorder();
        recorder = (ArcRecorder) slots[0];
        beans = slots[2];
        // All seven entries must already be in the map here, because the recorder receives it in
        // this single call.
        recorder.initRuntimeSupplierBeans((Map) beans);
    }
}
