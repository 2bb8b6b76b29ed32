package com.mivatix.organizer.toolkit.ui;

import app.callbacks.PercentageValueFormatter;
import app.callbacks.SearchTouchListener;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BaseInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.ArrayList;

public abstract class UiTools {

    public static int primaryValue;
    public static int secondaryValue;

    /**
     * How many list view holders were reported as not recyclable.
     */
    public static int notRecyclableHolderCount;

    /**
     * Animate progress for an ArcProgress instance. Both values are scaled
     * by the same multiplier so that small maximums still animate smoothly.
     *
     * @param progressCircle The ArcProgress instance to be animated
     * @param start The progress value to animate to
     * @param end The maximum value
     */
    public static void animateProgress(ArcProgress progressCircle, int start, int end, BaseInterpolator interpolator) {
        // The multiplier shrinks as the maximum grows, e.g. end 50 gives 1000 (max 50000) and end
        // 5000 gives 10 (max 50000), so the arc always has many small steps to animate through.
        int multiplier = end > 10000 ?
                1 : end > 1000 ? 10 : end > 100 ? 100 : 1000;

        // Max and target must use the same multiplier or the displayed ratio would change.
        progressCircle.setMax(end * multiplier);
        ObjectAnimator progressAnimator =
                ObjectAnimator.ofInt(
                        progressCircle,
                        "progress",
                        start * multiplier);

        // Fixed duration of 920 ms regardless of the distance travelled.
        progressAnimator.setDuration(920);
        progressAnimator.setInterpolator(interpolator);
        progressAnimator.start();
    }

    /**
     * This method animates a progress bar from its
     * initial value (0) to a value given as a parameter. In
     * order to do this, a gradual progress increase is used,
     * however, instead of using a linear progress, the increment
     * grows with the step number following {@code x^2.95}.
     *
     * @param progressBar The progress bar to be animated
     * @param animateEndValue The progress value at which the
     *                        animation stops
     * @param currentValue The maximum value of the progress bar
     */
    public static void animateProgressBar(ProgressBar progressBar, int animateEndValue, int currentValue) {
        // Start from the largest factor tried; it is divided by 10 until currentValue times it
        // fits in an int.
        int multiplier = 10000000;

        // Scale values up as far as possible without overflowing
        while (currentValue > (Integer.MAX_VALUE / multiplier)) {
            multiplier /= 10;
        }

        final int actualCurrentValue = currentValue * multiplier;
        // actualCurrentValue / multiplier is currentValue again, so the base step is currentValue
        // capped at 35; a zero maximum gives a zero step.
        int step = Math.min(35, actualCurrentValue / multiplier);

        progressBar.setMax(actualCurrentValue);
        progressBar.setProgress(0);
        // The tag holds the step number read and incremented by ProgressBarStepper on each tick, so it must
        // be an Integer reset to 0 before posting.
        progressBar.setTag(0);

        // The target is scaled by the same multiplier as the maximum; the first tick runs after 25
        // ms.
        progressBar.postDelayed(new ProgressBarStepper(progressBar, step, animateEndValue * multiplier), 25);
    }

    /**
     * This method converts dp (Android density points) to pixels,
     * using the horizontal physical density of the screen.
     *
     * @param dp Value to be converted in dp (Android density points)
     * @param context Context which will provide access to the aspects
     *                of the screen
     * @return The converted value
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses xdpi, the physical horizontal density, rather than the logical density, so results
        // can differ from the framework's own dp conversion. For example, dp 10 at xdpi 320 gives
        // 10 * 320 / 160 = 20 px.
        return Math.round((float) dp * ( (float)displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) );
    }

    /**
     * Hides the soft keyboard if any view of the activity is focused.
     *
     * @param activity The current focused {@link Activity}
     */
    public static void hideSoftKeyboard(Activity activity) {
        // getCurrentFocus() returns null when nothing is focused, in which case nothing is logged
        // or hidden.
        Optional<View> optionalView = Optional.of(activity.getCurrentFocus());

        if (optionalView.isPresent()) {
            View currentFocus = optionalView.get();
            LogsImpl logger = Logger.forClass(UiTools.class, "hideSoftKeyboard");
            logger.withNamedParameter("currentFocus", currentFocus.toString());
            logger.log(4);

            InputMethodManager inputMethodManager =
                    (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 request hiding without any extra conditions.
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocus.getWindowToken(),
                    0
            );
        }
    }

    /**
     * Tints the drawable of an {@link ImageView} widget with the color
     * that was supplied as the second parameter.
     *
     * @param image The {@link ImageView} whose drawable is tinted
     * @param colorId The color value used as tint
     */
    public static void setImageTint(ImageView image, int colorId) {
        // A null context is logged at level 5 and the drawable is left untinted.
        if (image.getContext() == null) {
            LogsImpl logger = Logger.forClass(UiTools.class, "setImageTint");
            logger.withMessage("Failed");
            logger.withExtraInfo("image.getContext() returned null");
            logger.log(5);

            return;
        }

        Drawable imageDrawable = image.getDrawable();
        // Tints the drawable in place, so every view sharing that drawable may show the tint.
        DrawableCompat.setTint(imageDrawable, colorId);
    }

    /**
     * Tints the drawable of an {@link ImageView} widget with the
     * "even_lighter_grey" color, which corresponds to a grey color.
     *
     * @param image The {@link ImageView} whose drawable is tinted
     */
    public static void setImageTintUsingColorId(ImageView image) {
        // The context is needed to resolve the color resource, so a null context returns early
        // after logging.
        Context imageContext = image.getContext();
        if (imageContext == null) {
            LogsImpl logger = Logger.forClass(UiTools.class, "setImageTintUsingColorId");
            logger.withMessage("Failed");
            logger.withExtraInfo("image.getContext() returned null");
            logger.log(5);

            return;
        }

        setImageTint(image, ContextCompat.getColor(imageContext, R.color.even_lighter_grey));
    }

