/*
 * Stand-in for the components provider that ArC generates at build time: registers the beans the application uses,
 * as reflective beans, with EngineProducer_Bean and the synthetic beans that the start-up steps record.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.qute.runtime.ContentTypes;
import io.quarkus.qute.runtime.EngineProducer;
import io.quarkus.qute.runtime.EngineProducer_Bean;
import io.quarkus.qute.runtime.QuteConfig;
import io.quarkus.qute.runtime.QuteRecorder;
import io.quarkus.qute.runtime.QuteRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.runtime.SecurityIdentityProxy;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.inject.Singleton;

import org.kie.kogito.security.UserResource;

public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        for (Class<?> beanClass : new Class<?>[] { HttpAuthenticator.class, HttpAuthorizer.class,
                PathMatchingHttpSecurityPolicy.class, AuthorizationController.class, IdentityProviderManagerCreator.class,
                OidcAuthenticationMechanism.class, OidcIdentityProvider.class, DefaultTenantConfigResolver.class,
                DefaultTokenStateManager.class, CurrentVertxRequest.class, SecurityIdentityAssociation.class,
                SecurityIdentityProxy.class, UserResource.class }) {
            // Every bean here is built by reflection at run time through ReflectiveBean. ArC
            // instead makes each bean a class at build time with its injection points already
            // resolved; only EngineProducer_Bean below follows that form.
            beans.add(ReflectiveBean.of(beanClass));
        }
        beans.add(ReflectiveBean.producer(IdentityProviderManagerCreator.class, "ipm"));
        beans.add(synthetic(TenantConfigBean.class,
                "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c"));
        InjectableBean<?> quteContext = synthetic(QuteRecorder.QuteContext.class,
                "io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c");
        InjectableBean<?> quteConfig = new ReflectiveBean<>(QuteConfig.class, QuteConfig.class, Singleton.class,
                () -> Config.QuteConfig);
        InjectableBean<?> quteRuntimeConfig = new ReflectiveBean<>(QuteRuntimeConfig.class, QuteRuntimeConfig.class,
                Singleton.class, () -> Config.QuteRuntimeConfig);
        InjectableBean<?> contentTypes = ReflectiveBean.of(ContentTypes.class);
        Collections.addAll(beans, quteContext, quteConfig, quteRuntimeConfig, contentTypes);
        beans.add(new EngineProducer_Bean(() -> quteContext, () -> quteConfig, () -> quteRuntimeConfig,
                () -> contentTypes));
        beans.add(ReflectiveBean.producer(EngineProducer.class, "getEngine"));
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    // A synthetic bean: the value that a recorder put in ArcRecorder.supplierMap under its identifier
    private static InjectableBean<?> synthetic(Class<?> type, String identifier) {
        return new ReflectiveBean<>(type, type, Singleton.class,
                () -> ((Supplier<?>) ArcRecorder.supplierMap.get(identifier)).get());
    }
}
