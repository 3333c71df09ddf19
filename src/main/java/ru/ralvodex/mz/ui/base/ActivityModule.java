/*
 * Dagger module that keeps the given activity as its context and builds the activity-scoped
 * TaskManager from the application component that the context leads to.
 */
package ru.ralvodex.mz.ui.base;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ru.ralvodex.mz.ApplicationComponent;
import ru.ralvodex.mz.MzApplication;
import ru.ralvodex.mz.annotations.ActivityScope;

@Module
public class ActivityModule {
  private final Context context;

  public ActivityModule(Activity activity) {
    this.context = activity;
  }

  /**
   * Because of the activity scope, the component hands out a single TaskManager per component
   * instance, built from app.application() rather than from the activity itself.
   */
  @ActivityScope @Provides TaskManager provideTaskManager() {
    ApplicationComponent app = MzApplication.getApplicationComponent(context);
    return new TaskManager(app.application());
  }
}
