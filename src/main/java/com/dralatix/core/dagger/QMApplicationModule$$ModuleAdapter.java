package com.dralatix.core.dagger;

import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of the bindings and injections of {@link QMApplicationModule}, in the form Dagger's
 * annotation processor generates.
 */
public final class QMApplicationModule$$ModuleAdapter extends ModuleAdapter<QMApplicationModule> {
  private static final String[] INJECTS = { "members/com.dralatix.conference.logon.view.LoginActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QMApplicationModule$$ModuleAdapter() {
    super(QMApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getBindings(BindingsGroup bindings, QMApplicationModule module) {
    bindings.contributeProvidesBinding("com.dralatix.quickstart.configuration.QMMultiEventManager", new ProvideMultiEventManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<QMMultiEventManager>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   *
   * Being typed to the provided type.
   *
   * Providing the instance that the module's provideMultiEventManager() returns.
   */
  public static final class ProvideMultiEventManagerProvidesAdapter extends ProvidesBinding<QMMultiEventManager>
      implements Provider<QMMultiEventManager> {
    private final QMApplicationModule module;

    public ProvideMultiEventManagerProvidesAdapter(QMApplicationModule module) {
      super("com.dralatix.quickstart.configuration.QMMultiEventManager", NOT_SINGLETON, "com.dralatix.core.dagger.QMApplicationModule", "provideMultiEventManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the fully-configured instance.
     */
    @Override
    public QMMultiEventManager get() {
      return module.provideMultiEventManager();
    }
  }
}
