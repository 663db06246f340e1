/*
 * Captures the configuration values fixed when the application was built and hands them, with the
 * runtime configuration object, to ConfigChangeRecorder.handleConfigChange. deploy labels the step
 * and runs deploy_0 with a four-slot array. Slot 1 holds the runtime config read from the static
 * Config.ConfigurationRuntimeConfig field, slots 2 and 3 hold the same HashMap of property names
 * to values, and slot 0 holds the recorder. Nothing is read from or written to the StartupContext
 * apart from the step name, so this task neither depends on nor feeds the keyed values that the
 * other startup tasks share.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1552292536 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigGenerationBuildStep.checkForBuildTimeConfigChange");
        // Four slots, because deploy_0 uses indices 0 through 3; with a smaller array the first
        // access to a missing index would throw ArrayIndexOutOfBoundsException before the recorder
        // is ever called.
        deploy_0(startupContext, new Object[4]);
    }

    /**
     * Unlike the Arc task, this body has no try/catch, so any unchecked exception thrown by the
     * recorder reaches deploy's caller as is.
     */
    public void deploy_0(StartupContext startupContext, Object[] context) {
        // The field is held as a plain Object until the call at the end, where it is cast to
        // ConfigurationRuntimeConfig; a value of any other type would surface there as a
        // ClassCastException, not here.
        context[1] = io.quarkus.runtime.generated.Config.ConfigurationRuntimeConfig;
        // Configuration values as they were at build time
        context[2] = new java.util.HashMap();
        // Every value is kept as text: flags as "true" or "false", durations in ISO-8601 form such
        // as PT30M for thirty minutes or PT5M for five, and sizes such as 10M. Properties with no
        // build-time value are stored as explicit null entries, which HashMap permits, so
        // containsKey is true for them even though get returns null, just as for an absent key. A
        // key put twice keeps its later value, and since HashMap keeps no iteration order, the
        // order of the puts has no effect on what the recorder sees.
        Object buildTimeValues = context[2];
        ((java.util.Map) buildTimeValues).put("quarkus.package.manifest.add-implementation-entries", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.ignore-application-classes", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.package.output-directory", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.container-runtime-options", null);
        ((java.util.Map) buildTimeValues).put("quarkus.http.ssl.client-auth", "NONE");
        ((java.util.Map) buildTimeValues).put("quarkus.qute.suffixes", "qute.html,qute.txt,html,txt");
        ((java.util.Map) buildTimeValues).put("quarkus.log.metrics.enabled", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.oidc.enabled", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-vm-inspection", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.live-reload.watched-resources", null);
        ((java.util.Map) buildTimeValues).put("quarkus.arc.auto-inject-fields", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.auto-producer-methods", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.detect-unused-false-positives", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.security.security-providers", null);
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.realm", "Quarkus");
        ((java.util.Map) buildTimeValues).put("quarkus.banner.path", "default_banner.txt");
        ((java.util.Map) buildTimeValues).put("quarkus.package.create-appcds", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.landing-page", "/index.html");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.proactive", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.package.runner-suffix", "-runner");
        ((java.util.Map) buildTimeValues).put("quarkus.test.native-image-profile", "prod");
        ((java.util.Map) buildTimeValues).put("quarkus.native.report-exception-stack-traces", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.test.profile", "test");
        ((java.util.Map) buildTimeValues).put("quarkus.ssl.native", null);
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.gzip.enabled", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.detect-wrong-annotations", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.resources.includes", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.add-all-charsets", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.live-reload.url", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-isolates", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.application.name", "task-console");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-http-url-handler", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.tls.trust-all", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.jni.library-paths", null);
        ((java.util.Map) buildTimeValues).put("quarkus.package.output-name", null);
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.cookie-name", "quarkus-credential");
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.vertx.response-buffer-size", "8191");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-fallback-images", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.java-home",
                "/usr/lib/jvm/java-11-openjdk-11.0.10.0.9-0.el7_9.x86_64");
        ((java.util.Map) buildTimeValues).put("quarkus.jackson.fail-on-unknown-properties", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.publish-debug-build-process-port", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.login-page", "/login.html");
        ((java.util.Map) buildTimeValues).put("quarkus.debug.generated-classes-dir", null);
        ((java.util.Map) buildTimeValues).put("quarkus.log.min-level", "DEBUG");
        ((java.util.Map) buildTimeValues).put("quarkus.test.native-image-wait-time", "PT5M");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.exclude-types", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.container-runtime", null);
        ((java.util.Map) buildTimeValues).put("quarkus.application.version", "1.6.0-SNAPSHOT");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.selected-alternatives", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.builder-image",
                "quay.io/quarkus/ubi-quarkus-native-image:20.3.1-java11");
        ((java.util.Map) buildTimeValues).put("quarkus.native.native-image-xmx", null);
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.timeout", "PT30M");
        ((java.util.Map) buildTimeValues).put("quarkus.native.full-stack-traces", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.platform.version", "999-SNAPSHOT");
        ((java.util.Map) buildTimeValues).put("quarkus.live-reload.password", null);
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.metrics.enabled", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.basic", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.non-application-root-path", "q");
        ((java.util.Map) buildTimeValues).put("quarkus.platform.artifact-id", "quarkus-universe-bom");
        ((java.util.Map) buildTimeValues).put("quarkus.native.debug-build-process", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.dump-proxies", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.package.main-class", null);
        ((java.util.Map) buildTimeValues).put("quarkus.http.virtual", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy-json.json-default", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-server", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.redirect-after-login", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.auto-service-loader-registration", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.remove-unused-beans", "all");
        ((java.util.Map) buildTimeValues).put("quarkus.dev.instrumentation", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.debug.reflection", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-https-url-handler", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.package.type", "uber-jar");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.unremovable-types", null);
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.gzip.max-input", "10M");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-all-security-services", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.enabled", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.report-errors-at-runtime", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.package.uber-jar", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.security.jaxrs.deny-unannotated-endpoints", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-reports", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.package.user-configured-ignored-entries", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.resources.excludes", null);
        ((java.util.Map) buildTimeValues).put("quarkus.native.container-build", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.native.cleanup-server", "false");
        ((java.util.Map) buildTimeValues).put("quarkus..default-locale", "${user.language:en}-${user.country:}");
        ((java.util.Map) buildTimeValues).put("quarkus.jni.enable", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.package.user-providers-directory", null);
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.path", "/");
        ((java.util.Map) buildTimeValues).put("quarkus.http.root-path", "/");
        ((java.util.Map) buildTimeValues).put("quarkus.resteasy.singleton-resources", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.graalvm-home", "/opt/tools/graalvm");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.error-page", "/error.html");
        ((java.util.Map) buildTimeValues).put("quarkus.native.file-encoding", "UTF-8");
        ((java.util.Map) buildTimeValues).put("quarkus.native.debug.enabled", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.redirect-to-non-application-root-path", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.native.additional-build-args", null);
        ((java.util.Map) buildTimeValues).put("quarkus.security.deny-unannotated-members", "false");
        ((java.util.Map) buildTimeValues).put("quarkus.http.auth.form.new-cookie-interval", "PT1M");
        ((java.util.Map) buildTimeValues).put("quarkus..locales", "${user.language:en}-${user.country:}");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.transform-unproxyable-classes", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.arc.config-properties-default-naming-strategy", "kebab-case");
        ((java.util.Map) buildTimeValues).put("quarkus.native.enable-jni", "true");
        ((java.util.Map) buildTimeValues).put("quarkus.platform.group-id", "io.quarkus");
        // Slot 3 refers to the same map object as slot 2 rather than a copy, so the recorder
        // receives the very map filled above, entries and null values included.
        context[3] = buildTimeValues;
        // The recorder is created only once all entries are in place; slot 0 then holds the
        // receiver of the single call that ends this task.
        context[0] = new io.quarkus.runtime.configuration.ConfigChangeRecorder();
        // The runtime config comes from slot 1 as an Object and is cast to
        // ConfigurationRuntimeConfig only at the call.
        Object runtimeConfig = context[1];
        // Among the map's entries are quarkus.resteasy.vertx.response-buffer-size with 8191 and
        // quarkus.http.virtual with false, the same literals the RESTEasy standalone boot task
        // parses and passes to its recorder, so changing one of these here does not change what
        // that task uses.
        Object values = context[3];
        ((io.quarkus.runtime.configuration.ConfigChangeRecorder) context[0]).handleConfigChange(
                (io.quarkus.runtime.configuration.ConfigurationRuntimeConfig) runtimeConfig, (java.util.Map) values);
    }
}
