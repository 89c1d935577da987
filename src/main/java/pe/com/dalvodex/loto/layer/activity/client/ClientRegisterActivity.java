/*
 * Registration form for a new client: the fields are validated in a fixed order, then a Client
 * built from them is sent to registerClient off the main thread. The document type is picked from
 * a context menu that writes both a label and a numeric tag (1 to 3) onto editTypoDocumento, and
 * register turns that tag into the server's code. The birth date comes from a date picker that
 * writes into its text field. On a successful reply the email is saved in the default shared
 * preferences, LoginActivity is opened with a "register" extra set to true, and this activity
 * finishes.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.CipherUtils;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ClientRegisterActivity extends FragmentActivity implements View.OnClickListener {

	Intent intent;
	/**
	 * One CipherUtils instance encrypts both password fields in register.
	 */
	CipherUtils cipherUtils = new CipherUtils();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_register);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_gamesilot);
		setOnClickListener();

		findViewById(R.id.editTextEmail).requestFocus();
		((TextView) findViewById(R.id.tv_terminos_y_cond_content)).setText(Html
				.fromHtml(this.getString(R.string.terminos_y_condiciones)));

	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void setOnClickListener() {
		// Both focus and click open the picker. The focus listener fires when the field first
		// gains focus, and the click handler covers taps on a field that already has focus, which
		// do not change focus.
		findViewById(R.id.editTextBirthDate).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// showDialog(0) goes through onCreateDialog, which ignores the id and always
					// builds the date picker. The managed dialog is created once per id and reused
					// afterwards, so its starting date is the day it was first built.
					showDialog(0);
				}
			}
		});
		findViewById(R.id.editTextBirthDate).setOnClickListener(this);
		findViewById(R.id.editTypoDocumento).setOnClickListener(this);
		findViewById(R.id.tv_terminos_y_cond).setOnClickListener(this);
		findViewById(R.id.btnRegister).setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.editTextBirthDate:
				showDialog(0);
				break;
			case R.id.editTypoDocumento:
				// Registering, opening and unregistering in one step lets a tap open the
				// document-type menu without leaving the view registered for long-press
				// afterwards.
				registerForContextMenu(view);
				openContextMenu(view);
				unregisterForContextMenu(view);
				break;
			case R.id.tv_terminos_y_cond:
				TextView tv = ((TextView) findViewById(R.id.tv_terminos_y_cond_content));
				TextView tv2 = ((TextView) findViewById(R.id.tv_terminos_y_cond));
				// The terms text toggles between shown and hidden, and the icon on the heading
				// switches with it.
				if (tv.getVisibility() == View.GONE) {
					tv.setVisibility(View.VISIBLE);
					tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_detalle2, 0, 0, 0);
				} else {
					tv.setVisibility(View.GONE);
					tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_detalle, 0, 0, 0);
				}
				break;
			case R.id.btnRegister:
				register();
				break;
			default:
				break;
		}
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_register_typo_documento, menu);
	}

	public boolean onContextItemSelected(MenuItem item) {
		boolean menuFlag = true;

		TextView tv = ((TextView) findViewById(R.id.editTypoDocumento));
		switch (item.getItemId()) {
			case R.id.select_dni:
				tv.setText("DNI");
				// register and validateRegister read only the tag; the label is just for display.
				tv.setTag(1);
				break;
			case R.id.select_pasaporte:
				tv.setText("Pasaporte");
				tv.setTag(2);
				break;
			case R.id.select_carnetex:
				tv.setText("Carnet de extranjeria");
				tv.setTag(3);
				break;
			default:
				// Items other than the three document types are left to the superclass, and its
				// return value is passed on.
				menuFlag = super.onContextItemSelected(item);
				break;
		}
		return menuFlag;
	}

	public void register() {
		try {

			if (validateRegister()) {
				// The fields are read and trimmed again here. The email is hex-encoded and sent
				// both as user and as mail.
				Client objectBean = new Client();
				objectBean
						.setUser(DalvodexUtils.toHex(((EditText) findViewById(R.id.editTextEmail))
								.getText().toString().trim()));
				// Passwords are trimmed and upper-cased before cipherUtils.encrypt, then
				// hex-encoded, so "abc" and "ABC" give the same value. validateRegister compares
				// them before upper-casing, though, so the confirmation must still match in case.
				objectBean.setPassword(DalvodexUtils.toHex(cipherUtils
						.encrypt(((EditText) findViewById(R.id.editTextPassword)).getText()
								.toString().trim().toUpperCase())));
				objectBean.setPasswordConfirm(DalvodexUtils.toHex(cipherUtils
						.encrypt(((EditText) findViewById(R.id.editTextPasswordConfirm)).getText()
								.toString().trim().toUpperCase())));
				// The text from the date picker ends with a space, which trim removes before
				// dateParse.
				objectBean.setBirthDate(DalvodexUtils.dateParse(((EditText) findViewById(R.id.editTextBirthDate))
						.getText().toString().trim()));
				// Unlike the email and passwords, the document number is sent as typed, only
				// trimmed.
				objectBean.setDocNumber(((EditText) findViewById(R.id.editTextNumDocument))
						.getText().toString().trim());
				objectBean.setMail(DalvodexUtils.toHex(((EditText) findViewById(R.id.editTextEmail))
						.getText().toString().trim()));

				// validateRegister has made sure that a type is chosen, so the tag is set.
				switch ((Integer) findViewById(R.id.editTypoDocumento).getTag()) {
					case 1:
						// Tags map to server codes: 1 → DNI, 2 → PASAP, 3 → CAREX. Any other tag
						// leaves docType unset.
						objectBean.setDocType("DNI");
						break;
					case 2:
						objectBean.setDocType("PASAP");
						break;
					case 3:
						objectBean.setDocType("CAREX");
						break;
					default:
						break;
				}

				HashMap<String, String> param = new HashMap<String, String>();
				// The whole Client goes to the server as one JSON string under datauser.
				param.put("datauser", DalvodexUtils.toJson(objectBean));

				RegisterAsyncTask t = new RegisterAsyncTask(param);
				t.execute();
			}
		} catch (Exception e) {
			// Exceptions while building the request, such as from parsing or encryption, are shown
			// as a short toast. Failures of the request itself arrive later through error.
			Toast.makeText(this, "Se produjo un error - " + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected Dialog onCreateDialog(int id) {
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so today's date is passed in
		// unchanged.
		return new DatePickerDialog(this, datePickerListener, Calendar.getInstance().get(
				Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance()
				.get(Calendar.DATE));
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// selectedMonth is zero-based, hence the +1. The day goes through completeZero while the
		// month is written as is, and the trailing space is removed by trim before the date is
		// parsed.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			((EditText) findViewById(R.id.editTextBirthDate)).setText(new StringBuilder()
					.append(DalvodexUtils.completeZero(selectedDay)).append("-")
					.append((selectedMonth + 1)).append("-").append(selectedYear).append(" "));
		}
	};

	public boolean validateRegister() {
		Toast.makeText(
				this,
				((EditText) findViewById(R.id.editTextEmail)).getText().toString().trim()
						.toString(), Toast.LENGTH_LONG);
		// Checks run in order and stop at the first failure, putting the error on that field
		// alone: email empty, email pattern, password empty, confirmation empty, passwords
		// different, birth date empty, then age, document number and document type.
		if (((EditText) findViewById(R.id.editTextEmail)).getText().toString().trim().length() == 0) {
			((EditText) findViewById(R.id.editTextEmail)).setError("Ingrese su email");
			return false;
		} else if (!Patterns.EMAIL_ADDRESS.matcher(
				((EditText) findViewById(R.id.editTextEmail)).getText().toString().trim())
				.matches()) {
			((EditText) findViewById(R.id.editTextEmail)).setError("Email no valido");
			return false;
		} else if (((EditText) findViewById(R.id.editTextPassword)).getText().toString().trim()
				.length() == 0) {
			((EditText) findViewById(R.id.editTextPassword)).setError("Ingrese su clave");
			return false;
		} else if (((EditText) findViewById(R.id.editTextPasswordConfirm)).getText().toString()
				.trim().length() == 0) {
			((EditText) findViewById(R.id.editTextPasswordConfirm))
					.setError("Ingrese la confirmacion su clave");
			return false;
		} else if (!((EditText) findViewById(R.id.editTextPasswordConfirm)).getText().toString()
				.trim()
				.equals(((EditText) findViewById(R.id.editTextPassword)).getText().toString().trim())) {
			((EditText) findViewById(R.id.editTextPasswordConfirm)).setError("Las claves no coinciden");
			return false;
		}else if (((EditText) findViewById(R.id.editTextBirthDate)).getText().toString().trim().length() == 0) {
			((EditText) findViewById(R.id.editTextBirthDate)).setError("Ingrese su fecha de nacimiento");
			return false;
		}else {
			
			Date date;
			try {
				// Any exception from here on, including one from dateParse on text it cannot read,
				// is reported on the birth date field as the under-age message.
				date = DalvodexUtils.dateParse(((EditText) findViewById(R.id.editTextBirthDate)).getText().toString().trim());
				// A null date skips the age check, and validation goes on with the document
				// fields.
				if (date!=null && isUnderAge(date)) {
					((EditText) findViewById(R.id.editTextBirthDate)).setError("Debe ser mayor de edad");
					return false;
				}else if (((EditText) findViewById(R.id.editTextNumDocument)).getText().toString().trim().length() == 0){
					((EditText) findViewById(R.id.editTextNumDocument)).setError("Ingrese su numero de documento");
					return false;
				}else if (findViewById(R.id.editTypoDocumento).getTag() == null){
					((TextView) findViewById(R.id.editTypoDocumento)).setError("Elija su tipo de documento");
					// Reached when no document-type menu item has been chosen yet, since only
					// onContextItemSelected sets the tag; this is what lets register cast the tag
					// to Integer.
					return false;
				}
			} catch (Exception e) {				
				((EditText) findViewById(R.id.editTextBirthDate)).setError("Debe ser mayor de edad");
				return false;
			}
			return true;
		}
		
	}

	/**
	 * Returns true when the date lies less than 6575 days (about 18 years) in the past.
	 */
	public boolean isUnderAge(Date date){
		// Both times are cut to whole days since the epoch by integer division by the milliseconds
		// in a day, so the time of day does not matter. A date 6574 days back counts as under age
		// and 6575 does not; a future date gives a negative difference and also counts as under
		// age.
		long diferencia = ( ((new Date()).getTime() /86400000)-( date.getTime()/86400000)  );
		return diferencia < 6575;
	}
	
	
	public void success(DataGenericResult result){
		if (result!=null && result.getStatus()) {
			
			// The raw email text, untrimmed, is saved under username. commit writes it
			// synchronously, before LoginActivity starts.
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			pref.edit().putString("username", ((EditText) findViewById(R.id.editTextEmail)).getText().toString()).commit();
			intent = new Intent(this, LoginActivity.class);
			// finish removes this form, so going back from LoginActivity does not return to it.
			intent.putExtra("register", true);
			startActivity(intent);
			this.finish();
		}else {
			// Both a null reply and a false status give this message.
			Toast.makeText(this, "Error while registering: Unknown", Toast.LENGTH_LONG).show();
		}		
	}
	
	public void error(Exception e){
		Log.e("Error while registering", e.getMessage() ,e);
		Toast.makeText(this, "Error while registering: "+e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
	class RegisterAsyncTask extends AsyncTask<Integer, Integer, Object>{
		
		/**
		 * Each task builds its own ClientBoImpl.
		 */
		private ClientBo clientBo = new ClientBoImpl();		
		private ProgressDialog progressDialog;
		private HashMap<String, String> params;
		/**
		 * onPostExecute reads this field rather than its argument. A null or refused result makes
		 * success() report "Unknown".
		 */
		private DataGenericResult result;
		/**
		 * Set on the background thread when registerClient throws. onPostExecute checks it first,
		 * so error runs instead of success.
		 */
		private Exception exception;

		public RegisterAsyncTask(HashMap<String, String> param){
			this.params = param;
		}
		
		protected void onPreExecute(){
			super.onPreExecute();
			// Shown before the request starts; onPostExecute dismisses it after success or error.
			progressDialog = ProgressDialog.show(ClientRegisterActivity.this, "", "Cargando...");
		}
		
		@Override
		protected Object doInBackground(Integer... arg0) {
			
			try {
				// The reply is stored in the result field and also returned, but onPostExecute
				// uses only the field.
				result = clientBo.registerClient(params);
				return result;
			} catch (Exception e) {
				Log.e("RegisterAsyncTask error",e.getMessage(), e);
				// The dialog is dismissed here and again in onPostExecute, which still runs after
				// this catch and shows the error on the main thread.
				progressDialog.dismiss();
				exception = e;
			}
			
			return null;

		}
		
		@Override
		protected void onPostExecute(Object res) {			
			if (exception != null) {
				error(exception);
			} else {
				success(result);
			}
			progressDialog.dismiss();
		}

	}
}
