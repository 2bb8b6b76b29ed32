/*
 * Logs each fragment lifecycle callback through the logger from getLogger, after the framework's
 * own method has run. onStart and onStop are final, so subclasses cannot drop their logging; the
 * other callbacks can be overridden and must call super to keep it.
 */
package com.mivatix.organizer.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public abstract class BaseFragment extends Fragment {
   /**
    * Called on every callback and cast to LogsImpl, so any other Logs.ForClass implementation
    * makes the cast throw ClassCastException.
    */
   public abstract Logs.ForClass getLogger();

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onActivityCreated");
      logger.logWithLevel(3);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onAttach");
      logger.logWithLevel(3);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onCreate");
      logger.logWithLevel(3);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base Fragment returns null here unless a layout id was given to its constructor, so
      // subclasses that need a view override this.
      View view = super.onCreateView(inflater, container, savedInstanceState);
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onCreateView");
      logger.logWithLevel(3);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onDestroyView");
      logger.logWithLevel(3);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onDetach");
      logger.logWithLevel(3);
   }

   @Override
   public void onPause() {
      super.onPause();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onPause");
      logger.logWithLevel(3);
   }

   @Override
   public void onResume() {
      super.onResume();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onResume");
      logger.logWithLevel(3);
   }

   @Override
   public final void onStart() {
      super.onStart();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onStart");
      logger.logWithLevel(3);
   }

   @Override
   public final void onStop() {
      super.onStop();
      LogsImpl logger = (LogsImpl)this.getLogger();
      logger.setMethodName("onStop");
      logger.logWithLevel(3);
   }
}
