/*
 * Inflates a dialog with one finish button whose clicks go to a ClickDispatcher built from this
 * fragment. The fragment adds itself to a FragmentManager without a container. The dialog cannot
 * be cancelled by the back key or by touching outside it.
 */
package com.mivatix.organizer.addparticipants.timer;

import app.callbacks.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.log.facade.Logger;

public class TimerFinishDialog extends DialogFragment {

  public BaseActivity activity;

  @BindView(R.id.insert_participants_timer_dialog_finish_button)
  Button finish;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.timer_finish_dialog, container, false);
    ButterKnife.bind(this, v);

    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_background);
    // Window features must be requested before the dialog's content is set, and DialogFragment
    // sets that content only after onCreateView returns.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    setCancelable(false);

    finish.setOnClickListener(new ClickDispatcher(this, 21));

    return v;
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    try {
      // adds this dialog without a container view and commits
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commit();
    } catch (IllegalStateException e) {
      Logger.forClass(getClass(), "showFinishDialog").logCall();
    }
  }
}
