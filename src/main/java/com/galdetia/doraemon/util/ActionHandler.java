/*
 * Runs one dialog button action as soon as it is constructed. It closes the given dialog, then
 * matches the action name against fixed strings and calls the matching MainActivity method; GOTO
 * also matches the target name. A null action or target counts as an empty string, which matches
 * no case, so nothing beyond the dismiss happens.
 */
package com.galdetia.doraemon.util;

import android.content.Context;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.view.CustomDialog;

public class ActionHandler {

    public ActionHandler(Context context, CustomDialog dialog, Object action, Object target) {
        String actionName = action == null ? "" : action.toString();
        String targetName = target == null ? "" : target.toString();

        // The dialog is always dismissed first, even when the action is unknown; a DialogController
        // has closed itself already and passes no dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (actionName.equals("DISMISS")) {
            // DISMISS needs no MainActivity call, so any context works for it; every other matched
            // action casts context to MainActivity.
            AppConfig.showingDialog = false;
        } else if (actionName.equals("BACKTOHOME")) {
            ((MainActivity) context).backToHome();
        } else if (actionName.equals("API")) {
            ((MainActivity) context).callApi();
        } else if (actionName.equals("GOTO")) {
            // BACK, BACK_VERIFY and BACK_REGISTER all act like the back button; an unknown target
            // does nothing.
            if (targetName.equals("BACK")) {
                ((MainActivity) context).onBackPressed();
            } else if (targetName.equals("BACK_VERIFY")) {
                ((MainActivity) context).onBackPressed();
            } else if (targetName.equals("BACK_REGISTER")) {
                ((MainActivity) context).onBackPressed();
            } else if (targetName.equals("EDITMEMBER")) {
                ((MainActivity) context).openEditMember();
            } else if (targetName.equals("DISMISSORBTH")) {
                ((MainActivity) context).dismissOrBackToHome();
            }
        }
    }
}
