/*
 * Save button handler on the settings screen: it checks that both IP and port are filled in, then
 * stores them, refreshes the server list when needed and updates the shared application state. An
 * empty field gets an error and focus, and nothing is saved.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.widget.Toast;

import com.taltetro.dataquery.local.LocalDatabase;

//保存按钮
final class SysSettingSaveListener implements View.OnClickListener {
	final SysSettingActivity activity;

	SysSettingSaveListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		String ip = activity.etServerIP.getText().toString().trim();
		// Checked in order, so an empty IP is reported before the port is read.
		if (ip.length() == 0) {
			activity.etServerIP.setError("This field is requested!");
			activity.etServerIP.requestFocus();
		} else {
			String port = activity.etServerPort.getText().toString().trim();
			if (port.length() == 0) {
				activity.etServerPort.setError("This field is requested!");
				activity.etServerPort.requestFocus();
			} else {
				// Any exception in the saves below shows the failure toast; steps that ran before
				// it stay done.
				try {
					LocalDatabase.saveSysParm("ServerIp", ip);
					// A return of 0 reloads serverIps and refreshes the list; any other result
					// leaves the list as it is.
					if (LocalDatabase.saveServerIp(ip, port) == 0) {
						LocalDatabase.loadServerIps(activity.serverIps);
						activity.adapter.notifyDataSetChanged();
					}
					// The shared application state gets the new IP only after it has been stored.
					activity.extApplication.serverIp = ip;
					LocalDatabase.saveSysParm("ServerPort", port);
					Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
				} catch (Exception exception) {
					Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
