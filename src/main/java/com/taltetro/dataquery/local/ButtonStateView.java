/*
 * Builds a pressed/unpressed background for a button, using the view only to reach the app's
 * resources.
 */
package com.taltetro.dataquery.local;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/*****************************************************************************
* 用于设置不同状态ImageButton的背景图片的辅助类
*****************************************************************************/
public final class ButtonStateView extends View {
	public ButtonStateView(Context context) {
		super(context);
	}

	/**
	 * Expects at least two ids: index 0 is the normal image and index 1 the pressed image, so a
	 * shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public final StateListDrawable createStateDrawable(Integer[] drawableIds) {
		StateListDrawable drawable = new StateListDrawable();
		Drawable defaultImg = this.getResources().getDrawable(drawableIds[0]);
		Drawable pressedImg = this.getResources().getDrawable(
				drawableIds[1]);

		// A StateListDrawable shows the first entry whose state set matches, so the pressed entry
		// must come first; otherwise an enabled entry would match a pressed button first.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedImg);
		drawable.addState(View.ENABLED_FOCUSED_STATE_SET, defaultImg);
		drawable.addState(View.ENABLED_STATE_SET, defaultImg);
		drawable.addState(View.FOCUSED_STATE_SET, defaultImg);
		// The empty state set matches any state, so this entry is the final fallback and must stay
		// last.
		drawable.addState(View.EMPTY_STATE_SET, defaultImg);

		return drawable;
	}
}
