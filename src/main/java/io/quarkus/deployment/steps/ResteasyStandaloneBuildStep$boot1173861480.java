/*
 * Boots standalone RESTEasy request handling. deploy_0 fills a ResteasyVertxConfig with the
 * response buffer size, then builds a request handler from the supplier under proxykey31, the bean
 * container under proxykey82, the executor under proxykey18, the static HttpConfiguration_2 and
 * that config. It publishes the handler under proxykey91 and finally calls start with the shutdown
 * context and a false flag.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        context[2] = new io.quarkus.resteasy.runtime.ResteasyVertxConfig();
        Object vertxConfig = context[2];
        // 8191 is the value recorded for quarkus.resteasy.vertx.response-buffer-size in the
        // build-time configuration map; Integer.valueOf parses it again at every startup.
        Object responseBufferSize = Integer.valueOf("8191");
        ((io.quarkus.resteasy.runtime.ResteasyVertxConfig) vertxConfig).responseBufferSize = (Integer) responseBufferSize;
        context[3] = vertxConfig;
        context[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder();
        Object supplier = startupContext.getValue("proxykey31");
        Object beanContainer = startupContext.getValue("proxykey82");
        // The value under proxykey18 is cast only to Executor here, while the context propagation
        // task casts the same key to the narrower ExecutorService.
        Object executor = startupContext.getValue("proxykey18");
        Object requestHandler = ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) context[0])
                .vertxRequestHandler((java.util.function.Supplier) supplier,
                        (io.quarkus.arc.runtime.BeanContainer) beanContainer, (java.util.concurrent.Executor) executor,
                        (io.quarkus.vertx.http.runtime.HttpConfiguration) context[1],
                        (io.quarkus.resteasy.runtime.ResteasyVertxConfig) context[3]);
        startupContext.putValue("proxykey91", requestHandler);
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // start runs only after the handler is stored under proxykey91; the literal false matches
        // quarkus.http.virtual in the build-time map.
        Boolean virtual = Boolean.valueOf("false");
        ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) context[0]).start(
                (io.quarkus.runtime.ShutdownContext) shutdownContext, (java.lang.Boolean) virtual);
    }
}
