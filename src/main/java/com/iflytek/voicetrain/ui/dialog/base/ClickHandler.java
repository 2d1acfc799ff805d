/*
 * Callback through which dialog components pass button clicks to their dialog.
 */
package com.iflytek.voicetrain.ui.dialog.base;

import android.view.View;

public abstract interface ClickHandler
{
	public abstract void onClick(View view);
}
