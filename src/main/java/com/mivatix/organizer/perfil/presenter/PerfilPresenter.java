/*
 * Presenter for the profile screen. It hands the UserBo to BasePresenter and shows a received user
 * model by passing it to PerfilActivity.showUserData.
 */
package com.mivatix.organizer.perfil.presenter;

import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.perfil.view.PerfilActivity;
import com.mivatix.organizer.perfil.view.PerfilView;

public class PerfilPresenter extends BasePresenter<PerfilView> {

	/**
	 * The view is cast to PerfilActivity, so any other PerfilView implementation passed here
	 * throws ClassCastException.
	 */
	@Override
	public final void updateUi(UserModel userModel, PerfilView baseView) {
		PerfilView view = (PerfilView) baseView;
		((PerfilActivity) view).showUserData(userModel);
	}

	public PerfilPresenter(UserBo userBo) {
		super(userBo);
	}
}
