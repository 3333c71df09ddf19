package ru.ralvodex.mz.ui.base;

import dagger.internal.Factory;

/**
 * Each get() calls the module method again, building a new TaskManager; the component's
 * ScopedProvider keeps one per activity component.
 */
public final class ActivityModule_ProvideTaskManagerFactory implements Factory<TaskManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideTaskManagerFactory(ActivityModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override 
  public TaskManager get() {  
    TaskManager provided = module.provideTaskManager();
    // A null result is rejected because provideTaskManager is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskManager> create(ActivityModule module) {
    return new ActivityModule_ProvideTaskManagerFactory(module);
  }
}
