/*
 * A screen that shows the terms and conditions and records the client's acceptance. The terms text
 * comes from an HTML string resource, inside a section that can be shown or hidden, above an
 * acceptance checkbox. "Agree" checks the box, reads "clientId" from `VariableSession`, and runs
 * `RegisterAsyncTask`, which calls `registerClientTerms` in the background behind a progress
 * dialog. `onPostExecute` hands the result to `success`, which opens a game cart or the home
 * screen based on the "inGame" extra when the message is "OK".
 */
package pe.com.dalvodex.loto.layer.activity.security;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.teapuesto.TeapuestoCartActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaCartActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TermsActivity extends FragmentActivity implements OnClickListener {

	ImageButton btnAgree;
	Intent intent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_terms);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);

		btnAgree = (ImageButton) findViewById(R.id.btnAgree);
		
		CheckBox cbAcceptTerms = (CheckBox) findViewById(R.id.cb_acepto_terminos);
		// The box starts checked, so `validateTerms` only fails if the user unchecks it.
		cbAcceptTerms.setChecked(true);
		
		setOnClickListener();
		
		
		final TextView tvTermsAndConditions = (TextView)findViewById(R.id.tv_terminos_y_cond_content);
		// `Html.fromHtml` renders the markup held in the string resource.
		tvTermsAndConditions.setText(Html.fromHtml(getString(R.string.terminos_y_condiciones)));
		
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
		btnAgree.setOnClickListener(this);
		findViewById(R.id.tv_terminos_y_cond).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		TextView tv;
		switch(v.getId()){
			case R.id.tv_terminos_y_cond:
				tv = (TextView) findViewById(R.id.tv_terminos_y_cond_content);
				final TextView tvTermsAndConditions = (TextView) findViewById(R.id.tv_terminos_y_cond);
				// Each tap flips the content between GONE and VISIBLE and swaps the header icon to
				// match.
				if (tv.getVisibility() == View.GONE){
					tv.setVisibility(View.VISIBLE);
					tvTermsAndConditions.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_detalle2, 0, 0, 0);
				}
				else{
					tv.setVisibility(View.GONE);
					tvTermsAndConditions.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_detalle, 0, 0, 0);
				}
				break;
		    case R.id.btnAgree:
				register();
				break;
		}
		
	}
	
	public void register(){
		String param;
		try {
			if(validateTerms()){
				// Put there by `LoginActivity` after a successful login; cast to `Integer`.
				Integer clientId=(Integer)VariableSession.VARIABLES.get("clientId");
				
				HashMap<String,String> parameters = new HashMap<String,String>();
				// The id is passed through `DalvodexUtils.toJson` before going into the request
				// map.
				param = DalvodexUtils.toJson(clientId);
				
				parameters.put("clientId", param);
				
				// The task takes its parameters through the constructor; `execute()` passes no
				// varargs.
				new RegisterAsyncTask(parameters).execute();
			}
		} catch (Exception e) {
			
			Toast.makeText(this,"Se produjo un error - " + e.getMessage(), Toast.LENGTH_SHORT).show();
				
		}
	}
	
	public boolean validateTerms(){
		CheckBox cb = (CheckBox) findViewById(R.id.cb_acepto_terminos);
		if(!cb.isChecked()){
			Toast.makeText(this, "Por favor inf\ufffdrmese y confirme la aceptaci\ufffdn de los T\ufffdrminos y Condiciones", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	public void success(DataGenericResult result){
		// Success requires the trimmed message to equal "OK". A null result, as left by a failed
		// background call, gives the unknown-error toast.
		if(result!=null && result.getMessage().trim().equals("OK")){
			
			Class<?> to = HomeActivity.class;
			
			String inGame = getIntent().getStringExtra("inGame");
			if (inGame != null){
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
			
			// The same "inGame" mapping as `LoginActivity`; unknown or missing values go to
			// `HomeActivity`.
			intent = new Intent(TermsActivity.this, to);
			intent.putExtra("loginOK", true);
			startActivity(intent);
			// Finishing keeps the terms screen out of the back stack.
			finish();
		}else
			Toast.makeText(this, "Error while registering: Unknown", Toast.LENGTH_LONG).show();
	}
	
	public void error(Exception e){
		Log.e("Error while registering",e.getMessage(),e);
		Toast.makeText(this, "Error while registering: "+e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
	class RegisterAsyncTask extends AsyncTask<Integer,Integer,Object>{
		
		/**
		 * Remains null when `registerClientTerms` throws, and `onPostExecute` still calls
		 * `success` with it.
		 */
		private DataGenericResult result;
		private ProgressDialog progressDialog;
		/**
		 * `doInBackground` reads this field as `this.params`, because its own varargs parameter
		 * has the same name.
		 */
		private HashMap<String,String> params;
		/**
		 * A fresh `ClientBoImpl` per task, separate from the instance `LoginActivity` puts in
		 * `VariableSession`.
		 */
		private ClientBo clientBo = new ClientBoImpl();
		public RegisterAsyncTask(HashMap<String,String> parameters) {
			this.params=parameters;
		}
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(TermsActivity.this, "", "Cargando...");
		}
		@Override
		protected Object doInBackground(Integer... params) {
			try {
				result = clientBo.registerClientTerms(this.params);
			} catch (final Exception e) {
				Log.e("RegisterAsyncTask error",e.getMessage(),e);
				// On failure the dialog is dismissed here and the error is shown on the UI thread;
				// `onPostExecute` still runs afterwards.
				progressDialog.dismiss();
				// El aviso muestra un Toast, por eso se ejecuta en el hilo de la interfaz
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						error(e);
					}
				});
			}
			return result;
		}
		@Override
		protected void onPostExecute(Object obj) {
			
			// `success` runs before the dialog is dismissed, so on "OK" the next activity is
			// already started and this one finishing.
			success(result);
			
			progressDialog.dismiss();
		}
		
	}
	

}
