/*
 * A dialog that shows the progress of exporting one access log or all of them, driven by an
 * ExportAccessLogPresenter. createPresenter reads a "multiple" argument and builds the presenter
 * with a user business object. showLoadingFile and showLoadingFiles switch the dialog to its
 * loading state with the matching text. The fragment is retained and cannot be cancelled by the
 * user, so it stays open until code dismisses it.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.presenter.ExportAccessLogPresenter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseDialogFragment;

import io.reactivex.internal.disposables.DisposableHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ExportAccessLogDialog extends BaseDialogFragment<ExportAccessLogPresenter, ExportAccessLogView> implements ExportAccessLogView {

    @BindView(R.id.dialog_status_print_progress)
    MaterialProgressBar progressBar;

    @BindView(R.id.dialog_status_print_send)
    ImageView imageViewSend;

    @BindView(R.id.dialog_status_print_text)
    TextView textViewContent;


    @Override
    public String getScreenName() {
        return "Dialog de exportação de lista";
    }

    @Override
    public BasePresenter createPresenter() {
        // Without arguments, or without the key, the export is treated as a single one.
        boolean isMultiple = false;
        Bundle arguments = getArguments();
        if (arguments != null) isMultiple = arguments.getBoolean("multiple");

        UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        ExportAccessLogPresenter presenter = new ExportAccessLogPresenter(userBo);
        // Starting with a subscription that is already disposed lets the presenter treat it as not
        // running before any export has begun.
        presenter.subscription = DisposableHelper.DISPOSED;
        presenter.isMultiple = isMultiple;
        return presenter;
    }

    /**
     * Same as showLoadingFile except for the message, which is the one used for the all-lists
     * export.
     */
    public void showLoadingFiles() {
        progressBar.setVisibility(View.VISIBLE);
        imageViewSend.setVisibility(View.GONE);
        textViewContent.setText(R.string.access_log_export_files_loading);
    }

    public void showLoadingFile() {
        progressBar.setVisibility(View.VISIBLE);
        imageViewSend.setVisibility(View.GONE);
        textViewContent.setText(R.string.access_log_export_file_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment, and its presenter, across configuration changes, so an export in
        // progress is not recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_print_status, container, false);
        ButterKnife.bind(this, view);
        // The no-title feature has to be requested before the window's content is set, which is
        // why this happens while the view is created.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        // Back presses and touches outside both leave the dialog open, so it can only be closed
        // from code.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
