/*
 * Click handler for the settings alert's confirm button: it turns the link test button back on and
 * then closes the dialog.
 */
package com.taltetro.dataquery;

import android.content.DialogInterface;

//显示对话框-点击事件监听
final class SysSettingDialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Used only to reach the settings activity through alert.activity.
     */
    final SysSettingAlertRunnable alert;

    SysSettingDialogClickListener(SysSettingAlertRunnable alert) {
        this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    	SysSettingActivity.setLinkTestClickable(alert.activity, true);
        dialog.cancel();
    }
}
