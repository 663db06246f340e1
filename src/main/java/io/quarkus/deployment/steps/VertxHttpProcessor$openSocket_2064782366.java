/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer. It passes the Vertx supplier,
 * the shutdown context, the build-time and runtime HTTP configuration, launch mode NORMAL and the
 * IO-thread supplier read under proxykey20. The whole body sits in a try block whose catch
 * rethrows any Throwable unchanged through sneakyThrow, so deploy needs no throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[1] = Config.HttpBuildTimeConfig;
            slots[2] = Config.HttpConfiguration_2;
            slots[0] = new VertxHttpRecorder();
            Object vertx = context.getValue("proxykey31");
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = slots[1];
            Object httpConfiguration = slots[2];
            // The fixed flags request a socket start with the virtual start off; the last argument
            // is passed as an empty string.
            LaunchMode mode = LaunchMode.valueOf("NORMAL");
            Boolean startVirtual = false;
            Boolean startSocket = true;
            Object ioThreads = context.getValue("proxykey20");
            ((VertxHttpRecorder) slots[0]).startServer((Supplier) vertx, (ShutdownContext) shutdownContext,
                    (HttpBuildTimeConfig) buildTimeConfig, (HttpConfiguration) httpConfiguration, mode,
                    (Boolean) startVirtual, (Boolean) startSocket, (Supplier) ioThreads, "");
        } catch (Throwable t) {
            // Rethrow checked exceptions without declaring them
            throw sneakyThrow(t);
        }
    }

    /**
     * Because of erasure the cast to T is unchecked, so the original Throwable, checked or not, is
     * thrown as is; the RuntimeException return type only lets callers write throw sneakyThrow(t),
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
