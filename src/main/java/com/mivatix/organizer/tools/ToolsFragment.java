/*
 * Shows the event tools tab with three tappable containers: add order, share and discount code.
 * onCreateView binds the views, reads the access type and event info from the fragment arguments
 * and applies the visibility rules; setAccessType reapplies them later. The add-order container
 * depends on event status and manager access, and the discount-code container on admin access.
 * Both stay hidden while no access type is known. Clicks go to EventToolsClickListener with
 * indices 0, 1 and 2, and the host activity must implement ActivityApi.
 */
package com.mivatix.organizer.tools;

import app.callbacks.EventToolsClickListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseTabActivity;
import com.mivatix.organizer.core.view.BaseTabFragmentWithRefresh;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.Arrays;
import java.util.List;

public class ToolsFragment extends BaseTabFragmentWithRefresh {

    /**
     * Empty marker that the host activity must implement; onAttach enforces it.
     */
    public interface ActivityApi {
    }

    @BindView(R.id.tools_fragment_add_order_container)
    ViewGroup addOrder;

    @BindView(R.id.tools_fragment_share_container)
    ViewGroup shareEvent;

    @BindView(R.id.tools_fragment_discount_code_container)
    ViewGroup discountCode;

    @BindView(R.id.tools_fragment_add_order_label)
    TextView addOrderLabel;

    @BindView(R.id.tools_fragment_add_order_desc)
    TextView addOrderDescription;

    @BindView(R.id.tools_fragment_add_order_image)
    View addOrderIcon;

    @BindView(R.id.tools_fragment_add_order_scrim)
    View addOrderScrim;

    @BindView(R.id.tools_fragment_share_label)
    TextView shareLabel;

    @BindView(R.id.tools_fragment_share_desc)
    TextView shareDescription;

    @BindView(R.id.tools_fragment_share_image)
    View shareIcon;

    @BindView(R.id.tools_fragment_discount_code_label)
    TextView discountCodeLabel;

    @BindView(R.id.tools_fragment_discount_code_desc)
    TextView discountCodeDescription;

    @BindView(R.id.tools_fragment_discount_code_image)
    View discountCodeIcon;

