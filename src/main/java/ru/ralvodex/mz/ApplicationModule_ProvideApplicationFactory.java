package ru.ralvodex.mz;

import dagger.internal.Factory;

/**
 * Each get() asks the module again; it always hands back the one application it was built with.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<MzApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override 
  public MzApplication get() {  
    MzApplication provided = module.provideApplication();
    // A null result is rejected because provideApplication is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MzApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
