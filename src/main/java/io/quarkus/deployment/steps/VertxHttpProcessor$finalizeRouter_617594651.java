/*
 * Assembles the final HTTP router setup and passes it to VertxHttpRecorder.finalizeRouter. It
 * first creates a graceful shutdown handler and publishes it in the StartupContext under
 * proxykey95. It then builds a list of three SimpleFilter objects whose handlers come from the
 * context, and takes configuration objects from Config. The router is read under proxykey93, which
 * the initializeRouter task in this document puts there, so this task expects initializeRouter to
 * have run first on the same context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Thirteen slots: 0 holds the recorder, 1 to 6 hold the three filters with each stored
        // twice, 7 and 8 hold the filter list, and 9 to 12 hold the configuration objects and the
        // empty Optional.
        Object[] slots = new Object[13];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        VertxHttpRecorder recorder;
        Object filter;
        Object value;
        Filters.SimpleFilter simpleFilter;
        slots[0] = new VertxHttpRecorder();
        recorder = (VertxHttpRecorder) slots[0];
        value = recorder.createGracefulShutdownHandler();
        // The handler is stored here and read back under the same key just before the call, so
        // finalizeRouter receives the handler created on the line above.
        context.putValue("proxykey95", value);
        slots[7] = new ArrayList<>();
        // Three filters with descending priorities
        slots[1] = new Filters.SimpleFilter();
        filter = slots[1];
        value = context.getValue("proxykey28");
        simpleFilter = (Filters.SimpleFilter) filter;
        simpleFilter.setHandler((Handler) value);
        // The priorities are 300, 200 and 100, and the list is filled from slots 2, 4 and 6 in
        // that same descending order.
        simpleFilter.setPriority(300);
        slots[2] = filter;
        slots[3] = new Filters.SimpleFilter();
        filter = slots[3];
        value = context.getValue("proxykey48");
        simpleFilter = (Filters.SimpleFilter) filter;
        simpleFilter.setHandler((Handler) value);
        simpleFilter.setPriority(200);
        slots[4] = filter;
        slots[5] = new Filters.SimpleFilter();
        filter = slots[5];
        value = context.getValue("proxykey49");
        simpleFilter = (Filters.SimpleFilter) filter;
        simpleFilter.setHandler((Handler) value);
        simpleFilter.setPriority(100);
        slots[6] = filter;
        // filters and slots[7] are the same ArrayList, so the adds below fill the list that is
        // later read back from slots[8] as filterList.
        Object filters = slots[7];
        ((Collection) filters).add(slots[2]);
        ((Collection) filters).add(slots[4]);
        ((Collection) filters).add(slots[6]);
        slots[8] = filters;
        slots[9] = Config.LiveReloadConfig;
        // The main router value passed to finalizeRouter is an empty Optional.
        slots[10] = Optional.empty();
        slots[11] = Config.HttpConfiguration_2;
        slots[12] = Config.ShutdownConfig;
        Object beanContainer = context.getValue("proxykey82");
        Object defaultRouteHandler = context.getValue("proxykey88");
        Object filterList = slots[8];
        Object vertx = context.getValue("proxykey31");
        Object liveReloadConfig = slots[9];
        Object mainRouterRuntimeValue = slots[10];
        Object router = context.getValue("proxykey93");
        // Launch mode is fixed to NORMAL and requireBodyHandler to false; the path argument is the
        // literal "/", and one argument is passed as null.
        LaunchMode mode = LaunchMode.valueOf("NORMAL");
        Boolean requireBodyHandler = false;
        Object httpConfiguration = slots[11];
        Object gracefulShutdownFilter = context.getValue("proxykey95");
        Object shutdownConfig = slots[12];
        Object executor = context.getValue("proxykey18");
        // Each cast must match a parameter type of finalizeRouter; a context value of any other
        // type throws ClassCastException here, before the recorder runs.
        recorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) defaultRouteHandler, (List) filterList,
                (Supplier) vertx, (LiveReloadConfig) liveReloadConfig, (Optional) mainRouterRuntimeValue,
                (RuntimeValue) router, "/", mode, (Boolean) requireBodyHandler,
                null, (HttpConfiguration) httpConfiguration, (GracefulShutdownFilter) gracefulShutdownFilter,
                (ShutdownConfig) shutdownConfig, (Executor) executor);
    }
}