    @BindView(R.id.event_stats_fragment_tools_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * All Optional fields start as Optional.EMPTY in the constructor, so isPresent checks never
     * meet null.
     */
    public Optional<Unbinder> unbinder;
    public Optional<ActivityApi> activity;
    /**
     * Assigned in onCreateView and never null afterwards: it falls back to an empty built model
     * when the argument is missing or null.
     */
    public BasicEventInfoModel eventInfo;

    public LogsImpl logs;

    public Optional<EventAccessType> accessType;

    public ToolsFragment() {
        super();
        unbinder = Optional.EMPTY;
        activity = Optional.EMPTY;
        accessType = Optional.EMPTY;
    }

    /**
     * Created lazily on first use, so onDestroyView can log even if nothing asked for logs before.
     */
    @Override
    public final Logs.ForClass getLogs() {
        if (logs == null) {
            logs = CoreDependenciesProvider.createLogs(getClass());
        }
        return logs;
    }

    /**
     * Reads eventInfo and the bound views, so it must run only after onCreateView. Example: a
     * DRAFT event with manager access shows the container with its scrim VISIBLE, while PUBLISHED
     * shows it with the scrim INVISIBLE but keeping its space. Any other status, no access type or
     * a non-manager access hides the whole container with GONE.
     */
    public final void updateAddOrderVisibility() {
        if (accessType.isPresent()) {
            EventStatus status = eventInfo.getStatus();
            if (status == EventStatus.PUBLISHED || status == EventStatus.DRAFT) {
                if (AccessLevelBo.managerAccess.contains(accessType.or(EventAccessType.VIEW_ONLY))) {
                    addOrder.setVisibility(View.VISIBLE);
                    if (eventInfo.getStatus() == EventStatus.DRAFT) {
                        addOrderScrim.setVisibility(View.VISIBLE);
                    } else {
                        addOrderScrim.setVisibility(View.INVISIBLE);
                    }
                } else {
                    addOrder.setVisibility(View.GONE);
                }
            } else {
                addOrder.setVisibility(View.GONE);
            }
        } else {
            addOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern keyed on adminAccess, with no event status condition; it needs the bound
     * discountCode view, so call it after onCreateView.
     */
    public final void updateDiscountCodeVisibility() {
        if (accessType.isPresent()) {
            if (AccessLevelBo.adminAccess.contains(accessType.or(EventAccessType.VIEW_ONLY))) {
                discountCode.setVisibility(View.VISIBLE);
            } else {
                discountCode.setVisibility(View.GONE);
            }
        } else {
            discountCode.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed-size list from Arrays.asList holding five of the bound views in exactly this order.
     */
    public final List<Optional<View>> getOptionalViews() {
        return Arrays.asList(
                Optional.of(addOrderLabel),
                Optional.of(discountCodeDescription),
                Optional.of(shareIcon),
                Optional.of(addOrderDescription),
                Optional.of(discountCodeIcon)
        );
    }

    /**
     * Replaces any access type read from the arguments and reapplies both rules at once; eventInfo
     * and the views must already exist.
     */
    public final void setAccessType(final EventAccessType accessType) {
        this.accessType = new Optional<>(accessType);
        updateAddOrderVisibility();
        updateDiscountCodeVisibility();
    }

    /** Pull to refresh asks the dashboard to reload the stats. */
    @Override
    protected final void refreshContent() {
        ((BaseTabActivity) getActivity()).setupTabs();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time with ClassCastException when the host does not implement
        // ActivityApi, instead of failing on a later cast.
        if (!(getActivity() instanceof ActivityApi)) {
            throw new ClassCastException("You need to implement ActivityApi!");
        }
        ActivityApi theActivity = (ActivityApi) getActivity();
        activity = new Optional<>(theActivity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tools_fragment, container, false);
        // Binding must come before any view access; until it runs, swipeRefresh and the container
        // fields are null.
        Unbinder theUnbinder = ButterKnife.bind(this, view);
        unbinder = new Optional<>(theUnbinder);

        swipeRefresh.setEnabled(false);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves accessType unchanged, EMPTY on a fresh fragment, which keeps
            // both restricted containers hidden.
            final String accessTypeName = args.getString("com.mivatix.organizer.navigation.keyAccessType");
            if (accessTypeName != null) {
                final EventAccessType fromName = EventAccessType.forName(accessTypeName);
                accessType = new Optional<>(fromName);
            }
        }

        // A missing key and a null parcelable both yield an empty built model, so the visibility
        // rules below never see a null eventInfo.
        if (args != null && args.containsKey("com.mivatix.organizer.navigation.keyShareEvent")) {
            final Parcelable model = args.getParcelable("com.mivatix.organizer.navigation.keyShareEvent");
            if (model == null) {
                eventInfo = BasicEventInfoModel.newBuilder().build();
            } else {
                eventInfo = (BasicEventInfoModel) model;
            }
        } else {
            eventInfo = BasicEventInfoModel.newBuilder().build();
        }

        // All three containers share one listener type, distinguished only by the index 0, 1 or 2.
        addOrder.setOnClickListener(new EventToolsClickListener(this, 0));
        shareEvent.setOnClickListener(new EventToolsClickListener(this, 1));
        discountCode.setOnClickListener(new EventToolsClickListener(this, 2));

        // Applied only after both arguments are read, because the add-order rule reads the
        // eventInfo status and accessType.
        updateAddOrderVisibility();
        updateDiscountCodeVisibility();

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogsImpl logsImpl = (LogsImpl) getLogs();
        logsImpl.setMethodName("onDestroyView");
        logsImpl.logWithLevel(Log.DEBUG);
        // unbind nulls every bound field; unbinder stays present afterwards, and a second unbind
        // on the same binder throws IllegalStateException until the next onCreateView replaces it.
        if (unbinder.isPresent()) {
            unbinder.get().unbind();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference, so the detached fragment holds no activity.
        activity = Optional.EMPTY;
    }
}
