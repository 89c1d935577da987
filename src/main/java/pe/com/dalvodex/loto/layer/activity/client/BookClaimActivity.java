/*
 * Collects a claim or complaint form, validates it, and sends it to the server through ClientBo on
 * a background task. Most text fields are passed through DalvodexUtils.toHex, then the whole
 * RegisterClaims bean is turned into JSON under the key "dataclaim". The task reports back on the
 * UI thread, to success or to error. When the reply has an empty message, success clears the form
 * and, using the "game" extra of the intent that opened this screen, starts a MyAsyncTask. That
 * task carries an intent to the matching game home activity, plus the bet objects held in this
 * activity's fields.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.teapuesto.TeapuestoHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataClaimResult;
import pe.com.dalvodex.loto.layer.model.bean.RegisterClaims;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;

public class BookClaimActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Reassigned in success for each reply; it is the intent handed to MyAsyncTask.
	 */
	Intent intent;
	PopupWindow popup = null;
	
	/**
	 * These bet objects are created once per activity instance and passed to MyAsyncTask only in
	 * the success branch for their own game.
	 */
	TinkaBetBo tinkaBetBo = new TinkaBetBo();;
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_book_claims);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);
		setOnClickListeners();
		setTextDate();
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

	/**
	 * Uses the device's current date with the pattern dd-MM-yyyy: two-digit day and month, then a
	 * four-digit year, shown after "Fecha: ".
	 */
	private void setTextDate() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df1.format(c.getTime());
		
		((TextView) findViewById(R.id.fechas)).setText("Fecha: " + formattedDate);
	}
	
	private void setOnClickListeners() {
		findViewById(R.id.btn_enviar).setOnClickListener(this);
	}
	
	/**
	 * Checks the fields in a fixed order and stops at the first failure, so only that field shows
	 * an error. Text is trimmed first, so a field holding only spaces counts as empty. The email
	 * must be non-empty and must also match Patterns.EMAIL_ADDRESS. The two radio groups are not
	 * checked here, so the form can pass with neither choice made.
	 */
	public boolean validateRegister() {
		if (((EditText) findViewById(R.id.txt_name)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_name)).setError("Ingrese su nombre");
            return false;

        } else if (((EditText) findViewById(R.id.txt_address)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_address)).setError("Ingrese su direcci\u00f3n");
            return false;

        } else if (((EditText) findViewById(R.id.txt_type_document)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_type_document)).setError("Ingrese su documento");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_phone)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_phone)).setError("Ingrese su telefono");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_email_address)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_email_address)).setError("Ingrese su email");
            return false;
            
        } else if (!Patterns.EMAIL_ADDRESS.matcher(((EditText) findViewById(R.id.txt_email_address)).getText().toString().trim()).matches()) {
            ((EditText) findViewById(R.id.txt_email_address)).setError("Email no valido");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_amount)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_amount)).setError("Ingrese su monto");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_description)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_description)).setError("Ingrese su descripci\u00f3n");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_detail)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_detail)).setError("Ingrese su detalle");
            return false;
            
        } else if (((EditText) findViewById(R.id.txt_cashOrder)).getText().toString().trim().length() == 0) {
            ((EditText) findViewById(R.id.txt_cashOrder)).setError("Ingrese su pedido");
            return false;
            
        } else {
        	return true;
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_enviar:
			
			// The keyboard is hidden on every press of the send button, before validation runs.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(findViewById(R.id.btn_enviar).getWindowToken(), 0);
	        
	        if(this.validateRegister()){
	        	RegisterClaims objectBean = new RegisterClaims();
	        	
	        	// Text fields go through DalvodexUtils.toHex before serialization, while document
	        	// and phone are sent as typed.
	        	objectBean.setName(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_name)).getText().toString()));
	        	objectBean.setAddress(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_address)).getText().toString()));
	        	objectBean.setDocument(((TextView) findViewById(R.id.txt_type_document)).getText().toString());
	        	objectBean.setPhone(((TextView) findViewById(R.id.txt_phone)).getText().toString());
	        	objectBean.setEmail(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_email_address)).getText().toString()));
	        	
	        	// If neither radio button is checked, setProduct_o_service is never called and the
	        	// bean keeps whatever it held. If both report checked, "Producto" wins because it
	        	// is tested first.
	        	boolean product = ((RadioButton) findViewById(R.id.radio_product)).isChecked();
	        	boolean service = ((RadioButton) findViewById(R.id.radio_service)).isChecked();
	        	if (product || service){
	        		String product_o_service;
	        		if (product) {
	        			product_o_service = "Producto";
	        		}else{
	        			product_o_service = "Servicio";
	        		}
		        	objectBean.setProduct_o_service(DalvodexUtils.toHex(product_o_service));
	        	}
	        	
	        	objectBean.setAmount(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_amount)).getText().toString()));
	        	objectBean.setDescription(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_description)).getText().toString()));
	        	
	        	// Same rule as for product or service: nothing is set when neither is checked, and
	        	// "Reclamo" takes priority over "Queja".
	        	boolean claim = ((RadioButton) findViewById(R.id.radio_claim)).isChecked();
	        	boolean complaint = ((RadioButton) findViewById(R.id.radio_complaint)).isChecked();
	        	if (claim || complaint){
	        		String claim_o_complaint;
	        		if (claim) {
	        			claim_o_complaint = "Reclamo";
	        		}else{
	        			claim_o_complaint = "Queja";
	        		}
	        		objectBean.setClaim_o_complaint(DalvodexUtils.toHex(claim_o_complaint));
	        	}
	        	
	        	objectBean.setDetail(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_detail)).getText().toString()));
	        	objectBean.setCashOrder(DalvodexUtils.toHex(((TextView) findViewById(R.id.txt_cashOrder)).getText().toString()));
	        	
	    		// The server request carries a single parameter: the whole bean as one JSON
	    		// string. The task forwards this map to clientBo.registerClaim.
	    		HashMap<String, String> param = new HashMap<String, String>();
	    		
	    		param.put("dataclaim", DalvodexUtils.toJson(objectBean));
	    		
	    		// A new task is built for every valid submission, because an AsyncTask instance
	    		// can be executed only once.
	    		RegisterClaimAsyncTask t = new RegisterClaimAsyncTask(param);
	    		t.execute();
	        }
	        
			break;
		default:
			break;
		}
	}
	
	/*=========================== CALLBACKS ===========================*/
	public void success(DataClaimResult result)
	{
		// An empty message means the claim was accepted. Any other message is shown as a toast and
		// the form keeps its contents, so the user can correct it and send again.
		if (result.getMsg().equals("")) {
			
			((TextView) findViewById(R.id.txt_name)).setText("");
        	((TextView) findViewById(R.id.txt_address)).setText("");
        	((TextView) findViewById(R.id.txt_type_document)).setText("");
        	((TextView) findViewById(R.id.txt_phone)).setText("");
        	((TextView) findViewById(R.id.txt_email_address)).setText("");
        	((TextView) findViewById(R.id.txt_amount)).setText("");
        	((TextView) findViewById(R.id.txt_description)).setText("");
        	
        	// clearCheck leaves both groups with no selection, which puts the radio buttons back
        	// to their first-open state.
        	RadioGroup rg = (RadioGroup) findViewById(R.id.groupproser);
        	rg.clearCheck(); 
        	rg = (RadioGroup) findViewById(R.id.groupreque);
        	rg.clearCheck(); 
        	
        	((TextView) findViewById(R.id.txt_detail)).setText("");
        	((TextView) findViewById(R.id.txt_cashOrder)).setText("");
			
			// Reads "game" from the intent that started this activity. If the value matches none
			// of the five names below, the form is cleared and nothing else happens.
			String game = this.getIntent().getExtras().getString("game");
			
			if (game.equals("ganadiario")){

				// Each branch builds the same extras: secuencia and date from the reply, plus
				// value set to true. It then hands MyAsyncTask the bet object for that game and
				// the Constantes key that selects the work to run.
				intent = new Intent (BookClaimActivity.this, GanadiarioHomeActivity.class);
				intent.putExtra("secuencia", result.getSecuencia());
				intent.putExtra("date",result.getDate());
				intent.putExtra("value",true);
				MyAsyncTask myAsyncTask = new MyAsyncTask(this,intent);
				myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
				myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
			}
			else if(game.equals("teapuesto")){

				intent = new Intent (BookClaimActivity.this, TeapuestoHomeActivity.class);	
				intent.putExtra("secuencia", result.getSecuencia());
				intent.putExtra("date",result.getDate());
				intent.putExtra("value",true);
				MyAsyncTask myAsyncTask = new MyAsyncTask(this,intent);
				myAsyncTask.setTeapuestoBetBo(teapuestoBetBo);
				// Only teapuesto passes two objects, its bet object and its result object.
				myAsyncTask.setTeapuestoResultBo(teapuestoResultBo);
				
				myAsyncTask.execute(Constantes.MyAsyncTask.TEAPUESTOBET);
			}
			else if(game.equals("tinka")){

				intent = new Intent (BookClaimActivity.this, TinkaHomeActivity.class);
				intent.putExtra("secuencia", result.getSecuencia());
				intent.putExtra("date",result.getDate());
				intent.putExtra("value",true);
				
				MyAsyncTask myAsyncTask = new MyAsyncTask(this,intent);
				myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
				
				myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);	

			}
			else if(game.equals("kabala")){

				intent = new Intent (BookClaimActivity.this, KabalaHomeActivity.class);	
				intent.putExtra("secuencia", result.getSecuencia());
				intent.putExtra("date",result.getDate());
				intent.putExtra("value",true);
				MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setKabalaBetBo(kabalaBetBo);
				
				myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME);
			}
			else if(game.equals("ganagol")){

				intent = new Intent (BookClaimActivity.this, GanagolHomeActivity.class);	
				intent.putExtra("secuencia", result.getSecuencia());
				intent.putExtra("date",result.getDate());
				intent.putExtra("value",true);
				MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);
				myAsyncTask.setGanagolBetBo(ganagolBetBo);
				
				myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
			}
		}
		else
		{
			Toast.makeText(this, result.getMsg(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Runs the claim request off the UI thread. onPreExecute shows a blocking progress dialog,
	 * doInBackground calls registerClaim, and onPostExecute sends the outcome to success or error,
	 * then closes the dialog.
	 */
	class RegisterClaimAsyncTask extends AsyncTask<Integer, Integer, Object> {

		private DataClaimResult result;
		private Exception exception;
		private ProgressDialog progressDialog;
		
		private ClientBo clientBo = new ClientBoImpl();
		/**
		 * The request data arrives through the constructor, so execute() is called with no
		 * arguments and the varargs of doInBackground go unused.
		 */
		private HashMap<String, String> params;
		
		public RegisterClaimAsyncTask(HashMap<String, String> param)
		{
			this.params = param;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(BookClaimActivity.this, "", "Cargando...");
		}
		@Override
		protected Object doInBackground(Integer... params) {

			try{
				// Any exception is caught, logged and stored in exception, and result is set to
				// null. The outcome is then decided in onPostExecute from whether exception is
				// set.
				result = clientBo.registerClaim(this.params);					
			}catch(Exception e){
				Log.e("RegisterAsyncTask error",e.getMessage(),e);
				// reported on the UI thread in onPostExecute
				exception = e;
			    result = null;
			}
			
			return result;
			
		}
		
		@Override
		protected void onPostExecute(Object res) {
			// The exception is tested first, so success is called only when registerClaim returned
			// without throwing.
			if (exception != null) {
				BookClaimActivity.this.error(exception);
			} else {
				BookClaimActivity.this.success(result);
			}
			// The dialog is closed after whichever callback ran, in both branches.
			progressDialog.dismiss();
		}	

	}
	
	/**
	 * Logs the full exception and shows its message in a long toast. The form is left as it was,
	 * so the user can retry.
	 */
	public void error(Exception e)
	{
		Log.e("Error while registering Claim", e.getMessage(), e);
		Toast.makeText(BookClaimActivity.this, "Error while registering Claim: "
				+ e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
