/*
 * Base for tab screens: once onReady fires, the screen hands itself to the shared Navigation. Its
 * logger is created in onCreate after BaseActivity's setup, so logger is null before then.
 * Subclasses supply setupTabs and getTabCount.
 */
package com.mivatix.organizer.core.view;

import android.os.Bundle;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public abstract class BaseTabActivity<P extends BasePresenter<V>, V extends BaseView> extends BaseActivity<P, V> {
   public int resumedTabCount;
   public LogsImpl logger;
   public final Navigation navigation;

   public BaseTabActivity() {
      this.navigation = Navigation.INSTANCE;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.logger = CoreDependenciesProvider.createLogs(this.getClass());
   }

   @Override
   public final void onReady() {
      this.navigation.getClass();
      // Navigation receives this activity as the screen to navigate from, and the call happens
      // every time onReady fires.
      Navigation.navigate(this);
   }

   public abstract void setupTabs();

   public abstract int getTabCount();
}
