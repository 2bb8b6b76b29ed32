/*
 * Drives the share screen. updateUi builds the ordered list of share options from the apps that
 * are installed and enabled, gives it to the view's adapter, and asks the view to load the event
 * banner. buildStoriesImage renders the event's banner, end date, title and location into a bitmap
 * off-screen. That bitmap is then passed through DispatchHandler on a background scheduler. The
 * two stories methods send an ADD_TO_STORY intent with background colours and the image URI, then
 * track whether an activity could handle it. They cast the view field set by updateUi, so updateUi
 * must run first.
 */
package com.mivatix.organizer.share.presenter;

import app.callbacks.DispatchHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.palette.graphics.Palette;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.share.business.ShareBoImp;
import com.mivatix.organizer.share.data.ShareModel;
import com.mivatix.organizer.share.view.ShareActivity;
import com.mivatix.organizer.share.view.ShareListAdapter;
import com.mivatix.organizer.share.view.ShareView;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SharePresenter extends BasePresenter<ShareView> {

  /**
   * Formats as day, month name and year joined by the Portuguese "de", then a comma and the time
   * as hours, "h" and minutes, using the Brazil locale.
   */
  public static final SimpleDateFormat dateFormat =
      new SimpleDateFormat("d 'de' MMMM 'de' yyyy',' HH'h'mm", EventStatsPresenter.brazilLocale);
  public final ShareActivity activity;
  public final BasicEventInfoModel eventInfo;
  public final ShareBoImp shareBo;
  /**
   * Stays null until updateUi assigns it.
   */
  public ShareView view;

  public SharePresenter(UserBoImpl userBo, ShareBoImp shareBo, BasicEventInfoModel eventInfo,
      ShareActivity activity) {
    super(userBo);
    this.shareBo = shareBo;
    this.eventInfo = eventInfo;
    this.activity = activity;
  }

  /**
   * Returns the enabled flag of the package. A package that does not exist throws, which is logged
   * as a warning and yields false.
   */
  public final boolean isAppEnabled(String appName) {
    PackageManager pm = activity.getPackageManager();
    try {
      ApplicationInfo applicationInfo = pm.getApplicationInfo(appName, 0);
      return applicationInfo.enabled;
    } catch (Exception e) {
      logger.beginCall("appEnableOrNot");
      logger.setThrowable(e);
      logger.logWithLevel(Log.WARN);
      return false;
    }
  }

  /**
   * Success of the lookup alone means the package is installed; the GET_ACTIVITIES flag only
   * widens what the lookup returns. Any failure is logged as a warning and treated as not
   * installed.
   */
  public final boolean isAppInstalled(String componentName) {
    PackageManager packageManager = activity.getPackageManager();
    try {
      packageManager.getPackageInfo(componentName, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (Exception e) {
      logger.beginCall("appInstalledOrNot");
      logger.setThrowable(e);
      logger.logWithLevel(Log.WARN);
      return false;
    }
  }

  public final void shareToFacebookStories(Palette palette, Uri shareUri, Event event,
      int position) {
    String backgroundTopColor;
    if (palette != null) {
      Palette.Swatch swatch = palette.getDominantSwatch();
      // Uses the palette's dominant colour, or white when the palette has no dominant swatch.
      int topColor = swatch != null ? swatch.getRgb() : Color.WHITE;
      //removing the alpha
      topColor &= 0x00ffffff;
      // The alpha mask keeps the format at six digits. For example, 0xFF3366CC masked becomes
      // 0x3366CC and prints "#3366CC"; unmasked, the negative int would print eight digits.
      backgroundTopColor = String.format("#%06X", topColor);
    } else {
      backgroundTopColor = String.format("#%06X", 0xFFFFFF);
    }

    // The bottom background is always black, "#000000".
    int back_px = 0x000000;
    //removing the alpha
    back_px &= 0x00ffffff;
    String backgroundBottomColor = String.format("#%06X", back_px);

    Intent shareIntent = new Intent("com.facebook.stories.ADD_TO_STORY");
    shareIntent.setType("image/png");
    shareIntent.putExtra("interactive_asset_uri", shareUri);
    shareIntent.putExtra("top_background_color", backgroundTopColor);
    shareIntent.putExtra("bottom_background_color", backgroundBottomColor);
    shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID",
        "YOUR_FACEBOOK_APP_ID");
    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    Context context = activity;
    // Lets the Facebook app read the content URI; without this it could not open the asset.
    context.grantUriPermission("com.facebook.katana", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // A null result means no installed activity handles the story action, which selects the
    // failure branch below.
    ResolveInfo resolvedActivity = context.getPackageManager().resolveActivity(shareIntent, 0);

    AppEventTracker eventTracker = this.eventTracker;
    // Both branches refresh the list item at position. The event then records "Success" as "yes"
    // or "no" before it is sent.
    if (resolvedActivity != null) {
      ((ShareActivity) view).refreshItem(position);
      ((ShareActivity) view).startActivityForResult(shareIntent, 0);
      event.putString("Success", "yes");
      eventTracker.sendEvent(event);
    } else {
      ((ShareActivity) view).refreshItem(position);
      ((ShareActivity) view).showStoriesError();
      event.putString("Success", "no");
      eventTracker.sendEvent(event);
    }
  }

  public final void shareToInstagramStories(Palette palette, Uri shareUri, Event event,
      int position) {
    String backgroundTopColor;
    if (palette != null) {
      Palette.Swatch swatch = palette.getDominantSwatch();
      int topColor = swatch != null ? swatch.getRgb() : Color.WHITE;
      //removing the alpha
      topColor &= 0x00ffffff;
      backgroundTopColor = String.format("#%06X", topColor);
    } else {
      backgroundTopColor = String.format("#%06X", 0xFFFFFF);
    }

    int back_px = 0x000000;
    //removing the alpha
    back_px &= 0x00ffffff;
    String backgroundBottomColor = String.format("#%06X", back_px);

    // Works like the Facebook version except for the action, the package granted read access, and
    // the absence of an application id extra.
    Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
    shareIntent.setType("image/png");
    shareIntent.putExtra("interactive_asset_uri", shareUri);
    shareIntent.putExtra("top_background_color", backgroundTopColor);
    shareIntent.putExtra("bottom_background_color", backgroundBottomColor);

    Context context = activity;
    // Instagram app package name
    context.grantUriPermission("com.instagram.android", shareUri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION);
    ResolveInfo resolvedActivity = context.getPackageManager().resolveActivity(shareIntent, 0);

    AppEventTracker eventTracker = this.eventTracker;
    // Success depends only on an activity resolving, not on whether the story is actually posted.
    if (resolvedActivity != null) {
      ((ShareActivity) view).refreshItem(position);
      ((ShareActivity) view).startActivityForResult(shareIntent, 0);
      event.putString("Success", "yes");
      eventTracker.sendEvent(event);
    } else {
      ((ShareActivity) view).refreshItem(position);
      ((ShareActivity) view).showStoriesError();
      event.putString("Success", "no");
      eventTracker.sendEvent(event);
    }
  }

  /**
   * Inflates the stories layout detached from any parent, fills it with event data, and draws it
   * into a new bitmap. The resulting observable emits that bitmap once.
   */
  public final ObservableObserveOn buildStoriesImage(Bitmap bitmap) {
    LayoutInflater li =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view =
        li.inflate(R.layout.share_stories_item, null, false);

    // Remains null if measuring or drawing throws, since the catch below ignores the error.
    Bitmap bitmapFinal = null;
    ImageView eventImage = view.findViewById(R.id.share_stories_image);
    TextView eventDate = view.findViewById(R.id.share_stories_date);
    TextView eventTitle = view.findViewById(R.id.share_stories_title);
    TextView eventLocation = view.findViewById(R.id.share_stories_place);

    // The passed bitmap is shown, with rounded corners, only when the event has a banner URL;
    // otherwise the image view is hidden and the bitmap is unused.
    if (!TextUtils.isEmpty(eventInfo.getBannerUrl())) {
      RoundedBitmapDrawable drawable =
          RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
      drawable.setCornerRadius(30);
      eventImage.setImageDrawable(drawable);
    } else {
      eventImage.setVisibility(View.GONE);
    }

    // The end time is in seconds, so it is scaled to milliseconds using long arithmetic. A value
    // like 1,700,000,000 times 1000 would overflow an int.
    Date endTime = new Date((eventInfo.getEndTime() * 1000L));
    eventDate.setText(dateFormat.format(endTime));
    eventTitle.setText(eventInfo.getName());
    eventLocation.setText(
        TextTools.formatLocation(eventInfo.getVenue(), eventInfo.getCity(),
            eventInfo.getStateAcronym(), activity));

    try {
      // An unspecified measure spec lets the layout take its natural size, and the bitmap is
      // created at exactly that size.
      view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

      bitmapFinal =
          Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
              Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(bitmapFinal);
      // The layout pass must come before draw so the children have positions on the canvas.
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      view.draw(c);
    } catch (Exception ignored) {
    }
    // The mapping runs on Schedulers.computation(), and the result is delivered on the main thread.
    return (ObservableObserveOn) new ObservableMap<>(Observable.just(bitmapFinal), new DispatchHandler(this, 5))
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Order is fixed: WhatsApp (1), Instagram stories (2), Facebook stories (5), Copy link (3,
   * always), Messenger (4), Twitter (6), More (0, always). Identifiers are therefore not list
   * positions. For example, with only Twitter installed the list is Copy link, Twitter, More, with
   * identifiers 3, 6, 0.
   */
  @Override public final void updateUi(UserModel user, ShareView view) {
    this.view = (ShareView) view;
    List<ShareModel> items = new ArrayList<>();

    //Includes Whatsapp at truly first if installed
    if (isAppInstalled("com.whatsapp") && isAppEnabled("com.whatsapp")) {
      ShareModel s = ShareModel.newBuilder()
          .setIdentifier(1)
          .setTitle("Whatsapp")
          .setImageIcon(R.drawable.ic_whatsapp)
          .build();
      items.add(s);
    }

    if (isAppInstalled("com.instagram.android") && isAppEnabled("com.instagram.android")) {
      ShareModel s = ShareModel.newBuilder()
          .setIdentifier(2)
          .setTitle("Histórias do Instagram")
          .setImageIcon(R.drawable.ic_instagram)
          .build();
      items.add(s);
    }

    if (isAppInstalled("com.facebook.katana") && isAppEnabled("com.facebook.katana")) {
      ShareModel s = ShareModel.newBuilder()
          .setIdentifier(5)
          .setTitle("Histórias do Facebook")
          .setImageIcon(R.drawable.ic_facebook)
          .build();
      items.add(s);
    }

    //Always include "Copy Link" between stories option and other generic app options
    ShareModel s = ShareModel.newBuilder()
        .setIdentifier(3)
        .setTitle("Copiar link")
        .setImageIcon(R.drawable.ic_copy)
        .build();
    items.add(s);

    //Includes Others at last following the order above
    if (isAppInstalled("com.facebook.orca") && isAppEnabled("com.facebook.orca")) {
      ShareModel facebook = ShareModel.newBuilder()
          .setIdentifier(4)
          .setTitle("Messenger")
          .setImageIcon(R.drawable.ic_messenger)
          .build();
      items.add(facebook);
    }

    if (isAppInstalled("com.twitter.android") && isAppEnabled("com.twitter.android")) {
      ShareModel twitter = ShareModel.newBuilder()
          .setIdentifier(6)
          .setTitle("Twitter")
          .setImageIcon(R.drawable.ic_twitter)
          .build();
      items.add(twitter);
    }

    //Always include an "More" option in last
    ShareModel more = ShareModel.newBuilder()
        .setIdentifier(0)
        .setTitle("Mais")
        .setImageIcon(R.drawable.ic_share_more)
        .build();
    items.add(more);

    // Replaces the adapter's whole list and redraws it; the cast holds because items was created
    // as an ArrayList.
    ShareListAdapter adapter = ((ShareActivity) this.view).adapter;
    adapter.items = (ArrayList<ShareModel>) items;
    adapter.notifyDataSetChanged();
    ((ShareActivity) this.view).loadImage(eventInfo.getBannerUrl());
  }
}
