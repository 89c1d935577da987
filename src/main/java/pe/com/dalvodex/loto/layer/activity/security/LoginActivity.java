/*
 * The login screen. On sign-in it makes two blocking `MyAsyncTaskWithResult` calls, CLIENT_LOGIN
 * and then CLIENT_GETINFO, and stores "clientId" and "client" in `VariableSession.VARIABLES`. It
 * then builds the next intent: `TermsActivity` when the client has no agreement, otherwise a game
 * cart chosen by the "inGame" extra or `HomeActivity`. That intent goes to a `MyAsyncTask` run
 * with LOGIN. The screen also opens registration and password recovery, remembers the last
 * username in the default shared preferences, and shows a thank-you popup when launched with the
 * "register" extra.
 */
package pe.com.dalvodex.loto.layer.activity.security;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.ClientRegisterActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.teapuesto.TeapuestoCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaCartActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.security.bo.SecurityBo;
import pe.com.dalvodex.loto.layer.controller.security.boimpl.SecurityBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.MyAsyncTaskWithResult;
import pe.com.dalvodex.loto.utils.VariableSession;

public class LoginActivity extends FragmentActivity implements OnClickListener{

	EditText editTextUser;
	EditText editTextPassword;
	ImageButton btnSignIn;
	ImageButton btnRegister;
	/**
	 * This instance is published in `VariableSession` as "instanceClientBo" in `onCreate` and also
	 * handed to the LOGIN `MyAsyncTask`.
	 */
	ClientBo clientBo = new ClientBoImpl();
	SecurityBo securityBo = new SecurityBoImpl();
	/**
	 * Set by `login()` and passed to `MyAsyncTask`; `onClick` declares a local of the same name
	 * that hides this field.
	 */
	Intent intent;
	/**
	 * Stays null until `showPopup()` runs, which is why `onClick` checks for null before
	 * dismissing.
	 */
	PopupWindow popup=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);

		VariableSession.VARIABLES.put("instanceClientBo", clientBo);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		// Recupera el ultimo usuario ingresado
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// An empty string means no user has signed in on this device yet.
		String lastuser = pref.getString("username", "");
		// With a saved username, focus starts on the password field.
		if(!lastuser.contentEquals(""))
			findViewById(R.id.textField_contrasena).requestFocus();
		editTextUser=(EditText) findViewById(R.id.textField_usario);
		editTextUser.setTypeface(niiSans);
		editTextUser.setText(lastuser);

		editTextPassword=(EditText) findViewById(R.id.textField_contrasena);
		editTextPassword.setTypeface(niiSans);
		btnSignIn=(ImageButton) findViewById(R.id.btnSignIn);

		btnRegister=(ImageButton) findViewById(R.id.btnRegister);
		TextView tvNoAccount = (TextView)findViewById(R.id.text_no_tiene_cuenta);
		tvNoAccount.setTypeface(niiSans);
		
		TextView tvForgotPassword = (TextView)findViewById(R.id.tv_olvidaste_tu_contrasena);
		tvForgotPassword.setTypeface(niiSans);		

		setOnClickListener();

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

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Done here rather than in `onCreate` because `PopupWindow.showAtLocation` needs the
		// activity window to be attached. The popup and the analytics event appear only when the
		// caller set "register" to true.
		Boolean fromRegister = getIntent().getBooleanExtra("register", false);
		if (fromRegister) {
			showPopup();
			EasyTracker.getTracker().sendEvent("register", "display_register_ok",
					"register", null);
			EasyTracker.getTracker().trackView("/thanksRegister");			
		}
	}

	private void showPopup() {
		View layout;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = layoutInflater.inflate(R.layout.popup_register_ok, null);
		// Measuring with unspecified sizes (0, 0) gives the layout's natural height, which the
		// popup height uses below.
		layout.measure(0, 0);
		Display display = getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();

		popup = new PopupWindow(this);
		popup.setContentView(layout);
		// The popup is 10 px narrower than the display (480 gives 470) and 50 px taller than its
		// content. It is shown 40 px below the top edge.
		popup.setWidth(displayWidth-10);
		popup.setHeight(layout.getMeasuredHeight()+50);
		popup.setOutsideTouchable(false);
		popup.setTouchable(true);
		popup.showAtLocation(layout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);

		// The popup's buttons feed back into this activity's `onClick`, where both only dismiss
		// it.
		layout.findViewById(R.id.btn_popup_cerrar).setOnClickListener(this);
		layout.findViewById(R.id.btn_aceptar).setOnClickListener(this);
	}

	public void setOnClickListener(){

		btnSignIn.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		findViewById(R.id.tv_olvidaste_tu_contrasena).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){	
		case R.id.btn_popup_cerrar:
		case R.id.btn_aceptar:
			if(popup!=null && popup.isShowing())
				popup.dismiss();
			break;
		case R.id.btnRegister:
			intent = new Intent(LoginActivity.this,ClientRegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.btnSignIn:
			login();
			break;
		case R.id.tv_olvidaste_tu_contrasena:
			intent = new Intent(LoginActivity.this,ClientOlvidasteContrasenaActivity.class);
			startActivity(intent);
			break;
		}
	}


	/**
	 * Returns false only for empty fields or a rejected login; `onClick` ignores the value. Errors
	 * are caught and reported with a generic toast.
	 */
	public boolean login(){

		boolean resultado = true;
		try {
			if(editTextUser.getText().toString().equals("")||editTextPassword.getText().toString().equals("")){
				resultado = false;
				Toast toast = Toast.makeText(this,"Ingrese usuario y/o clave", Toast.LENGTH_SHORT);
				toast.show();
			}else{
				
				// The username is saved before the server check, so a rejected user is still
				// prefilled on the next visit.
				if(!editTextUser.getText().toString().equals("")){
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
					pref.edit().putString("username", editTextUser.getText().toString()).commit();
				}
				
				HashMap<String,String> parameters = new HashMap<String,String>();
				parameters.put("user", editTextUser.getText().toString());
				parameters.put("password", editTextPassword.getText().toString());
				
	
				MyAsyncTaskWithResult task = new MyAsyncTaskWithResult(this.getApplicationContext(), parameters);
				
				task.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_LOGIN);
				// Blocks until the login task finishes; a null result means wrong credentials.
				Client client = (Client)task.get();
				if(client==null){
					Toast toast = Toast.makeText(this,"usuario y/o clave incorrecto", Toast.LENGTH_SHORT);
					toast.show();
					resultado=false;
				}else{
					VariableSession.VARIABLES.put("clientId",client.getClientId());
					
					// The clientId is added to the same map, so CLIENT_GETINFO receives the user,
					// the password and the clientId.
					parameters.put("clientId", client.getClientId() + "");
					
					task = new MyAsyncTaskWithResult(this.getApplicationContext(), parameters);
					task.execute(Constantes.MyAsyncTaskWithDataGenericResult.CLIENT_GETINFO);
					Client result = (Client)task.get();
					
					//Estoy agregando informacion a la sesion.
					VariableSession.VARIABLES.put("client", result);
					
					//Valida si acepto los terminos y condiciones.
					if(result.getAgreement()==null || result.getAgreement().trim().equals("")){
						// Forwarded so `TermsActivity` can open the same game cart after
						// acceptance.
						String inGame = getIntent().getStringExtra("inGame");
						intent = new Intent(LoginActivity.this, TermsActivity.class);
						intent.putExtra("inGame", inGame);
					}else{
						Class<?> to = HomeActivity.class;
						String inGame = getIntent().getStringExtra("inGame");
						// A null or unrecognised "inGame" value leaves the destination as
						// `HomeActivity`.
						if (inGame != null) {
							if (inGame.contentEquals("tinka"))
								to = TinkaCartActivity.class;
							else if (inGame.contentEquals("ganagol"))
								to = GanagolCartActivity.class;
							else if (inGame.contentEquals("ganadiario"))
								to = GanadiarioCartActivity.class;
							else if (inGame.contentEquals("teapuesto"))
								to = TeapuestoCartActivity.class;
							else if (inGame.contentEquals("kabala"))
								to = KabalaCartActivity.class;
						}
						
						intent = new Intent(LoginActivity.this, to);
						intent.putExtra("loginOK", true);
					}
					
					// A separate map holding only the user and password, without the clientId
					// added above.
					HashMap<String,String> parametersTmp = new HashMap<String,String>();
					parametersTmp.put("user", editTextUser.getText().toString());
					parametersTmp.put("password", editTextPassword.getText().toString());
					
				    // The destination intent goes to `MyAsyncTask` rather than being started here.
				    MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent,true);
				    myAsyncTask.setSecurityBo(securityBo);
				    myAsyncTask.setClientBo(clientBo);				
					myAsyncTask.setParameters01(parametersTmp);
					myAsyncTask.execute(Constantes.MyAsyncTask.LOGIN);
				}
			}
			
		} catch (Exception e) {
			Toast toast = Toast.makeText(this,"Se produjo un error", Toast.LENGTH_SHORT);
			toast.show();
			Log.i("error","Login error: "+e.getMessage());
			Log.e("error","Login error",e);
		}
		return resultado;
	}


}
