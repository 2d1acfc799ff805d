/*
 * Adds nothing to BaseDialog; it only forwards the context to its constructor.
 */
package com.iflytek.voicetrain.ui.dialog.base;

import android.content.Context;

public abstract class ContextDialog extends BaseDialog
{
	public ContextDialog(Context context)
	{
		super(context);
	}
}
