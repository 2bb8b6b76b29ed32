/*
 * Non-cancelable dialog that shows print progress. The presenter calls the three show methods as
 * status events arrive. The last of them swaps the spinner for a send icon and dismisses the
 * dialog after one second. ButterKnife binds the views in onCreateView, and the fragment instance
 * is retained across configuration changes.
 */
package com.mivatix.organizer.dialog.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseDialogFragment;
import com.mivatix.organizer.dialog.presenter.DialogPrintStatusPresenter;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DialogPrintStatus
        extends BaseDialogFragment<DialogPrintStatusPresenter, DialogPrintStatusView>
        implements DialogPrintStatusView
{
    @BindView(R.id.dialog_status_print_progress)
    MaterialProgressBar progressBar;

    @BindView(R.id.dialog_status_print_send)
    ImageView imageViewSend;

    @BindView(R.id.dialog_status_print_text)
    TextView textViewContent;

    @Override
    public final String getScreenName()
    { return "Dialog de impressão de etiquetas"; }

    /**
     * DISPOSED is seeded so the presenter's onDestroy can dispose the field even if updateUi never
     * ran; disposing it again does nothing.
     */
    @Override
    public final BasePresenter createPresenter()
    {
        UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        DialogPrintStatusPresenter presenter = new DialogPrintStatusPresenter(userBo);
        presenter.subscription = DisposableHelper.DISPOSED;
        return presenter;
    }

    /**
     * Unlike showSentToPrinterOk, this method and showSendingToPrinter do no null checks, so the
     * views must still be bound when they are called.
     */
    public final void showDownloadingData()
    {
        progressBar.setVisibility(View.VISIBLE);
        imageViewSend.setVisibility(View.GONE);
        textViewContent.setText(R.string.dialog_print_downloading_data);
    }

    public final void showSendingToPrinter()
    {
        progressBar.setVisibility(View.VISIBLE);
        imageViewSend.setVisibility(View.GONE);
        textViewContent.setText(R.string.dialog_print_send_to_printer);
    }

    public final void showSentToPrinterOk()
    {
        // The view fields are null after unbinding, so a status event that arrives late is
        // ignored. The delayed dismiss is what closes a dialog the user cannot cancel.
        if(progressBar != null && imageViewSend != null && textViewContent != null)
        {
            progressBar.setVisibility(View.GONE);
            imageViewSend.setVisibility(View.VISIBLE);
            textViewContent.setText(R.string.dialog_status_sent_to_printer_ok);
            textViewContent.postDelayed(() -> dismiss(), TimeUnit.SECONDS.toMillis(1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_print_status, container, false);
        ButterKnife.bind(this, rootView);

        // requestFeature must run before the dialog's content is set, which is why it is called
        // here during view creation.
        getDialog().getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);

        // Back and outside touches cannot close the dialog; code closes it, as showSentToPrinterOk
        // does.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }
}
