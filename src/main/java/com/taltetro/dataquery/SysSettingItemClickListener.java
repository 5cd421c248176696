/*
 * Item click listener on the saved server list: it copies the chosen address into the IP field and
 * fills the port field with the port stored for that address.
 */
package com.taltetro.dataquery;

import android.view.View;
import android.widget.AdapterView;

import com.taltetro.dataquery.local.LocalDatabase;

//点击列表项时,填入选中的ip，并且带出对应的端口值
final class SysSettingItemClickListener implements AdapterView.OnItemClickListener {
	final SysSettingActivity activity;

	SysSettingItemClickListener(SysSettingActivity sysSettingActivity) {
		activity = sysSettingActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long l) {
		// Focus is requested only when the IP field can take it.
		if (activity.etServerIP.isFocusable()) {
			activity.etServerIP.setFocusable(true);
			activity.etServerIP.requestFocus();
		}
		// position indexes serverIps, so the list shown must follow that list's order.
		activity.etServerIP.setText((CharSequence)activity.serverIps.get(position));
		// The port is looked up in the local database by the chosen address.
		activity.etServerPort.setText(LocalDatabase.getServerPort((String) activity.serverIps.get(position)));
	}
}
