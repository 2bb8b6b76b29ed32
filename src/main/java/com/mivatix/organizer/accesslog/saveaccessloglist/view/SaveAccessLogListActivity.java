/*
 * Drives the screen for creating or editing an access log list: it builds its presenter from the
 * list model passed in the launching intent, binds the form views, and reacts to the time range
 * picker and to text edits. Text changes from the event name, stand or lecture, operator and, for
 * stand lists, supervisor fields are debounced and merged with combineLatest, then handed to a
 * consumer on the main thread. Picking a time range stores start and end calendars on the
 * presenter, flags an end earlier than the start, and asks the presenter to save the fields for a
 * stand or a lecture list. The save button starts disabled and is toggled through
 * setSaveButtonEnabled, which also undoes the progress state that the save click sets.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.view;

import app.callbacks.CallbackAdapter;
import callbacks.FieldsCombiner;
import app.callbacks.NumberPadder;
import app.callbacks.SaveAccessLogClickListener;
import app.callbacks.SaveAccessLogConsumer;
import app.callbacks.SaveAccessLogConsumer2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.participantlist.data.AccessLogParticipantListLocalDaoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.business.SaveAccessLogListBoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.data.SaveAccessLogListLocalDaoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.presenter.SaveAccessLogPresenter;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.internal.operators.flowable.FlowableSkip;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Implements the picker's OnTimeSetListener so onTimeSet can receive a start and an end time in a
 * single call.
 */
