/*
 * Shows the logged-in client's profile and balance, both read from VariableSession entries stored
 * earlier, and opens the client's plays through MyAsyncTask. onCreate fills the text views, then
 * wires the single plays button to onClick.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Actividad Mi Cuenta
 */

public class MyInfoActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Handed to each MyAsyncTask this screen starts, one per click.
	 */
	ClientBo clientBo = new ClientBoImpl();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_info);

		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_homeilot);

		fillTextViews();		
		setOnClickListeners();
	}
	
	@Override
    public void onStart() {
        super.onStart();

        // Send app launch event to Google Analytics.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EasyTracker.getInstance().activityStop(this);
    }
    
    public void setOnClickListeners(){
    	findViewById(R.id.btn_mis_jugadas).setOnClickListener(this);
    }
	
	private void fillTextViews(){
		try {
			// Any failure while reading or casting session entries is caught below and reported
			// with a toast; a null client leaves every field with its layout text.
			Client client = (Client) VariableSession.VARIABLES.get("client");
	
			if(client != null){
			    ((TextView)findViewById(R.id.tv_usuario)).setText(client.getUser());
			    ((TextView)findViewById(R.id.tv_nombres)).setText(client.getName());
				((TextView)findViewById(R.id.tv_apellidos)).setText(client.getLastname() + " " + client.getMaidenname());	
				((TextView)findViewById(R.id.tv_documento)).setText(client.getDocType());	
				((TextView)findViewById(R.id.tv_n_doc)).setText(client.getDocNumber());
				((TextView)findViewById(R.id.tv_fecha_de_nacimiento)).setText(DalvodexUtils.dateFormatShort(client.getBirthDate()));
				((TextView)findViewById(R.id.tv_correo)).setText(client.getMail());
				
		    	// The balance comes from a separate session entry, also stored as a Client, not
		    	// from the client read above; a null amount is shown as 0.0 formatted as currency.
		    	Double money = ((Client)VariableSession.VARIABLES.get("getBalanceAmount")).getBalanceAmount();
		    	if(money!=null)
		    		((TextView)findViewById(R.id.tv_saldo)).setText("Mi saldo   " + DalvodexUtils.formatCurrency(money));
		    	else
		    		((TextView)findViewById(R.id.tv_saldo)).setText("Mi saldo   " + DalvodexUtils.formatCurrency(0.0));
			}	
		} catch (Exception e) {
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
			Log.e("HAHA", "FAIL", e);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the plays button is registered, so no id check is needed; the client id goes in as
		// a string parameter, and the task gets the intent for MyPlayActivity and the MYPLAY
		// action.
		HashMap<String, String> parameters = new HashMap<String, String>();
		Intent intent = new Intent(this, MyPlayActivity.class);
		parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
		
		MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);
		myAsyncTask.setClientBo(clientBo);
		
		myAsyncTask.setParameters01(parameters);
		myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
	}
}
