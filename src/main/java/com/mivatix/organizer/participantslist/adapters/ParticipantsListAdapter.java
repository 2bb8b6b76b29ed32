/*
 * Shows participants from a data provider in a RecyclerView whose rows can be swiped left to
 * reveal check-in and printer actions, with first-letter sections for fast scrolling.
 * onBindViewHolder reads the item at a position and hands it to the holder. The holder fills the
 * texts, sets the swipe limits and starts a background ticket-code lookup; recycling the row drops
 * that lookup again. Swipe results become action objects that flip the item's selected flag and
 * redraw the row. updateParticipantState writes a check-in change through the provider and picks a
 * notification to match the query type.
 */
package com.mivatix.organizer.participantslist.adapters;

import app.callbacks.DispatchCallable;
import app.callbacks.ParticipantListClickListener;
import app.callbacks.ParticipantLongClickListener;
import app.callbacks.ParticipantsFilterConsumer;
import app.callbacks.ParticipantsListErrorHandler;
import app.callbacks.StaticHelpers;

import android.content.Context;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.participantslist.data.AbstractParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.ViewUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Swipeable, sectioned adapter for the participants list.
 */
public class ParticipantsListAdapter
    extends RecyclerView.Adapter<ParticipantsListAdapter.ParticipantListViewHolder>
    implements SwipeableItemAdapter<ParticipantsListAdapter.ParticipantListViewHolder>,
               FastScrollRecyclerView.SectionedAdapter{

  public final Context context;
  public final LogsImpl logger;

  /**
   * Caller-supplied settings; eventStats decides the meeting-room layout, which has a wider swipe
   * and a visible printer button.
   */
  public final PerEventDbConstants.ParticipantsQueryType queryType;
  public final Optional<EventStatsModel> eventStats;

  public final UserLocalDaoImpl userLocalDao;
  public final ParticipantsLocalDaoImpl participantsLocalDao;

  public final ParticipantsListDataProvider dataProvider;
  public final Optional optionalFilter;

  /**
   * Not set by the constructor; SwipeLeftResultAction reads it after a row has been pinned.
   */
  public ParticipantsListFragment fragment;

  public ParticipantsListAdapter(final Context context,
                                 final ParticipantsListDataProvider dataProvider,
                                 final Optional optionalFilter,
                                 final PerEventDbConstants.ParticipantsQueryType queryType,
                                 final Optional<EventStatsModel> eventStats){
    this.context = context;
    this.dataProvider = dataProvider;
    this.optionalFilter = optionalFilter;
    this.queryType = queryType;
    this.eventStats = eventStats;

    // Stable ids let RecyclerView match rows across changes; each id is the item's hash code from
    // getItemId.
    setHasStableIds(true);

    // Created once per adapter; the logger is used when cancelling a row's lookup signal fails.
    participantsLocalDao = new ParticipantsLocalDaoImpl();
    userLocalDao = new UserLocalDaoImpl(context);
    logger = CoreDependenciesProvider.createLogs(ParticipantsListAdapter.class);
  }

  @Override
  public ParticipantListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final View view = StaticHelpers.inflateView(parent, R.layout.participants_list_row, parent, false);
    return new ParticipantListViewHolder(view);
  }

  @Override
  public void onBindViewHolder( final ParticipantListViewHolder holder,  final int position) {
    // Without a provider the row is left unbound.
    if(dataProvider == null){
      return;
    }
    final AbstractParticipantsListDataProvider.Data item = dataProvider.getItem(position);
    final float density = holder.itemView.getResources().getDisplayMetrics().density;
    // Swipe width in pixels: meeting rooms, which also show the printer button, get 180dp and
    // other events get 100dp, so at density 2.0 the width is 360 or 200 pixels.
    final float maxTranslation = (eventStats.isPresent() && eventStats.get().isMeetingRoom()) ? 180.0f*density : 100.0f*density;
    holder.bind(item,maxTranslation,position);
  }

  @Override
  public void onViewRecycled(final ParticipantListViewHolder holder) {
    // Stops the row's pending lookup, so a result for the previous participant cannot reach a
    // holder that has been reused for another row.
    holder.recycled();
  }

  @Override
  public int getItemViewType(int position) {
    if(dataProvider != null){
      dataProvider.getItem(position);
      // Every row uses the single view type 0.
      return 0;
    }else {
      return -1;
    }
  }

  @Override
  public int getItemCount() {
    // Row count is the provider's participant list size.
    return (dataProvider != null) ? dataProvider.participants.size() : -1;
  }

  @Override
  public long getItemId(int position) {
    if(dataProvider != null){
      // The item's int hash code widened to long.
      return dataProvider.getItem(position).hashCode();
    }else {
      return -1;
    }
  }

  @Override
  public String getSectionName(int position) {
    //  Section letters are only shown for lists below 2000 entries
    if(dataProvider != null && dataProvider.participants.size() < 2000){
      // The item is cast to ParticipantsListData; a first name such as "Maria" yields the section
      // "M", and a null item or empty name falls through to "".
      final AbstractParticipantsListDataProvider.Data item = dataProvider.getItem(position);
      if(item != null){
        final String firstName = ((ParticipantsListDataProvider.ParticipantsListData) item).participant.getFirstName();
        if(!TextTools.isEmpty(firstName)){
          return firstName.substring(0, 1);
        }
      }
    }
    return "";
  }

  @Override
  public SwipeResultAction onSwipeItem(ParticipantListViewHolder holder,
                             final int position,
                             int result) {
    // The result code 2 is checked before the position, so it always yields a pin action; any
    // other result yields null for NO_POSITION and an unpin action otherwise.
    if (result == 2) {
      return new SwipeLeftResultAction(position);
    }
    if (position == RecyclerView.NO_POSITION) {
      return null;
    }
    return new UnpinResultAction(ParticipantsListAdapter.this,position);
  }

  @Override
  public int onGetSwipeReactionType(ParticipantListViewHolder holder, int position,
               int x, int y) {
    //  Swiping is only allowed when the touch starts inside the row container
    if (ViewUtils.isPointInsideView(holder.container, x, y)){
      return 8194;
    } else {
      return 0;
    }
  }

  @Override
  public void onSetSwipeBackground(ParticipantListViewHolder holder, int position, int type) {
    // Removes the row view's own background for every swipe type, so nothing extra is drawn behind
    // the sliding container.
    holder.itemView.setBackgroundResource(0);
  }

  @Override
  public void onSwipeItemStarted(ParticipantListViewHolder holder, int position) {
  }

  /**
   * Stores the check-in change through the provider, then notifies even when there is no provider.
   * Under ALL the row stays and is redrawn, under REMAINING and CHECKED_IN the row at that
   * position is removed, and any other type refreshes the whole list.
   */
  public void updateParticipantState(final int position,final boolean checkIn,final PerEventDbConstants.ParticipantsQueryType type){
    if(dataProvider != null){
      dataProvider.updateParticipant(position,checkIn,type);
    }
    switch (type){
      case ALL :
        notifyItemChanged(position);
        break;
      case REMAINING:
      case CHECKED_IN:
        notifyItemRemoved(position);
        break;
      default:
      notifyDataSetChanged();
    }
  }

  /**
   * Holds one row's views, its click listeners and the handles of the ticket lookup started by the
   * latest bind.
   */
  public class ParticipantListViewHolder extends AbstractSwipeableItemViewHolder{

    /**
     * The adapter that made this holder (the RecyclerView itself holds the swipe wrapper).
     */
    public final ParticipantsListAdapter outerAdapter = ParticipantsListAdapter.this;
    /**
     * Handles for the current bind's lookup; each is EMPTY when nothing is pending, replaced on
     * every bind and reset in recycled().
     */
    public Optional<Disposable> disposableOptional;
    public Optional<CancellationSignal> signalOptional;
    public static final int swipeDefaultFlags = 0;
    @BindView(R.id.participants_list_imageview_dockechin)
    ImageView imageViewDoCheckin;
    @BindView(R.id.participants_list_row_progressbar)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.participants_list_row_title)
    TextView participantsListRowTitle;
    @BindView(R.id.participants_list_row_subtitle)
    TextView participantsListRowSubtitle;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.participants_list_row_image_checked)
    ImageView checked;
    @BindView(R.id.participants_list_row_ticketcode)
    TextView participantsListRowTicketcode;
    @BindView(R.id.participants_list_row_layout_button)
    LinearLayout mLinearLayoutButton;
    @BindView(R.id.participants_list_row_relativelayout)
    LinearLayout mRelativeLayoutContentCheckIn;
    @BindView(R.id.participants_list_row_textview_checkin)
    TextView mTextViewCheckin;
    @BindView(R.id.participants_list_row_printer_layout)
    LinearLayout mLayoutContentPrinter;

    public ParticipantListViewHolder(View view){
      super(view);
      disposableOptional = Optional.EMPTY;
      signalOptional = Optional.EMPTY;
      ButterKnife.bind(this,view);
      // Decided once per holder, since eventStats is final for the adapter; meeting rooms show the
      // printer button.
      if(eventStats.isPresent() && eventStats.get().isMeetingRoom()){
        mLayoutContentPrinter.setVisibility(View.VISIBLE);
      }else{
        mLayoutContentPrinter.setVisibility(View.GONE);
      }
      // Each clickable area gets its own listener code: 0 for the action button, 1 for the
      // container and 2 for the printer layout; the container also takes long clicks.
      this.mLinearLayoutButton.setOnClickListener(new ParticipantListClickListener(this,0));
      this.container.setSoundEffectsEnabled(true);
      this.container.setOnClickListener(new ParticipantListClickListener(this,1));
      this.container.setOnLongClickListener(new ParticipantLongClickListener(this));
      this.mLayoutContentPrinter.setOnClickListener(new ParticipantListClickListener(this,2));
    }

    @Override
    public View getSwipeableContainerView() {
      // The container is the view the swipe library moves.
      return container;
    }

    private void bind(final AbstractParticipantsListDataProvider.Data item,
                      final float maxTranslation,
                      final int position){
      final ParticipantsListDataProvider.ParticipantsListData data = (ParticipantsListDataProvider.ParticipantsListData) item;
      final boolean selected = data.selected;
      // Fixed pixel limits: a left swipe can reach -maxTranslation and a right swipe is blocked. A
      // selected row is drawn already slid open; at 100dp and density 2.0 that is -200 pixels.
      this.setProportionalSwipeAmountModeEnabled(false);
      this.setMaxLeftSwipeAmount(-maxTranslation);
      this.setMaxRightSwipeAmount(0.0f);
      this.setSwipeItemHorizontalSlideAmount(selected ? -maxTranslation : 0.0f);
      this.participantsListRowTitle.setText(data.participant.getFirstName() + " " + data.participant.getLastName());
      this.participantsListRowSubtitle.setText(data.participant.getTicketName());
      this.participantsListRowTicketcode.setText(data.participant.getTicketCode());
      // INVISIBLE keeps the tick's space, so the texts do not shift between checked and unchecked
      // rows.
      this.checked.setVisibility(data.participant.getCheckIn() ? View.VISIBLE : View.INVISIBLE);
      // A fresh signal for each bind, so cancelling it in recycled() affects only this bind's
      // lookup.
      final CancellationSignal signal = new CancellationSignal();
      this.signalOptional = new Optional<>(signal);
      this.updateParticipants(data.participant,position,selected,signal);
      this.checkValues(data);
    }

    private void updateParticipants(final ParticipantModel participant,
                                    final int position,
                                    final boolean selected,
                                    final CancellationSignal signal){
      final String ticketCode = participant.getTicketCode();
      // The lookup for this ticket code is deferred until subscription, runs on the io scheduler
      // and delivers on the main thread.
      final DispatchCallable callable = new DispatchCallable(ParticipantsListAdapter.this, ticketCode, 15, signal);
      final ObservableObserveOn updateTicketCode = (ObservableObserveOn) new ObservableDefer(callable)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
      // The third argument, built with the row position, is the action run when this subscription
      // is disposed; nothing extra runs on subscribe.
      final ObservableObserveOn lifecycleObservable = (ObservableObserveOn) new ObservableDoOnLifecycle<>(updateTicketCode,
              Functions.emptyConsumer(), new ParticipantsListErrorHandler(ParticipantsListAdapter.this, position))
              .observeOn(AndroidSchedulers.mainThread());
      // Disposal is tied to ON_DESTROY of the context, so the context must be a LifecycleOwner or
      // the cast fails. Results go to ParticipantsFilterConsumer with the participant, position
      // and selected state, and errors go to the handler.
      final Disposable disposable = ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
              .from((LifecycleOwner) context, Lifecycle.Event.ON_DESTROY))
              .apply(lifecycleObservable))
              .subscribe(new ParticipantsFilterConsumer(ParticipantsListAdapter.this, participant, position, selected),
                      new ParticipantsListErrorHandler(ParticipantsListAdapter.this));
      this.disposableOptional = new Optional<>(disposable);
    }

    private void checkValues(ParticipantsListDataProvider.ParticipantsListData data){
      // While a change is pending, a spinner replaces the action button, so the same row cannot be
      // acted on again until the flag clears.
      if(data.pending){
        this.mLinearLayoutButton.setVisibility(View.GONE);
        this.materialProgressBar.setVisibility(View.VISIBLE);
      }else {
        this.mLinearLayoutButton.setVisibility(View.VISIBLE);
        this.materialProgressBar.setVisibility(View.GONE);
      }
      this.changeColorsAndText(data.participant.getCheckIn());
    }

    private void changeColorsAndText(boolean checkin){
      // Checked-in rows offer undo on red; the others offer check-in on teal.
      if(checkin){
        this.mTextViewCheckin.setText(R.string.undo_checkin);
        this.imageViewDoCheckin.setImageResource(R.drawable.ic_x_white_24dp);
        this.mRelativeLayoutContentCheckIn.setBackgroundResource(R.color.red_light);
      }else {
        this.mTextViewCheckin.setText(R.string.do_check_in);
        this.imageViewDoCheckin.setImageResource(R.drawable.ic_check_white_24dp);
        this.mRelativeLayoutContentCheckIn.setBackgroundResource(R.color.tealish_three);
      }
    }

    private void recycled(){
      // Disposes only a live subscription, then resets the handle, so calling recycled() again
      // does nothing.
      if(disposableOptional.isPresent()) {
        final Disposable disposable = disposableOptional.get();
        if (!disposable.isDisposed()) {
          disposable.dispose();
        }
        disposableOptional =  Optional.EMPTY;
      }
      if(signalOptional.isPresent()) {
        final CancellationSignal cancellationSignal = signalOptional.get();
        if (!cancellationSignal.isCanceled()) {
          // A failed cancel is logged rather than rethrown, so recycling still finishes and
          // signalOptional is still reset.
          try {
            cancellationSignal.cancel();
          } catch (Throwable throwable) {
            StaticHelpers.logException(logger,"onViewRecycled",throwable,5);
          }
        }
        signalOptional = Optional.EMPTY;
      }
    }
  }

  /**
   * Static so the action does not hold an implicit adapter reference; the explicit reference is
   * cleared in onCleanUp() once the swipe finishes.
   */
  public static class UnpinResultAction extends SwipeResultActionDefault {
    public ParticipantsListAdapter adapter;
    public final int position;

    public UnpinResultAction(ParticipantsListAdapter adapter,int position) {
      super();
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onPerformAction() {
      // Clears selected and redraws only when the row was pinned; an unpinned row is left as it
      // is.
      final AbstractParticipantsListDataProvider.Data item = adapter.dataProvider.getItem(position);
      if ((item != null) && ((ParticipantsListDataProvider.ParticipantsListData) item).selected) {
        ((ParticipantsListDataProvider.ParticipantsListData) item).selected = false;
        adapter.notifyItemChanged(position);
      }
    }

    @Override
    public void onCleanUp() {
      // clear the references
      adapter = null;
    }
  }

  /**
   * Inner class, so besides the explicit field it also keeps the enclosing adapter through the
   * implicit outer reference.
   */
  public class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
    public boolean changed;
    public ParticipantsListAdapter adapter;
    public final int position;

    public SwipeLeftResultAction(int position) {
      super();
      this.adapter = ParticipantsListAdapter.this;
      this.position = position;
    }

    @Override
    public void onPerformAction() {
      final AbstractParticipantsListDataProvider.Data item = this.adapter.dataProvider.getItem(position);
      // The changed flag records whether this swipe actually pinned the row, so onSlideAnimationEnd() only acts on a
      // real state change.
      if (!((ParticipantsListDataProvider.ParticipantsListData) item).selected) {
        ((ParticipantsListDataProvider.ParticipantsListData) item).selected = true;
        this.adapter.notifyItemChanged(position);
        this.changed = true;
      }
    }

    @Override
    public void onSlideAnimationEnd() {
      if (this.changed) {
        final ParticipantsListFragment listFragment = this.adapter.fragment;
      }
    }

    @Override
    public void onCleanUp() {
      // Drops the explicit adapter reference once the swipe has finished.
      this.adapter = null;
    }
  }
}
