/*
 * Radio group listener shared by two screens, with the selector deciding how the stored
 * BaseActivity is cast. Selector 0 serves the access log settings screen: it persists the chosen
 * list type as "lecture" or "stand" in the user's shared preferences under the DAO's access log
 * key. Every other selector serves discount code creation: it sets the upload model's discount
 * type and switches the visible value input. The selector must match the activity's real class or
 * the cast fails. Checked ids not listed are ignored on both screens.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int selector;

    public final BaseActivity activity;

    /**
     * The parameter name does not limit the type; a CreateDiscountCodeActivity is passed here too.
     */
    public RadioCheckedListener(BaseActivity accessLogConfigActivity, int selector) {
        this.selector = selector;
        this.activity = accessLogConfigActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseActivity baseActivity = this.activity;
        switch (this.selector) {
            case 0: {
                AccessLogConfigActivity accessLogConfigActivity = (AccessLogConfigActivity) baseActivity;
                boolean selectedByProgram = accessLogConfigActivity.listTypeSelected;
                LogsImpl logger = accessLogConfigActivity.logger;
                // listTypeSelected is a one-shot flag: when the screen checks a button from code
                // it sets the flag, this callback clears it and logs the change as ignored at
                // level 3 instead of saving. For example, restoring "stand" on open sets the flag,
                // the resulting callback saves nothing, and only the user's next tap is stored.
                if (selectedByProgram) {
                    accessLogConfigActivity.listTypeSelected = false;
                    logger.beginCall("onCheckedChange");
                    logger.addParameter("radioButton");
                    logger.setResult("Ignored");
                    logger.setExtraInfo("Was the program that did the selecting");
                    logger.logWithLevel(3);
                } else {
                    switch (checkedId) {
                        case R.id.access_log_config_radiobutton_lecture: {
                            StaticHelpers.logCallResult(logger, "onCheckedChange", "radioButton", "LECTURE", 4);
                            UserLocalDaoImpl userLocalDao = ((UserBoImpl) ((AccessLogConfigPresenter) accessLogConfigActivity.presenter).userBo).userLocalDao;
                            // The preferences are reached through the presenter's user business
                            // object down to its local DAO.
                            SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
                            editor.putString(userLocalDao.getAccessLogListTypeKey(), "lecture");
                            // apply commits the change in memory at once and writes to disk in the
                            // background, so no result or error comes back here.
                            editor.apply();
                            break;
                        }
                        case R.id.access_log_config_radiobutton_stand: {
                            StaticHelpers.logCallResult(logger, "onCheckedChange", "radioButton", "STAND", 4);
                            UserLocalDaoImpl userLocalDao = ((UserBoImpl) ((AccessLogConfigPresenter) accessLogConfigActivity.presenter).userBo).userLocalDao;
                            SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
                            editor.putString(userLocalDao.getAccessLogListTypeKey(), "stand");
                            editor.apply();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                CreateDiscountCodeActivity createDiscountCodeActivity = (CreateDiscountCodeActivity) baseActivity;
                switch (checkedId) {
                    case R.id.edit_discount_form_radiobutton_fixed_amount_in_currency:
                        ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).uploadModelBuilder.type("VAL");
                        // The null argument is passed straight to the screen method that shows the
                        // amount input.
                        createDiscountCodeActivity.showMoneyValue(null);
                        break;
                    case R.id.edit_discount_form_radiobutton_percentage:
                        ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).uploadModelBuilder.type("AVG");
                        // Marks the discount as a percentage with the type code "AVG" and shows
                        // the percentage input.
                        createDiscountCodeActivity.showPercentageValue(null);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
