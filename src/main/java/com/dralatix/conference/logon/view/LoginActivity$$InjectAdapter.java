package com.dralatix.conference.logon.view;

import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link LoginActivity} and injects its
 * {@code @Inject} members.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity>
    implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  /**
   * Resolved in attach; both are null until then.
   */
  private Binding<QMMultiEventManager> multiEventManager;
  private Binding<QMToolbarFragmentActivity> supertype;

  /**
   * Creates a new binding to {@code @Inject} members.
   *
   */
  public LoginActivity$$InjectAdapter() {
    // Arguments are the provide key, the members key, false so the binding is not a singleton, and
    // the class that requires it.
    super("com.dralatix.conference.logon.view.LoginActivity", "members/com.dralatix.conference.logon.view.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Links this binding with the objects it depends on.
   *
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key string must match the fully qualified name under which QMMultiEventManager is bound.
    multiEventManager = (Binding<QMMultiEventManager>) linker.requestBinding("com.dralatix.quickstart.configuration.QMMultiEventManager", LoginActivity.class, getClass().getClassLoader());
    // Requests the superclass members binding without requiring it to have injectable members.
    supertype = (Binding<QMToolbarFragmentActivity>) linker.requestBinding("members/com.dralatix.qmactivity.QMToolbarFragmentActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code injectMembersBindings}.
   *
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(multiEventManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a provisioned instance.
   *
   */
  @Override
  public LoginActivity get() {
    // Built with the no-arg constructor and injected at once, so a provisioned instance never has
    // unset fields.
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance and
   * its supertype.
   *
   */
  @Override
  public void injectMembers(LoginActivity object) {
    // This class's own field is set first, then the superclass fields through its members binding.
    object.multiEventManager = multiEventManager.get();
    supertype.injectMembers(object);
  }
}
