/*
 * Resolves template expressions in the "time" namespace, and only calls named format. It picks a
 * handler by how many parameters the expression has. It then starts evaluating those parameters
 * and hands the evaluated result and a new future to that handler. It returns the future at once,
 * and the handler completes it once evaluation finishes. Any other name or parameter count
 * resolves to NOT_FOUND without evaluating anything.
 */
package io.quarkus.qute.runtime.extensions;

import io.quarkus.qute.EvalContext;
import io.quarkus.qute.EvaluatedParams;
import io.quarkus.qute.NamespaceResolver;
import io.quarkus.qute.Results;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

public class TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a implements NamespaceResolver {
   @Override
   public String getNamespace() {
      return "time";
   }

   @Override
   public CompletionStage resolve(EvalContext context) {
      String name = context.getName();
      // The count comes from the unevaluated parameter list, so the handler is picked before any
      // argument value is known.
      int paramCount = context.getParams().size();
      // Two parameters select the object-and-pattern handler.
      if ("format".equals(name) && 2 == paramCount) {
         CompletableFuture future = new CompletableFuture();
         EvaluatedParams params = EvaluatedParams.evaluate(context);
         // whenComplete runs the handler after every parameter has been evaluated, whether
         // evaluation succeeded or failed.
         params.stage.whenComplete(new TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a$$function$$1(future, params));
         return future;
      } else if ("format".equals(name) && 4 == paramCount) {
         CompletableFuture future = new CompletableFuture();
         EvaluatedParams params = EvaluatedParams.evaluate(context);
         params.stage.whenComplete(
            new TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a$$function$$2(future, params)
         );
         return future;
      } else if ("format".equals(name) && 3 == paramCount) {
         CompletableFuture future = new CompletableFuture();
         EvaluatedParams params = EvaluatedParams.evaluate(context);
         params.stage.whenComplete(
            new TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a$$function$$3(future, params)
         );
         return future;
      } else {
         // Wrong names and other parameter counts, such as one or five, return NOT_FOUND directly
         // and no parameters are evaluated.
         return Results.NOT_FOUND;
      }
   }
}
