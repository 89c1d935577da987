package pe.com.dalvodex.loto.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * An AlertDialog with Aceptar and Cancelar buttons. When it closes, the listener is told, with
 * RequestCode naming the dialog and DidAccept telling whether Aceptar was pressed. Subclasses add
 * their content to m_Builder in prepareDialog.
 */
public class BaseDialog implements DialogInterface.OnClickListener,
		DialogInterface.OnMultiChoiceClickListener {

	public interface OnDismissListener {
		void onDialogDismissed(BaseDialog dialog);
	}

	public int RequestCode;

	public boolean DidAccept;

	protected Activity m_Context;

	protected AlertDialog.Builder m_Builder;

	protected BaseDialog.OnDismissListener m_DismissListener;

	public BaseDialog(Activity pcontext, int pdialogId, BaseDialog.OnDismissListener pdismissListener) {
		m_Context = pcontext;
		RequestCode = pdialogId;
		m_DismissListener = pdismissListener;
	}

	protected void prepareDialog() {
		m_Builder = new AlertDialog.Builder(m_Context);
		m_Builder.setPositiveButton("Aceptar", this);
		m_Builder.setNegativeButton("Cancelar", this);
	}

	public void show() {
		DidAccept = false;
		prepareDialog();
		AlertDialog dialog = m_Builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface p_dialogInterface) {
				if (m_DismissListener != null) {
					m_DismissListener.onDialogDismissed(BaseDialog.this);
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(DialogInterface p_dialogInterface, int p_whichButton) {
		DidAccept = p_whichButton == DialogInterface.BUTTON_POSITIVE;
	}

	@Override
	public void onClick(DialogInterface p_dialogInterface, int p_whichButton, boolean p_isChecked) {
	}
}
