/*
 * Runs the application's startup tasks in a fixed order over one shared StartupContext. The static
 * initializer creates that context and deploys the static-init tasks once per class load. doStart
 * reuses the same context, reads the runtime config and deploys the runtime tasks, and doStop
 * closes it. Tasks pass values to each other through keys in the context, so a task that reads a
 * key has to come after the task that puts it.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

public class ApplicationImpl extends Application {
    /**
     * Set once in the static initializer and read by doStart and doStop; because it is static,
     * every instance shares it.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // Set before any task runs, because java.util.logging reads this property when its
        // LogManager is first created.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted();
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;
        new SmallRyeContextPropagationProcessor$buildStatic1309447311().deploy(startupContext);
        // This task must stay ahead of the blockingOP task, which reads the detector it puts under
        // "proxykey3".
        new VertxCoreProcessor$ioThreadDetector1463825589().deploy(startupContext);
        new BlockingOperationControlBuildStep$blockingOP558072755().deploy(startupContext);
        new StaticResourcesProcessor$staticInit_1777814589().deploy(startupContext);
        new JacksonProcessor$jacksonSupport1490537040().deploy(startupContext);
        new HttpSecurityProcessor$setupAuthenticationMechanisms_1155463733().deploy(startupContext);
        new SecurityProcessor$gatherSecurityChecks_364299317().deploy(startupContext);
        new MessageBundleProcessor$initBundleContext87446725().deploy(startupContext);
        new QuteProcessor$initialize1203469785().deploy(startupContext);
        new SyntheticBeansProcessor$initStatic1190120725().deploy(startupContext);
        new ArcProcessor$generateResources_1025303321().deploy(startupContext);
        new ResteasyCommonProcessor$setupResteasyInjection2143006352().deploy(startupContext);
        new ResteasyStandaloneBuildStep$staticInit1412306440().deploy(startupContext);
        Timing.staticInitStopped();
    }

    @Override
    protected void doStart(String[] args) {
        StartupContext startupContext = STARTUP_CONTEXT;
        try {
            // The arguments go into the context first, then the runtime config is read before any
            // runtime task uses Config fields.
            startupContext.setCommandLineArguments(args);
            Config.readConfig();
            new VertxCoreProcessor$build_1247946231().deploy(startupContext);
            new VertxHttpProcessor$cors_1418211924().deploy(startupContext);
            new HttpSecurityProcessor$initBasicAuth_1537564934().deploy(startupContext);
            new VertxHttpProcessor$eventLoopCount1217046004().deploy(startupContext);
            new ThreadPoolSetup$createExecutor_1473165413().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$build1986214403().deploy(startupContext);
            new OidcBuildStep$setup_635434700().deploy(startupContext);
            new LoggingResourceProcessor$setupLoggingRuntimeInit1467452616().deploy(startupContext);
            new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536().deploy(startupContext);
            new VertxProcessor$build609260703().deploy(startupContext);
            new SyntheticBeansProcessor$initRuntime_975230615().deploy(startupContext);
            new StaticResourcesProcessor$runtimeInit_1380216498().deploy(startupContext);
            new ResteasyStandaloneBuildStep$boot1173861480().deploy(startupContext);
            new VertxHttpProcessor$initializeRouter_2005395277().deploy(startupContext);
            new VertxHttpProcessor$finalizeRouter_617594651().deploy(startupContext);
            new VertxHttpProcessor$openSocket_2064782366().deploy(startupContext);
            new ShutdownListenerBuildStep$setupShutdown1146524224().deploy(startupContext);
            // Reached only if every task deployed without throwing; the arguments are fixed
            // strings.
            Timing.printStartupTime("task-console", "1.6.0-SNAPSHOT", "1.12.2.Final",
                    "cdi, oidc, qute, resteasy, resteasy-jackson, security, smallrye-context-propagation, vertx", "prod",
                    false);
        } catch (Throwable t) {
            // Logging may not be set up yet: let the failure reach the console
            LoggingSetupRecorder.handleFailedStart();
            // The failure is rethrown unchanged after handleFailedStart, so the caller of doStart
            // still sees it. The catch covers every Throwable, errors included.
            throw t;
        }
    }

    @Override
    protected void doStop() {
        // Closes the shared context that the static initializer created.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "task-console";
    }
}
