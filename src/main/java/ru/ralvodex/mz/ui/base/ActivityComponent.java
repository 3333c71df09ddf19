/*
 * Dagger component scoped to one activity that draws on the application component and exposes that
 * activity's task manager.
 */
package ru.ralvodex.mz.ui.base;

import dagger.Component;

import ru.ralvodex.mz.ApplicationComponent;
import ru.ralvodex.mz.annotations.ActivityScope;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
  TaskManager taskManager();
}
