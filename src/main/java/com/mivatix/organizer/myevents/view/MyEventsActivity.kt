/*
 * Shows the user's events in two tabs, upcoming and past, inside a ViewPager, with a navigation
 * drawer, a toolbar search and a base-permissions request at start. Loading goes through
 * MyEventsPresenter: setupTabs reloads cached events or starts the first download, and the
 * presenter reports back through onUpdateSuccess, handleRemoteOutcome, onContentUpdated and
 * onUpdateTypeChanged. Each of these acts on both tab fragments, which it gets from pageAdapter.
 * Failures show a snackbar whose action calls onUpdateTypeRequested to run an update again. The
 * presenter's loadedFromCache flag is shared by onCreateOptionsMenu and onUpdateSuccess, and
 * pageAdapter must be built in onCreate before either fragment getter is read.
 */
package com.mivatix.organizer.myevents.view

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.mivatix.organizer.R
import com.mivatix.organizer.core.data.LocalDaoCallOutcome
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.presenter.ContentUpdateType
import com.mivatix.organizer.core.view.BaseTabActivity
import com.mivatix.organizer.myevents.business.MyEventsBoImpl
import com.mivatix.organizer.myevents.data.BasicEventInfoModel
import com.mivatix.organizer.myevents.data.MyEventsLocalDaoImpl
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl
import com.mivatix.organizer.myevents.data.repository.UserPermissionsImpl
import com.mivatix.organizer.myevents.domain.BasePermissionsUseCase
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.callbacks.ContentUpdateConsumer
import app.callbacks.MyEventsCallbacks
import app.callbacks.UserModelConsumer
import app.callbacks.StaticHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * [BaseTabActivity] with MY EVENTS-specific code, implementing [MyEventsView] strategy.
 * */
