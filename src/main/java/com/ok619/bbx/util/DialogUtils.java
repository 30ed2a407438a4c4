/*
 * Builds and immediately shows AlertDialogs: a two-button confirmation from string resource ids, a
 * single-choice list, and a two-button dialog from ready text. The shared builder leaves out the
 * title when it is null. Only the positive button or a list item reaches the caller's listener.
 * The negative buttons get a null listener, so pressing one just closes the dialog.
 */
package com.ok619.bbx.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ok619.bbx.R;

public final class DialogUtils {
	private static AlertDialog.Builder createDialogBuilder(Context ctx,
			CharSequence title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(message);
		if (title != null) {
			builder.setTitle(title);
		}
		return builder;
	}

	/**
	 * Every int argument is a string resource id resolved with getText, so each one must exist or
	 * getText throws.
	 */
	public static void showConfirmDialog(Context context, int title,
			int message, int yesBtnText,
			DialogInterface.OnClickListener onClickListener, int noBtnText) {
		CharSequence titleStr = context.getText(title);
		CharSequence messageStr = context.getText(message);
		CharSequence yesBtn = context.getText(yesBtnText);
		CharSequence noBtn = context.getText(noBtnText);
		AlertDialog.Builder builder = createDialogBuilder(context, titleStr,
				messageStr);
		builder.setPositiveButton(yesBtn, onClickListener);
		builder.setNegativeButton(noBtn, null);
		builder.setNeutralButton(null, null);
		builder.create().show();
	}

	/**
	 * The first item is preselected, and each tap calls onClickListener with the item's index as
	 * which. The dialog stays open until the listener or the cancel button closes it.
	 */
	public static void showSingleChoiceDialog(Context context, int title,
			String[] items, DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(context)
				.setTitle(context.getText(title))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(items, 0, onClickListener)
				.setNegativeButton(context.getText(R.string.cancel_btn), null)
				.create().show();
	}

	public static void showTwoButtonDialog(Context context,
			CharSequence title, CharSequence message, CharSequence yesBtnText,
			DialogInterface.OnClickListener onClickListener,
			CharSequence noBtnText) {
		AlertDialog.Builder builder = createDialogBuilder(context, title,
				message);
		builder.setPositiveButton(yesBtnText, onClickListener);
		builder.setNegativeButton(noBtnText, null);
		builder.create().show();
	}
}
