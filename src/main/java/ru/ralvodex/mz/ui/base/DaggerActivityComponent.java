/*
 * Builds an ActivityComponent from a Builder that must hold an ActivityModule and an
 * ApplicationComponent. build() checks both, the constructor wires one scoped TaskManager provider
 * from the module's factory, and taskManager() reads from it.
 */
package ru.ralvodex.mz.ui.base;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import ru.ralvodex.mz.ApplicationComponent;

/**
 * Activity-scoped component: the TaskManager is held by a ScopedProvider, so it is built on first
 * use and reused for this component's lifetime.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<TaskManager> provideTaskManagerProvider;

  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Wrapping the factory in a ScopedProvider is what makes the TaskManager per component.
    // Without it, each taskManager() call would run provideTaskManager again.
    this.provideTaskManagerProvider = ScopedProvider.create(ActivityModule_ProvideTaskManagerFactory.create(builder.activityModule));
  }

  @Override
  public TaskManager taskManager() {  
    return  provideTaskManagerProvider.get();
  }

  /**
   * Both activityModule and applicationComponent are required; no binding here reads the
   * application component.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * The setters already throw NullPointerException on an explicit null. So an
     * IllegalStateException here means a setter was never called.
     */
    public ActivityComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A second call replaces the first module. Only the value held when build() runs reaches the
     * component.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
