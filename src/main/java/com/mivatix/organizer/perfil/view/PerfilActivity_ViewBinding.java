/*
 * Wires the PerfilActivity view fields to views found by id in a source View, and clears them
 * again on unbind. The constructor fills all five fields. unbind nulls them and its own target
 * reference, so only the first unbind call succeeds.
 */
package com.mivatix.organizer.perfil.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.mivatix.organizer.R;

public class PerfilActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; it doubles as the already-unbound flag.
	 */
	public PerfilActivity target;

	/**
	 * Each lookup requires the id to exist under source with a view of the given class; the quoted
	 * field text is used in the error if it does not.
	 */
	public PerfilActivity_ViewBinding(PerfilActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
													  Toolbar.class);
		target.activityPerfilCollapsingToolbarLayout = Utils.findRequiredViewAsType(source,
																					R.id.activity_perfil_collapsingToolbarLayout,
																					"field 'activityPerfilCollapsingToolbarLayout'",
																					CollapsingToolbarLayout.class);
		target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'",
													 AppBarLayout.class);
		target.activityPerfilTextInputEmail = Utils.findRequiredViewAsType(source,
																		   R.id.activity_perfil_text_input_email,
																		   "field 'activityPerfilTextInputEmail'",
																		   TextInputEditText.class);
		target.activityPerfilTextInputSenha = Utils.findRequiredViewAsType(source,
																		   R.id.activity_perfil_text_input_password,
																		   "field 'activityPerfilTextInputSenha'",
																		   TextInputEditText.class);
	}

	@Override
	public final void unbind() {
		PerfilActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.activityPerfilCollapsingToolbarLayout = null;
		target.appBar = null;
		target.activityPerfilTextInputEmail = null;
		target.activityPerfilTextInputSenha = null;
	}
}
