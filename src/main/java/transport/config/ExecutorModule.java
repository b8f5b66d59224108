/*
 * Dagger module that provides the Executor: a QuestionnaireRepository wrapping a newly created
 * single-thread executor.
 */
package transport.config;

import com.google.android.datatransport.runtime.dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/** Module for the executor. */
@com.google.android.datatransport.runtime.dagger.Module
public abstract class ExecutorModule {

  @Singleton
  @Provides
  public static Executor provideExecutor() {
    return new QuestionnaireRepository(Executors.newSingleThreadExecutor());
  }
}