public class SaveAccessLogListActivity
    extends BaseActivity<SaveAccessLogPresenter, SaveAccessLogListView>
    implements SaveAccessLogListView, TimePickerDialog.OnTimeSetListener {

  public static final int DEFAULT_POSITION = 0;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.event_name_edit_text) public AppCompatEditText eventName;
  @BindView(R.id.stand_lecture_edit_text) public AppCompatEditText standLecture;
  @BindView(R.id.initial_time_text) AppCompatTextView initialTime;
  @BindView(R.id.end_time_text) AppCompatTextView endTime;
  @BindView(R.id.supervisor_validator) TextInputLayout supervisorValidator;
  @BindView(R.id.supervisor_edit_text) public AppCompatEditText supervisor;
  @BindView(R.id.operator_edit_text) public AppCompatEditText operator;
  @BindView(R.id.save_access_log_list_button) Button saveButton;
  @BindView(R.id.save_access_log_progress) ProgressBar progressBar;
  @BindView(R.id.save_access_log_list_fields_container) ViewGroup container;
  @BindView(R.id.stand_lecture_validator) TextInputLayout standLectureValidator;
  @BindView(R.id.save_item_progress) ProgressBar saveProgress;
  @BindView(R.id.save_access_log_date_error) TextView dateError;
  @BindView(R.id.save_access_log_date_container) ViewGroup dateContainer;

  /**
   * Shared Navigation instance; onReady and onDetached hand this activity to it.
   */
  public final Navigation navigation = Navigation.INSTANCE;

  @Override
  public final void onReady() {

    navigation.handleReady(this);
  }

  @Override
  public final String getScreenName() {

    return getString(R.string.screen_name_save_access_log_list);
  }

  @Override
  public final BasePresenter createPresenter() {

    AccessLogListModel model = null;
    // Fall back to an empty model when no list model was passed
    if (getIntent().hasExtra("com.mivatix.organizer.navigation.keyAccessLogListModel")) {

      // The extra key can be present with a null value, so the value itself is checked; in every
      // branch the presenter gets a non-null model.
      if (getIntent().getExtras().getParcelable("com.mivatix.organizer.navigation.keyAccessLogListModel") != null) {

        model = getIntent().getExtras().getParcelable("com.mivatix.organizer.navigation.keyAccessLogListModel");
      } else {

        model = AccessLogListModel.builder().build();
      }
    } else {

      model = AccessLogListModel.builder().build();
    }

    // Each call creates fresh business objects, and the participant business object gets its own
    // local DAO and an event stats DAO.
    return new SaveAccessLogPresenter(
        BusinessDependenciesProvider.createUserBo(), model,
        BusinessDependenciesProvider.createEventStatsBo(),
        new SaveAccessLogListBoImp(new SaveAccessLogListLocalDaoImp()),
        new AccessLogParticipantListBoImp(
            new AccessLogParticipantListLocalDaoImp(), new EventStatsLocalDaoImpl()));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks up every bound id in it; binding
    // first would fail on the missing views.
    setContentView(R.layout.save_access_log_list_activity);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    //noinspection ConstantConditions
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Disable the save button by default
    saveButton.setVisibility(View.VISIBLE);
    // The button stays disabled until setSaveButtonEnabled(true) is called; white_four is also the
    // disabled text color used there.
    saveButton.setEnabled(false);
    saveButton.setTextColor(getResources().getColor(R.color.white_four));

    // Both time labels use the same listener type and are told apart by the index passed in: 0 for
    // the start label, 1 for the end label.
    initialTime.setOnClickListener(
        new SaveAccessLogClickListener(SaveAccessLogListActivity.this, 0));

    endTime.setOnClickListener(
        new SaveAccessLogClickListener(SaveAccessLogListActivity.this, 1));

    // The save click is handled by SaveButtonClickListener, which works through this activity's
    // presenter.
    saveButton.setOnClickListener(
        new SaveButtonClickListener(SaveAccessLogListActivity.this));
  }

  @Override
  public final void onDetached() {

    navigation.handleDetached(this);
  }

  /**
   * Swaps the form container and the loading spinner; showProgress is its exact inverse.
   */
  public final void showContent() {

    container.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  public final void showProgress() {

    container.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  public final void fillFields(String standOrLecture, String supervisor, String operator) {

    this.standLecture.setText(standOrLecture);
    this.supervisor.setText(supervisor);
    this.operator.setText(operator);
  }

  public final void prefillEventName(String eventName) {

    // Only an empty field is filled, so text the user has already typed is not overwritten when
    // the name is offered again.
    if (TextUtils.isEmpty(this.eventName.getText())) {

      this.eventName.setText(eventName);
    }
  }

  /**
   * Always shows the button again and hides the save spinner, reversing what
   * SaveButtonClickListener sets before saving, then sets enabled state and text color together so
   * they never disagree.
   */
  public final void setSaveButtonEnabled(boolean enable) {

    saveButton.setVisibility(View.VISIBLE);
    saveProgress.setVisibility(View.GONE);

    if (enable) {

      saveButton.setEnabled(true);
      saveButton.setTextColor(getResources().getColor(R.color.dark_sky_blue));
    } else {

      saveButton.setEnabled(false);
      saveButton.setTextColor(getResources().getColor(R.color.white_four));
    }
  }

  /**
   * Values below 10 go through NumberPadder with a "0" argument; hours of 10 or more are
   * concatenated as plain ints, and minutes of 10 or more go through NumberPadder with an empty
   * argument. For 14 and 30, the hour 14 is written directly. Each label's color is reset to black
   * every time.
   */
  public final void updateTimeLabels(int hourInitial, int minuteInitial, int hourEnd, int minuteEnd) {

    initialTime.setTextColor(Color.BLACK);
    initialTime.setText(
        (hourInitial < 10 ? NumberPadder.concatIntString(hourInitial, "0") : hourInitial)
            + ":"
            + (minuteInitial < 10 ? NumberPadder.concatIntString(minuteInitial, "0")
                : NumberPadder.concatIntString(minuteInitial, "")));

    endTime.setTextColor(Color.BLACK);
    endTime.setText((hourEnd < 10 ? NumberPadder.concatIntString(hourEnd, "0") : hourEnd)
        + ":"
        + (minuteEnd < 10 ? NumberPadder.concatIntString(minuteEnd, "0") : NumberPadder.concatIntString(minuteEnd, "")));
  }

  /**
   * Reads the four text fields, stores the picked range on the presenter, shows the date error
   * when the end is earlier, saves according to list type, and finally refreshes the labels.
   */
  @Override
  public final void onTimeSet(RadialPickerLayout picker, int initialHour, int initialMinute, int endHour, int endMinute) {

    // Use an empty string for the event name if null
    String fieldName = eventName.getText() == null ? "" : eventName.getText().toString();
    // Use an empty string for the stand or lecture name if null
    String fieldStandOrLecture = standLecture.getText() == null ? "" : standLecture.getText().toString();
    // Use an empty string for the supervisor name if null
    String fieldSupervisor = supervisor.getText() == null ? "" : supervisor.getText().toString();
    // Use an empty string for the operator name if null
    String fieldOperator = operator.getText() == null ? "" : operator.getText().toString();
    // Order matters: index 0 is the event name, 1 the stand or lecture, 2 the supervisor, 3 the
    // operator; the lecture branch below relies on it.
    String[] fields = {fieldName, fieldStandOrLecture, fieldSupervisor, fieldOperator};

    // Both calendars start from the current date and time, so only hour and minute differ; zeroing
    // seconds and milliseconds makes before() compare just the picked times.
    Calendar startCalendar = Calendar.getInstance();
    startCalendar.set(Calendar.HOUR_OF_DAY, initialHour);
    startCalendar.set(Calendar.MINUTE, initialMinute);
    startCalendar.set(Calendar.SECOND, 0);
    startCalendar.set(Calendar.MILLISECOND, 0);
    Calendar endCalendar = Calendar.getInstance();
    endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
    endCalendar.set(Calendar.MINUTE, endMinute);
    endCalendar.set(Calendar.SECOND, 0);
    endCalendar.set(Calendar.MILLISECOND, 0);
    presenter.startTime = new Optional<>(startCalendar);
    presenter.endTime = new Optional<>(endCalendar);

    // Example: a start of 22:00 and an end of 01:30 fall on the same day, so the end is earlier;
    // the error label is shown and the date row shakes for 655 ms.
    if (((Calendar) presenter.endTime.get()).before(presenter.startTime.get())) {

      // The presenter's view is cast back to this activity to reach the error label and the date
      // container.
      SaveAccessLogListActivity view = (SaveAccessLogListActivity) presenter.view;
      view.dateError.setVisibility(View.VISIBLE);
      YoYo.with(Techniques.Shake).duration(655L).playOn(view.dateContainer);
    }

    // Check the fields of a stand or a lecture list
    if (presenter.user.getAccessLogListType().equals("stand")) {

      presenter.saveStandAccessLog(fields);
    } else {

      // Lecture lists have no supervisor, so index 2 is dropped and only the event name, stand or
      // lecture, and operator are sent.
      presenter.saveLectureAccessLog(new String[]{fields[0], fields[1], fields[3]});
    }

    // The labels are updated after the save call whatever the date check found, so the picked
    // times always show.
    updateTimeLabels(initialHour, initialMinute, endHour, endMinute);
  }

  /**
   * Set an observable for each field for the text changes
   * @param standOrLecture type of field, if it's to a stand list or a lecture list
   */
  public final void setupFieldObservers(String standOrLecture) {

    // LATEST keeps only the newest pending text event when downstream is slow, instead of queueing
    // every keystroke.
    BackpressureStrategy strategy = BackpressureStrategy.LATEST;

    // Every field gets the same chain: map with adapter 21, skip one item, filter with adapter 22,
    // wait for 200 ms of quiet, drop repeats, then buffer up to 64 items with an overflow action
    // on the presenter.
    Flowable eventNameChanges = RxTextView.textChangeEvents(this.eventName).toFlowable(strategy);
    FlowableMap eventNameMap = new FlowableMap(eventNameChanges, new CallbackAdapter(21));
    // RxBinding emits the current text on subscription; skipping one item ignores it, so only real
    // edits flow on.
    FlowableSkip eventNameSkip = new FlowableSkip(eventNameMap, 1L);
    // Debounce turns a burst of typing, such as five keys within 200 ms, into one value: the last
    // one.
    Flowable eventNameDebounced = new FlowableFilter(eventNameSkip, new CallbackAdapter(22))
        .debounce(200L, TimeUnit.MILLISECONDS);
    // Equal consecutive values are not passed on twice, for example when a deleted letter is typed
    // again before the next emission.
    FlowableDistinctUntilChanged eventNameDistinct = new FlowableDistinctUntilChanged(eventNameDebounced, Functions.identity(), ObjectHelper.equalsPredicate());
    SaveAccessLogConsumer2 eventNameOverflow = new SaveAccessLogConsumer2(presenter, 3);
    // Throws IllegalArgumentException for a zero or negative buffer capacity; 64 always passes.
    ObjectHelper.verifyPositive(64, "capacity");
    // With both flags false, the buffer is bounded and errors are not delayed; when more than 64
    // items wait, the SaveAccessLogConsumer2 action runs and the stream fails with a backpressure
    // error.
    FlowableOnBackpressureBuffer eventNameObservable =
        new FlowableOnBackpressureBuffer(eventNameDistinct, 64, false, false, eventNameOverflow);

    Flowable standLectureChanges = RxTextView.textChangeEvents(this.standLecture).toFlowable(strategy);
    FlowableMap standLectureMap = new FlowableMap(standLectureChanges, new CallbackAdapter(21));
    FlowableSkip standLectureSkip = new FlowableSkip(standLectureMap, 1L);
    Flowable standLectureDebounced = new FlowableFilter(standLectureSkip, new CallbackAdapter(22))
        .debounce(200L, TimeUnit.MILLISECONDS);
    FlowableDistinctUntilChanged standLectureDistinct =
        new FlowableDistinctUntilChanged(standLectureDebounced, Functions.identity(), ObjectHelper.equalsPredicate());
    SaveAccessLogConsumer2 standLectureOverflow = new SaveAccessLogConsumer2(presenter, 3);
    ObjectHelper.verifyPositive(64, "capacity");
    FlowableOnBackpressureBuffer standLectureObservable =
        new FlowableOnBackpressureBuffer(standLectureDistinct, 64, false, false, standLectureOverflow);

    Flowable operatorChanges = RxTextView.textChangeEvents(this.operator).toFlowable(strategy);
    FlowableMap operatorMap = new FlowableMap(operatorChanges, new CallbackAdapter(21));
    FlowableSkip operatorSkip = new FlowableSkip(operatorMap, 1L);
    Flowable operatorDebounced = new FlowableFilter(operatorSkip, new CallbackAdapter(22))
        .debounce(200L, TimeUnit.MILLISECONDS);
    FlowableDistinctUntilChanged operatorDistinct = new FlowableDistinctUntilChanged(operatorDebounced, Functions.identity(), ObjectHelper.equalsPredicate());
    SaveAccessLogConsumer2 operatorOverflow = new SaveAccessLogConsumer2(presenter, 3);
    ObjectHelper.verifyPositive(64, "capacity");
    FlowableOnBackpressureBuffer operatorObservable =
        new FlowableOnBackpressureBuffer(operatorDistinct, 64, false, false, operatorOverflow);

    // The list type decides whether the supervisor field is shown, which hint the stand or lecture
    // field gets, and how many streams are combined.
    if (standOrLecture.equals("stand")) {

      supervisorValidator.setVisibility(View.VISIBLE);
      standLectureValidator
          .setHint(getResources().getString(R.string.access_log_list_item_stand_label));

      // The supervisor stream is built only for stand lists, because that field is hidden
      // otherwise.
      Flowable supervisorChanges = RxTextView.textChangeEvents(this.supervisor).toFlowable(strategy);
      FlowableMap supervisorMap = new FlowableMap(supervisorChanges, new CallbackAdapter(21));
      FlowableSkip supervisorSkip = new FlowableSkip(supervisorMap, 1L);
      Flowable supervisorDebounced = new FlowableFilter(supervisorSkip, new CallbackAdapter(22))
          .debounce(200L, TimeUnit.MILLISECONDS);
      FlowableDistinctUntilChanged supervisorDistinct =
          new FlowableDistinctUntilChanged(supervisorDebounced, Functions.identity(), ObjectHelper.equalsPredicate());
      SaveAccessLogConsumer2 supervisorOverflow = new SaveAccessLogConsumer2(presenter, 3);
      ObjectHelper.verifyPositive(64, "capacity");
      FlowableOnBackpressureBuffer supervisorTextChangeObservable =
          new FlowableOnBackpressureBuffer(supervisorDistinct, 64, false, false, supervisorOverflow);

      // combineLatest emits only after every source has emitted. Since each chain skips its first
      // item, nothing reaches the consumer until all four fields have been edited at least once;
      // after that, any edit re-emits with the latest values of the others.
      Flowable combined = Flowable.combineLatest(eventNameObservable,
          standLectureObservable, supervisorTextChangeObservable, operatorObservable, new FieldsCombiner())
          .observeOn(AndroidSchedulers.mainThread());
      ((FlowableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(combined))
          .subscribe(new SaveAccessLogConsumer(SaveAccessLogListActivity.this, 0));
    } else {

      supervisorValidator.setVisibility(View.GONE);
      standLectureValidator
          .setHint(getResources().getString(R.string.access_log_list_item_lecture_label));

      // Three sources are combined here with adapter 20 instead of FieldsCombiner, and the
      // consumer is created with index 1 rather than 0.
      Flowable combined = Flowable.combineLatest(eventNameObservable,
          standLectureObservable, operatorObservable, new CallbackAdapter(20))
          .observeOn(AndroidSchedulers.mainThread());
      ((FlowableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(combined))
          .subscribe(new SaveAccessLogConsumer(SaveAccessLogListActivity.this, 1));
    }
  }

  /**
   * Hides the date error that is shown when the end time is before the initial time.
   */
  public final void hideDateError() {

    dateError.setVisibility(View.GONE);
  }
}
