/*
 * Sets up the OIDC recorder from configuration. deploy_0 reads the static OidcConfig and TlsConfig
 * fields, takes the Supplier stored under proxykey31, and passes all three to OidcRecorder.setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] context) {
        context[1] = io.quarkus.runtime.generated.Config.OidcConfig;
        context[2] = io.quarkus.runtime.generated.Config.TlsConfig;
        context[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        Object oidcConfig = context[1];
        Object supplier = startupContext.getValue("proxykey31");
        Object tlsConfig = context[2];
        Object setupResult = ((io.quarkus.oidc.runtime.OidcRecorder) context[0]).setup(
                (io.quarkus.oidc.runtime.OidcConfig) oidcConfig, (java.util.function.Supplier) supplier,
                (io.quarkus.runtime.TlsConfig) tlsConfig);
        // The setup result is published under proxykey42, where later tasks sharing this
        // StartupContext can read it.
        startupContext.putValue("proxykey42", setupResult);
    }
}
