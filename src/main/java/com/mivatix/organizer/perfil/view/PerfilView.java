/*
 * Marker view type with no members, implemented by PerfilActivity and used as PerfilPresenter's
 * view type.
 */
package com.mivatix.organizer.perfil.view;

import com.mivatix.organizer.core.view.BaseView;

public interface PerfilView extends BaseView {

}
