package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] slots = new Object[5];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        VertxHttpRecorder recorder;
        Object value;
        Object route;
        Object router;
        Object handler;
        slots[0] = new VertxHttpRecorder();
        value = context.getValue("proxykey31");
        recorder = (VertxHttpRecorder) slots[0];
        value = recorder.initializeRouter((Supplier) value);
        // The router must be stored before the addRoute calls, because each of those calls reads
        // it back from the context under this key instead of reusing the local value.
        context.putValue("proxykey93", value);
        // Route for "/"
        slots[1] = new BasicRoute();
        route = slots[1];
        ((BasicRoute) route).setPath("/");
        Integer order = 10001;
        ((BasicRoute) route).setOrder(order);
        slots[2] = route;
        router = context.getValue("proxykey93");
        route = slots[2];
        handler = context.getValue("proxykey91");
        HandlerType type = HandlerType.valueOf("NORMAL");
        // BasicRoute is passed where a Function is expected, so this cast succeeds only if
        // BasicRoute implements Function; otherwise a ClassCastException is thrown before any
        // route is added.
        recorder.addRoute((RuntimeValue) router, (Function) route, (Handler) handler, type);
        // Route for "/*"
        slots[3] = new BasicRoute();
        route = slots[3];
        ((BasicRoute) route).setPath("/*");
        order = 10001;
        ((BasicRoute) route).setOrder(order);
        slots[4] = route;
        router = context.getValue("proxykey93");
        route = slots[4];
        handler = context.getValue("proxykey91");
        type = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) router, (Function) route, (Handler) handler, type);
    }
}