    /**
     * Recursively sets a {@link SearchTouchListener} on the given view and all of its
     * children, except on {@link EditText} widgets. Views whose id is listed in
     * {@code excludeIds} are skipped together with their children.
     *
     * @param view The view to start from
     * @param context The {@link BaseActivity} currently in use
     * @param excludeIds Ids of the views that must not get the touch listener
     */
    public static void setTouchListenerRecursive(View view, final BaseActivity context, int... excludeIds) {
        // An excluded id stops the walk at this view, so its whole subtree keeps its previous
        // listeners.
        for (int excludeId : excludeIds) {
            if (excludeId == view.getId()) {
                return;
            }
        }

        // EditText views are skipped so their own touch handling, such as focus and cursor
        // placement, is not replaced.
        if ((!(view instanceof EditText))) {
            view.setOnTouchListener(new SearchTouchListener(context, 1));
        }

        if (view instanceof ViewGroup) {
            // The child count is read once before the loop, so children added during the walk are
            // not visited.
            for (int i = 0, childCount = ((ViewGroup) view).getChildCount(); i < childCount; ++i) {
                View childView = ((ViewGroup) view).getChildAt(i);
                setTouchListenerRecursive(childView, context, excludeIds);
            }
        }
    }

    /**
     * <p>
     * Configure a pie chart with the given entries and colors
     * </p>
     *
     * @param ticketsChart The {@link PieChart} reference
     * @param ticketAmounts A {@link ArrayList<PieEntry>} to configure the pie chart
     * @param colors An {@link ArrayList<Integer>} with the colors of the slices
     * @param animate Whether the chart is animated when it had no data before or
     *                its values changed
     * @param skipTransformationOnNotification When true, the chart is always animated
     * @param extraSmallSize When true, the value labels use a font size of 9. Otherwise
     *                       a font size of 9 is used when the sum of the values is less
     *                       than 1000 and a font size of 8 otherwise
     */
    public static void setupPieChart(
            PieChart ticketsChart,
            final ArrayList<PieEntry> ticketAmounts,
            ArrayList<Integer> colors,
            final boolean animate,
            boolean skipTransformationOnNotification,
            boolean extraSmallSize
    ) {

        // The empty label is fine because the legend is disabled below.
        final PieDataSet dataSet = new PieDataSet(ticketAmounts, "");
        dataSet.setAutomaticallyDisableSliceSpacing(true);
        dataSet.setColors(colors);
        // Zero selection shift keeps slices from popping out, matching the disabled touch and
        // highlighting.
        dataSet.setSelectionShift(0f);

        // The sum feeds both the label font size and the percentage formatter.
        float totalSales = 0;
        for (PieEntry entry : ticketAmounts) {
            totalSales += entry.getValue();
        }

        PieData pieData = new PieData(dataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(
                extraSmallSize ? 9f : totalSales < 1000 ? 9 : 8
        );

        // The formatter receives the total computed above, so labels are relative to this entry
        // list; a zero total is passed through as is.
        pieData.setValueFormatter(
                new PercentageValueFormatter(totalSales)
        );

        // True when the chart had no data yet or the sum of its values changed
        boolean invalidateData = true;
        if (ticketsChart.getData() != null) {
            // Compares exact float sums, so a chart whose total is unchanged is only redrawn, not
            // re-animated, even if individual slices changed.
            invalidateData = !(ticketsChart.getData().getYValueSum() == pieData.getYValueSum());
        }

        // setData must follow the comparison above, since it replaces the data the old sum is read
        // from.
        ticketsChart.setData(pieData);

        ticketsChart.setTouchEnabled(false);
        ticketsChart.setClickable(false);

        ticketsChart.setHoleRadius(55f);
        ticketsChart.setHoleColor(Color.TRANSPARENT);

        ticketsChart.setTransparentCircleColor(Color.LTGRAY);
        ticketsChart.setTransparentCircleAlpha(110);
        ticketsChart.setDragDecelerationFrictionCoef(0.95f);
        // Zeroed viewport and extra offsets let the pie fill the whole view.
        ticketsChart.getViewPortHandler().restrainViewPort(0, 0, 0, 0);

        ticketsChart.setExtraOffsets(0, 0, 0, 0);

        // undo all highlights
        ticketsChart.highlightValues(null);
        ticketsChart.setHighlightPerTapEnabled(false);
        ticketsChart.getDescription().setEnabled(false);

        ticketsChart.setDrawCenterText(false);
        ticketsChart.setDrawEntryLabels(false);
        ticketsChart.setUsePercentValues(false);
        ticketsChart.setRotationEnabled(false);

        Legend legend = ticketsChart.getLegend();
        legend.setEnabled(false);

        // Animation replays on a forced request or on new data; otherwise the chart is just
        // redrawn.
        if (skipTransformationOnNotification || (animate && invalidateData))
            ticketsChart.animateXY(1000, 1000);
        else
            ticketsChart.invalidate();
    }

    public static void updateProgressBar(ProgressBar progressBar, int animateEndValue, int currentValue) {
        animateProgressBar(progressBar, animateEndValue, currentValue);
    }

    /**
     * Removes the tint that setImageTint put on the drawable of the {@link ImageView}.
     */
    public static void clearImageTint(ImageView image) {
        Drawable imageDrawable = image.getDrawable();
        if (imageDrawable != null) {
            DrawableCompat.setTintList(imageDrawable, null);
        }
    }
}
