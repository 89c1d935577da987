/*
 * Shows a dialog with a single-choice list and records which item the user picks, leaving button
 * presses to BaseDialog.
 */
package pe.com.dalvodex.loto.utils;

import android.app.Activity;
import android.content.DialogInterface;

public class SingleChoiceDialog extends BaseDialog {

	public String[] Options;
	/**
	 * Options and SelectedOption must be set before prepareDialog runs, and -1 means no item
	 * starts checked.
	 */
	public int SelectedOption = -1;

	public SingleChoiceDialog(Activity pcontext, int pdialogId,
			BaseDialog.OnDismissListener pdismissListener) {

		super(pcontext, pdialogId, pdismissListener);
	}

	@Override
	protected void prepareDialog() {

		super.prepareDialog();
		
		m_Builder.setSingleChoiceItems(Options, SelectedOption, this);
		
	}

	@Override
	public void onClick(DialogInterface p_dialogInterface, int p_whichButton,
			boolean p_isChecked) {

	}

	@Override
	public void onClick(DialogInterface p_dialogInterface, int p_whichButton) {

		// DialogInterface passes a list item's index as a non-negative value and button ids as
		// negative constants, so only buttons reach the base handler.
		if (p_whichButton >= 0)
		{
			SelectedOption = p_whichButton;
		}
		else
		{
			super.onClick(p_dialogInterface, p_whichButton);
		}
	}

}
