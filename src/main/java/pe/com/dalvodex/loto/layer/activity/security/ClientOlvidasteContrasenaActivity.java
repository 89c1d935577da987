/*
 * A password reset screen with two actions that share the `mail` field. "Send" reads the typed
 * address and asks the backend, through a `MyAsyncTaskWithResult` GETRESETCODE task, to mail a
 * reset code. "Accept" sends the address, that code and a confirmed new password with a
 * RESETPASSWORD task. Both actions block on the task's `get()` for an `Integer` status and turn it
 * into a toast, and only a successful reset closes the screen.
 */
package pe.com.dalvodex.loto.layer.activity.security;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTaskWithResult;

public class ClientOlvidasteContrasenaActivity extends FragmentActivity implements OnClickListener{
	/**
	 * Address from the last "send" press. "Accept" re-reads the mail field only while this is null
	 * or empty, so after a send it submits the remembered address even if the field was edited.
	 */
	String mail=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_olvidaste_contrasena);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);
		setOnClickListener();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void setOnClickListener(){
		findViewById(R.id.btn_enviar).setOnClickListener(this);
		findViewById(R.id.btn_aceptar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
				getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Runs for every click, before the switch, so the keyboard is hidden for both buttons.
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		HashMap<String,String> parameters = new HashMap<String,String>(); 
		// Starts at -2, the "try again later" status. If `get()` throws, it stays -2, so the user
		// sees the exception toast and then the generic message.
		Integer result = -2;
		MyAsyncTaskWithResult myTask;
		switch(v.getId()){
		case R.id.btn_enviar:
			mail = ((EditText)findViewById(R.id.tv_mail)).getText().toString();
			// An empty field does nothing and shows no message.
			if(mail!=null && mail.length()>0){
				parameters.put("mail",mail);
				myTask= new MyAsyncTaskWithResult(getApplicationContext(), parameters);
				myTask.execute(Constantes.MyAsyncTaskWithDataGenericResult.GETRESETCODE);
				try {
					// Waits here for the task to finish; the result is cast to `Integer`.
					result = (Integer) myTask.get();
				} catch (Exception e2) {
					Toast.makeText(this, "Se produjo un error: "+e2.getMessage(), Toast.LENGTH_LONG).show();
				}
				Log.e("RESULT",(result ==null? "null" : result.toString()));
				// Maps null to -2 so the comparisons below can unbox without throwing. Status 1 is
				// sent, 0 is an unactivated address, -1 is an unknown address, and anything else
				// is generic.
				result = (result == null) ? -2: result;
				if(result == 1){
					Toast.makeText(this, "Se ha enviado un mensaje con el código de autorización de cambio de contraseña a su correo electrónico", Toast.LENGTH_LONG).show();
				}else if (result == 0) {
					Toast.makeText(this, "El correo electrónico que ha ingresado no se encuentra activado.\nIngrese a su cuenta y active su correo con el código se le envió al correo registrado.", Toast.LENGTH_LONG).show();
				}else if (result == -1) {
					Toast.makeText(this, "El correo electrónico que ha ingresado no se encuentra registrado.\nComuníquese con nosotros enviado su problema en el formulario de contáctenos.", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(this, "No se ha logrado enviar el correo. Intentelo en unos minutos.", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.btn_aceptar:
			// Lets "accept" work without a prior "send" in this session, using whatever is in the
			// mail field.
			if(mail == null || mail.length() == 0)
				mail = ((EditText)findViewById(R.id.tv_mail)).getText().toString();
			String code = ((EditText)findViewById(R.id.tv_code)).getText().toString();
			String pass = ((EditText)findViewById(R.id.tv_pass)).getText().toString();
			String passVerif = ((EditText)findViewById(R.id.tv_passConfirm)).getText().toString();
			if(mail == null || mail.length() == 0){
				Toast.makeText(this, "Se necesita su correo para reiniciar su clave.", Toast.LENGTH_LONG).show();
				break;
			}
			// `getText().toString()` gives non-null strings, so in practice only the empty checks
			// can reject here.
			if(code==null || pass==null || passVerif==null || code.length()==0 || pass.length()==0 || passVerif.length()==0){
				Toast.makeText(this, "Por favor, llena todos los campos.", Toast.LENGTH_LONG).show();
			}else{
				// Exact, case-sensitive match of the two password fields.
				if(pass.contentEquals(passVerif)){
					parameters.put("mail",mail);
					parameters.put("code",code);
					parameters.put("pass",pass);
					myTask= new MyAsyncTaskWithResult(getApplicationContext(), parameters);
					myTask.execute(Constantes.MyAsyncTaskWithDataGenericResult.RESETPASSWORD);
					// Defaults to -1, so a failed or null result reaches the last branch and the
					// toast reads "result = -1".
					Integer res = -1;
					try {
						res = (Integer) myTask.get();
					} catch (Exception e2) {
						Toast.makeText(this, "Se produjo un error: "+e2.getMessage(), Toast.LENGTH_LONG).show();
					}
					res = (res == null) ? -1: res;
					if(res == 1){
						Toast.makeText(this, "Se ha actualizado la contraseña con éxito.", Toast.LENGTH_LONG).show();
						// The screen closes only on status 1; status 0 means a wrong or already
						// used code.
						finish();
					}else if (res == 0) {
						Toast.makeText(this, "La clave de autización ingresada es incorrecta o ya ha sido utilizada.", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(this, "Se produjo un error: unknown \nresult = "+(res ==null? "null" : res), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(this, "Las dos claves no son identicas.", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
}