class MyEventsActivity: BaseTabActivity<MyEventsPresenter, MyEventsView>(), MyEventsView,
  NavigationView.OnNavigationItemSelectedListener {

  /**
   * Assigned in onCreate; as a lateinit, reading it earlier (for example through
   * upcomingEventsFragment) throws UninitializedPropertyAccessException.
   */
  lateinit var pageAdapter: FragmentPagerAdapter

  /**
   * Links drawerLayout to the toolbar's navigation icon; built in onCreate and registered as the
   * drawer's listener.
   */
  lateinit var drawerToggle: ActionBarDrawerToggle

  /**
   * Filled by ButterKnife.bind in onCreate and returned as the title of page 0.
   */
  @BindString(R.string.myevents_title_upcoming)
  lateinit var upcomingEventsTitle: String

  /**
   * Title of page 1, the past-events tab.
   */
  @BindString(R.string.myevents_title_past)
  lateinit var pastEventsTitle: String

  // Bind content views

  @BindView(R.id.myevents_activity_coordinator_layout)
  lateinit var coordinatorLayout: CoordinatorLayout

  /**
   * Bound after setContentView; closeDrawer and onBackPressed act on it.
   */
  @BindView(R.id.myevents_activity_drawer)
  lateinit var drawerLayout: DrawerLayout

  /**
   * Bound for the app bar that holds the toolbar and the tabs.
   */
  @BindView(R.id.myevents_activity_app_bar_layout)
  lateinit var appBarLayout: AppBarLayout

  /**
   * Becomes the support action bar and the anchor of drawerToggle in onCreate.
   */
  @BindView(R.id.myevents_activity_toolbar)
  lateinit var toolbar: Toolbar

  /**
   * Its header view at index 0 holds the name and email fields that showUserData fills.
   */
  @BindView(R.id.myevents_activity_navigation_view)
  lateinit var navigationView: NavigationView

  /**
   * Hosts the two tab fragments through pageAdapter.
   */
  @BindView(R.id.myevents_activity_view_pager)
  lateinit var viewPager: ViewPager

  /**
   * Gets its tabs from viewPager through setupWithViewPager.
   */
  @BindView(R.id.myevents_activity_tab_layout)
  lateinit var tabLayout: TabLayout

  /** Whether the fragments still wait for the end of a launched update. */
  @JvmField var pendingUpdate = false

  /** Dialog that is dismissed when the activity pauses. */
  var dialog: Optional<MaterialDialog> = Optional.EMPTY as Optional<MaterialDialog>

  /**
   * Registered in a field initializer, so it exists before the activity starts, as
   * registerForActivityResult requires. Each result goes to a new MyEventsCallbacks built with the
   * argument 0.
   */
  val notificationPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { MyEventsCallbacks(this, 0).onActivityResult(it) }

  /**
   * Passed with notificationPermissionLauncher to askForBasePermissions; its results go to a
   * MyEventsCallbacks built with the argument 1.
   */
  val requestSettingsLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MyEventsCallbacks(this, 1).onActivityResult(it) }

  //<editor-fold desc="Registered  Callbacks">

  /** Asks the presenter whether the events are already cached: if so the contents are reloaded,
   * otherwise the first download starts. */
  override fun setupTabs() {
    // Logged at INFO before the load path is chosen.
    logger.beginCall("onTabRequestedRefresh")
    logger.logWithLevel(Log.INFO)

    // Cached events lead to reloadContent; with nothing cached, loadFirstDownload fetches the list
    // for the first time.
    if ((presenter as MyEventsPresenter).hasCachedEvents()) {
      (presenter as MyEventsPresenter).reloadContent(this)
    } else {
      (presenter as MyEventsPresenter).loadFirstDownload(this)
    }
  }

  /**
   * Turns a failed remote call into UI feedback, chosen by the outcome and by the kind of update.
   * For example, COULD_NOT_PARSE during UPDATE_ON_SWIPE_REFRESH stops both spinners, logs a WARN
   * and shows the generic error snackbar. TIMED_OUT during AUTO_UPDATE_ON_START shows the
   * network-error snackbar instead.
   */
  fun handleRemoteOutcome(outcome: RemoteDaoCallOutcome, type: ContentUpdateType) {
    // Checked before the update type, so an expired token leads to a user reload with no error UI,
    // whatever the type.
    if (outcome == RemoteDaoCallOutcome.TOKEN_EXPIRED) {
      // Let's refresh a possibly expired token.
      (presenter as MyEventsPresenter).loadCurrentUser(this)
      return
    }

    when (type) {
      ContentUpdateType.FIRST_DOWNLOAD -> {
        // A first download has no earlier content to keep, so both tabs show the big error sign,
        // whatever the outcome.
        val stateUpdater = ErrorStateUpdater(this)
        stateUpdater.showBigErrorSign(upcomingEventsFragment)
        stateUpdater.showBigErrorSign(pastEventsFragment)
      }

      ContentUpdateType.UPDATE_ON_SWIPE_REFRESH,
      ContentUpdateType.AUTO_UPDATE_ON_START -> {
        // Only a swipe refresh has spinners running that must be stopped.
        if (type == ContentUpdateType.UPDATE_ON_SWIPE_REFRESH) {
          upcomingEventsFragment.stopAllSwipeRefreshing()
          pastEventsFragment.stopAllSwipeRefreshing()
        }

        // Set by each branch that falls through to the snackbar below. Branches that return leave
        // it unassigned, which Kotlin's definite-assignment check allows.
        val resId: Int

        when (outcome) {
          // A cancelled call shows nothing.
          RemoteDaoCallOutcome.CANCELLED -> return

          RemoteDaoCallOutcome.COULD_NOT_PARSE -> {
            logger.beginCall("showLongSnackBarError")
            logger.setThrowable(UnexpectedDaoOperationOutcome("RemoteDaoCallOutcome.COULD_NOT_PARSE was encountered"))
            logger.addNamedParameter("errorReason", outcome.print())
            logger.logWithLevel(Log.WARN)
            resId = R.string.myevents_generic_error
          }

          // A denied request reloads the current user, the same as an expired token.
          RemoteDaoCallOutcome.REQUEST_DENIED -> {
            (presenter as MyEventsPresenter).loadCurrentUser(this)
            return
          }

          RemoteDaoCallOutcome.OTHER_ERROR,
          RemoteDaoCallOutcome.CAUGHT_THROWABLE -> resId = R.string.myevents_generic_error

          // Shows network_error with the same retry and returns, so the generic snackbar below is
          // not shown as well.
          RemoteDaoCallOutcome.TIMED_OUT ->
            return run {
              showSnackbarWithAction(coordinatorLayout, R.string.network_error) {
                onUpdateTypeRequested(ContentUpdateType.AUTO_UPDATE_ON_START)
              }
            }

          RemoteDaoCallOutcome.TOKEN_EXPIRED -> {
            (presenter as MyEventsPresenter).loadCurrentUser(this)
            return
          }

          else ->
            throw IllegalArgumentException("showLongSnackBarError() does not recognize the remote DAO call outcome ${outcome.print()}")
        }

        // The retry always asks for AUTO_UPDATE_ON_START, even after a swipe-refresh failure, so
        // onUpdateTypeRequested routes it to observeUserContent.
        showSnackbarWithAction(coordinatorLayout, resId) {
          onUpdateTypeRequested(ContentUpdateType.AUTO_UPDATE_ON_START)
        }
      }

      else -> {
        // Other update types are only logged.
        logger.beginCall("onUpdateFailed")
        logger.setResult("Unhandled remote call type: ${type.print()}")
        logger.logWithLevel(Log.WARN)
      }
    }
  }

  /**
   * The data must be a List; anything else throws ClassCastException here. The cast to
   * List<BasicEventInfoModel> does not check the elements.
   */
  fun onUpdateSuccess(data: Any, type: ContentUpdateType) {
    val list = data as List<*>
    logger.beginCall("onUpdateSuccess")
    logger.addNamedParameter("list.size", list.size.toString())
    logger.setResult("Refreshing list")
    logger.logWithLevel(Log.INFO)

    (presenter as MyEventsPresenter).separateUpcomingAndPastEvents(this, list as List<BasicEventInfoModel>)

    // Rebuild the options menu so the "search" MenuItem can be shown.
    if (!(presenter as MyEventsPresenter).loadedFromCache) {
      // Rebuilding the menu calls onCreateOptionsMenu again. Once it finds cached events, it sets
      // loadedFromCache to true, so later successes skip this step.
      invalidateOptionsMenu()
    }

    // Success needs spinner cleanup only after a swipe refresh; other types only log.
    when (type) {
      ContentUpdateType.UPDATE_ON_SWIPE_REFRESH -> {
        upcomingEventsFragment.stopAllSwipeRefreshing()
        pastEventsFragment.stopAllSwipeRefreshing()
      }

      ContentUpdateType.AUTO_UPDATE_ON_START,
      ContentUpdateType.FIRST_DOWNLOAD -> {}

      else -> {
        logger.beginCall("onUpdateSuccess")
        logger.setResult("Unhandled remote call type: ${type.print()}")
        logger.logWithLevel(Log.WARN)
      }
    }
  }

  /**
   * Applies FragmentStateUpdater(0) to both tabs before a load starts.
   */
  override fun onLoadingStarted() {
    val stateUpdater = FragmentStateUpdater(0)
    stateUpdater.updateFragment(upcomingEventsFragment)
    stateUpdater.updateFragment(pastEventsFragment)
  }

  /**
   * Handles local DAO outcomes the same way handleRemoteOutcome handles remote ones. pendingUpdate
   * is cleared first, so a later onUpdateTypeChanged does not also change the fragments' state.
   */
  override fun onContentUpdated(
    outcome: LocalDaoCallOutcome,
    type: ContentUpdateType
  ) {
    // Ensure it is back to its initial state.
    pendingUpdate = false

    when (type) {
      // With no earlier content, both tabs show the big error sign.
      ContentUpdateType.FIRST_DOWNLOAD -> {
        val stateUpdater = ErrorStateUpdater(this)
        stateUpdater.showBigErrorSign(upcomingEventsFragment)
        stateUpdater.showBigErrorSign(pastEventsFragment)
      }

      ContentUpdateType.UPDATE_ON_SWIPE_REFRESH,
      ContentUpdateType.AUTO_UPDATE_ON_START -> {
        if (type == ContentUpdateType.UPDATE_ON_SWIPE_REFRESH) {
          upcomingEventsFragment.stopAllSwipeRefreshing()
          pastEventsFragment.stopAllSwipeRefreshing()
        }

        val actionResId: Int

        // NETWORK_DISABLED_BY_USER shows the network error, and the four listed failures show the
        // generic one. Any other outcome throws IllegalArgumentException.
        when (outcome) {
          LocalDaoCallOutcome.NETWORK_DISABLED_BY_USER -> {
            actionResId = R.string.network_error
          }

          LocalDaoCallOutcome.APP_REJECTS_CURRENT_NETWORK_QUALITY,
          LocalDaoCallOutcome.CAUGHT_THROWABLE,
          LocalDaoCallOutcome.NO_DATA,
          LocalDaoCallOutcome.OTHER_ERROR -> {
            actionResId = R.string.myevents_generic_error
          }

          else ->
            throw IllegalArgumentException("showLongSnackBarError() does not recognize the local DAO call outcome ${outcome.print()}")
        }

        // Unlike the remote path, the retry repeats the same type: a swipe failure retries through
        // reloadContent and an auto-start failure through observeUserContent.
        showSnackbarWithAction(coordinatorLayout, actionResId) {
          onUpdateTypeRequested(type)
        }
      }

      else -> {
        // Other update types are only logged.
        logger.beginCall("onCannotNotLaunchUpdate")
        logger.setResult("Unhandled remote call type: ${type.print()}")
        logger.logWithLevel(Log.WARN)
      }
    }
  }

  /**
   * Changes the fragments only while pendingUpdate is set. It clears the flag and applies
   * FragmentStateUpdater(1) to both tabs once, so later calls only log at DEBUG.
   */
  override fun onUpdateTypeChanged(type: ContentUpdateType) {
    if (pendingUpdate) {
      pendingUpdate = false
      val stateUpdater = FragmentStateUpdater(1)
      stateUpdater.updateFragment(upcomingEventsFragment)
      stateUpdater.updateFragment(pastEventsFragment)
    }

    logger.beginCall("onLaunchedUpdate")
    logger.addNamedParameter("callType", type.print())
    logger.logWithLevel(Log.DEBUG)
  }

  fun showUserData(name: String, email: String) {
    // The !! throws NullPointerException if the drawer header lacks either text view.
    val textName = navigationView.getHeaderView(0)
      .findViewById<TextView>(R.id.myevents_drawer_textview_name)!!
    val textEmail = navigationView.getHeaderView(0)
      .findViewById<TextView>(R.id.myevents_drawer_textview_email)!!

    textName.text = name
    textEmail.text = email
  }

  //</editor-fold desc="Registered Callbacks">

  override fun getScreenName(): String {
    // Name of this screen, read from the string resources.
    return getString(R.string.screen_name_my_events)
  }

  /**
   * Builds the presenter's dependencies: the local and remote DAOs go into MyEventsBoImpl (the
   * local named presenter), and the application's UserPermissionsImpl goes into the permissions
   * use case. MyEventsPresenter receives the user BO, that business object and the use case.
   */
  override fun createPresenter(): MyEventsPresenter {
    val userBo = BusinessDependenciesProvider.createUserBo()
    val localRepository = MyEventsLocalDaoImpl()
    val remoteDao = MyEventsRemoteDaoImpl()
    // The remote DAO starts with no running call to cancel.
    remoteDao.ioCanceller = Optional.EMPTY
    val presenter = MyEventsBoImpl(localRepository, remoteDao)
    val application = DomainDependenciesProvider.domainDependenciesFactory.theApplication
    val permissions = UserPermissionsImpl(application)
    val useCase = BasePermissionsUseCase(permissions)
    return MyEventsPresenter(userBo, presenter, useCase)
  }

  /**
   * Two pages, matching positions 0 and 1 used by getItem, getPageTitle and the fragment getters.
   */
  override fun getTabCount(): Int = 2

  override fun onDetached() {
    // Nothing to do here
  }

  /** If the drawer is open, the Back button closes it; otherwise it behaves as usual. */
  override fun onBackPressed() {
    // The null check keeps Back working as usual when there is no drawer.
    val drawer = drawerLayout

    if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
      closeDrawer()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * The order matters: the layout is set before ButterKnife binds its views, and the bound views
   * are needed by the toolbar, adapter and drawer setup that follow.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val window = window
    // Make Status Bar transparent
    window.statusBarColor = Color.TRANSPARENT

    // Views must be inflated before ButterKnife.bind can look them up.
    setContentView(R.layout.myevents_activity)

    ButterKnife.bind(this)
    logger.setMethodName("onCreate")
    logger.logWithLevel(Log.VERBOSE)

    // <editor-fold desc="Configure toolbar & support action bar">
    setSupportActionBar(toolbar)

    val actionBar = supportActionBar

    // Cannot be null here, because setSupportActionBar was just given the toolbar.
    actionBar!!.show()
    // </editor-fold desc="Configure toolbar">

    // <editor-fold desc="Configure tabs">

    // * Tabs' adapter & Configuration *
    pageAdapter =
      object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int = getTabCount()

        // FragmentPagerAdapter calls this only when it has no fragment yet for the position.
        // Position 0 gets isForUpcomingEvents true; position 1 gets false.
        override fun getItem(position: Int): Fragment {
          val fragment = MyEventsFragment()
          var args = Bundle()
          args.putBoolean("isForUpcomingEvents", position == 0)
          fragment.arguments = args
          return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
          return if (position == 0) upcomingEventsTitle else pastEventsTitle
        }
      }
    viewPager.adapter = pageAdapter

    // Sends a tracking event when page 0 or 1 is selected; any other position sends none.
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
      if (position == 0) {
        presenter.trackEvent(Event("Acessou aba próximos eventos"))
      } else if (position == 1) {
        presenter.trackEvent(Event("Acessou aba eventos passados"))
      }
      }})

    // Creates one tab per page, titled by getPageTitle.
    tabLayout.setupWithViewPager(viewPager)
    // </editor-fold>

    // <editor-fold desc="Configure drawer and drawerToggle">

    // Set the Navigation Drawer Code
    drawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_menu, R.string.close_drawer) {
      // Calls super first so the toggle keeps its own state, then sends a tracking event.
      override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        presenter.trackEvent(Event("Clicou no Slide Menu"))
      }}

    // Add drawerToggle as DrawerListener
    drawerLayout.addDrawerListener(drawerToggle)

    // Aligns the toolbar icon with the drawer's current open or closed state.
    drawerToggle.syncState()
    // </editor-fold desc="Configure drawer">

    // Add a Listener to the Navigation View
    navigationView.setNavigationItemSelectedListener(this)

    // Ask for the base permissions at start
    val eventsBo = presenter as MyEventsPresenter
    val fragmentManager = supportFragmentManager
    // A local logger, created for MyEventsPresenter's class, that hides the activity's logger
    // within onCreate.
    val logger =
      CoreDependenciesProvider.createLogs(MyEventsPresenter::class.java)

    logger.beginCall("askForBasePermissions")
    logger.logWithLevel(Log.VERBOSE)

    // Runs on every onCreate, and AutoDispose ends the subscription with the lifecycle. Both
    // handlers are empty, so the Boolean result and any error have no effect here.
    val permissionsUseCase = eventsBo.permissionsUseCase
    permissionsUseCase.askForBasePermissions(
      fragmentManager,
      requestSettingsLauncher,
      notificationPermissionLauncher
    ).`as`(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(this)))
      .subscribe({ }, { })
  }

  /**
   * The search menu appears only when events are cached. Otherwise a WARN is logged and no menu is
   * inflated.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    if ((presenter as MyEventsPresenter).hasCachedEvents()) {
      menuInflater.inflate(R.menu.myevents, menu)
      (presenter as MyEventsPresenter).loadedFromCache = true

      // The search item's action view is cast to the AppCompat SearchView; the search callbacks
      // depend on it.
      val searchItem = menu.findItem(R.id.myevents_search)
      val searchView = searchItem.actionView as SearchView

      // Setting Up component attributes
      val search = searchView.findViewById<EditText>(R.id.search_src_text)!!
      // Styles the SearchView's inner text field: 15 sp text and a pinkish grey hint.
      search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
      search.setHintTextColor(ContextCompat.getColor(this, R.color.pinkish_grey))

      searchView.setQueryHint(getString(R.string.hint_search_mey_events))

      // Listen for SearchView query events, with a 600 ms time window, on the main thread
      RxSearchView.queryTextChanges(searchView)
        .debounce(600L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable<CharSequence>(AndroidLifecycleScopeProvider.from(this)))
        .subscribe({ MyEventsCallbacks(this, 3).accept(it) }, { MyEventsCallbacks(this, 4).accept(it) })
    } else {
      // Without cached events there is nothing to search, so this is only logged.
      StaticHelpers.logTagMessage(logger, "onCreateOptionsMenu()...presenter.canSearch", "Cannot!", Log.WARN)
    }


    // Returns the superclass result, whichever branch ran above.
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Both known items are only logged, and every item then goes to the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.myevents_search -> {
        StaticHelpers.logMessage(logger, "onOptionsItemSelected", "Search", Log.INFO)
      }
      R.id.myevents_share_vid -> {
        StaticHelpers.logMessage(logger, "onOptionsItemSelected", "Item2", Log.INFO)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()

    // Dismisses a shown dialog on pause; the field still holds the dialog afterwards.
    if (dialog.isPresent) {
      (dialog.get() as MaterialDialog).dismiss()
    }
  }

  /** The adapter returns the already created fragment when there is one. */
  val upcomingEventsFragment: MyEventsFragment
    get() {
      // instantiateItem returns the fragment already held by the FragmentManager for this page, or
      // creates one through getItem.
      return pageAdapter.instantiateItem(viewPager, 0) as MyEventsFragment
    }

  val pastEventsFragment: MyEventsFragment
    get() {
      // Page 1 holds the past events.
      return pageAdapter.instantiateItem(viewPager, 1) as MyEventsFragment
    }

  fun closeDrawer() {
    // Closes every open drawer, not only the start one.
    if (drawerLayout != null) {
      drawerLayout.closeDrawers()
    }
  }

  /** Runs the update of the given type again, as the snackbar's retry. */
  fun onUpdateTypeRequested(type: ContentUpdateType) {
    val presenter = presenter as MyEventsPresenter
    // FIRST_DOWNLOAD maps to loadFirstDownload and UPDATE_ON_SWIPE_REFRESH to reloadContent. Every
    // other type, AUTO_UPDATE_ON_START included, maps to observeUserContent with one user consumer
    // and two content consumers.
    when (type) {
      ContentUpdateType.FIRST_DOWNLOAD -> presenter.loadFirstDownload(this)
      ContentUpdateType.UPDATE_ON_SWIPE_REFRESH -> presenter.reloadContent(this)
      else -> presenter.observeUserContent(this, UserModelConsumer(presenter, this, 2),
        ContentUpdateConsumer(this, 4), ContentUpdateConsumer(this, 5))
    }
  }

  /** The drawer's menu items close the drawer. */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Every drawer item only closes the drawer, and returning true marks the item as handled.
    closeDrawer()
    return true
  }

  companion object {
    /**
     * Position 0 is the upcoming-events tab.
     */
    const val INITIAL_TAB_INDEX = 0
  }
}
