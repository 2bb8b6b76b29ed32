/*
 * Wires a dialog to its presenter in the same way as BaseActivity: the presenter is created in
 * onCreate and told of start, resume, pause, stop and destroy. On the way up the presenter is
 * called after the framework method, and on the way down before it. Most callbacks are final, so
 * subclasses cannot break this order.
 */
package com.mivatix.organizer.core.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.mivatix.organizer.core.presenter.BasePresenter;

public abstract class BaseDialogFragment<P extends BasePresenter<V>, V extends BaseView> extends DialogFragment implements BaseView {
   public P presenter;

   /**
    * Called once in onCreate; every later callback assumes presenter is set.
    */
   public abstract BasePresenter createPresenter();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.presenter = (P)this.createPresenter();
      ((BasePresenter)this.presenter).onCreate2(this, savedInstanceState);
   }

   @Override
   public final void onDestroy() {
      ((BasePresenter)this.presenter).onDestroy(this);
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      ((BasePresenter)this.presenter).onPause(this);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      ((BasePresenter)this.presenter).onResume(this);
   }

   @Override
   public final void onStart() {
      super.onStart();
      ((BasePresenter)this.presenter).onStart(this);
   }

   @Override
   public final void onStop() {
      ((BasePresenter)this.presenter).onStop(this);
      super.onStop();
   }

   /**
    * A dialog does not take part in the screens' ready and detached notifications.
    */
   @Override
   public void onReady() {
   }

   @Override
   public void onDetached() {
   }
}
