/*
 * Completes a pending template result once the two arguments of time:format have been evaluated.
 * The resolver passes it a future and the evaluated parameters. When evaluation succeeds and the
 * arguments are an object and a String, it completes that future with
 * TimeTemplateExtensions.format. Otherwise it completes the future with an error or NOT_FOUND.
 */
package io.quarkus.qute.runtime.extensions;

import io.quarkus.qute.EvaluatedParams;
import io.quarkus.qute.Results;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

public class TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a$$function$$1 implements BiConsumer {
   private final CompletableFuture future;
   private final EvaluatedParams params;

   @Override
   public void accept(Object ignored, Object failure) {
      CompletableFuture result = this.future;
      EvaluatedParams evaluatedParams = this.params;
      try {
      if (failure != null) {
         // An evaluation failure goes straight into the result future, so format is never called.
         result.completeExceptionally((Throwable)failure);
      } else if (evaluatedParams.parameterTypesMatch(false, new Class[] { Object.class, String.class })) {
         try {
            // For example, an evaluated pair (someDate, "yyyy") is passed as temporal and pattern.
            result.complete(TimeTemplateExtensions.format(evaluatedParams.getResult(0), (String)evaluatedParams.getResult(1)));
         } catch (Throwable e) {
            result.completeExceptionally(e);
         }
      } else {
         // Arguments that do not match the types give NOT_FOUND rather than an exception.
         result.complete(Results.Result.NOT_FOUND);
      }
      } catch (Throwable e) {
         // The outer catch covers errors from the type check itself, so the future is completed on
         // every path.
         result.completeExceptionally(e);
      }
   }

   public TimeTemplateExtensions_Namespace_Extension_ValueResolver714eea0f4c980736bde0065fe73f573487f08e3a$$function$$1(
      CompletableFuture future, EvaluatedParams params
   ) {
      this.future = future;
      this.params = params;
   }
}
