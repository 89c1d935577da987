/*
 * Lets a signed-in client load a card number onto their balance, then shows the outcome in a
 * popup. onCreate shows the balance kept in the session map VARIABLES. onClick sends the card
 * number, the client id and the host address to MyAsyncTask, along with an intent for this same
 * activity class. When the activity attaches to its window and a result is waiting under
 * "loadLotocard", loadAmount shows it once through showPopup. The popup field is shared by
 * showPopup, onKeyDown and onClick, which dismiss it.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.toJson;
import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientLotocardBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientLotocardBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;

public class ClientLotocardActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Business objects are not used directly here; onClick hands them to each MyAsyncTask.
	 */
	ClientBo clientBo = new ClientBoImpl();
	ClientLotocardBo clientLotocardBo = new ClientLotocardBoImpl();

	/**
	 * Stays null until showPopup first runs, so every dismiss checks for null first.
	 */
	PopupWindow popup = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_client_lotocard);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_gamesilot);
		
		setOnClickListener();
		
		try{

			// The "client" entry only decides whether the balance is shown; the amount itself
			// comes from the "getBalanceAmount" entry, and any exception while reading it ends in
			// the catch toast.
			Client client = (Client) VARIABLES.get("client");
			if(client != null) {
				
				TextView saldo = (TextView) findViewById(R.id.tv_saldo);
				
				if(saldo != null){
					
					Client cliente = (Client) VARIABLES.get("getBalanceAmount");
					Double importe = cliente.getBalanceAmount();
					
					// A missing amount is shown as a formatted 0.0 rather than left blank.
					if(importe != null) saldo.setText("Mi saldo" + "   " + formatCurrency(importe));
					else saldo.setText("Mi saldo" + "   " + formatCurrency(0.0));
				}

			}
			
		}catch(Exception e){
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}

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
	
	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();
		// A load result waits in the session until the window attaches, so the popup is shown only
		// once the activity can display it.
		if(VARIABLES.get("loadLotocard")!=null){
			loadAmount();
		}

	}

	private void showPopup(DataGenericResult result){

		View popupView = null;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (result.getStatus()) {
			popupView = layoutInflater.inflate(R.layout.activity_client_lotocard_popup,
					(ViewGroup) findViewById(R.id.lotocard_popup));

		}
		else {
			popupView = layoutInflater.inflate(R.layout.activity_client_lotocard_popup_fail,
					(ViewGroup) findViewById(R.id.lotocard_popup));
		}

		// The popup spans the display width less 10 px and is measured with no limits, so its
		// height is its natural height plus 50 px.
		int width = getWindowManager().getDefaultDisplay().getWidth() - 10;

		popup = new PopupWindow(this);
		popup.setContentView(popupView);
		popup.setWidth(width);

		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popup.setHeight(popupView.getMeasuredHeight() + 50);

		popup.setOutsideTouchable(false);
		popup.setTouchable(true);
		
		// Anchored top-centre, 40 px below the top; the close and accept buttons then route back
		// to onClick.
		popup.showAtLocation(popupView,Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,40);

		popupView.findViewById(R.id.btn_popup_cerrar).setOnClickListener(this);
		popupView.findViewById(R.id.btn_aceptar).setOnClickListener(this);

		if (result.getStatus()) {
			int count = 0;
			String message = result.getMessage();
			// Amounts come from the pieces between "S/" marks; for example "Recargaste S/20.00.
			// Saldo S/70.00." splits into 3 pieces, giving loaded 20.00 and total 70.00 once each
			// trailing dot is dropped. The loop below only counts the pieces.
			String[] array = message.split("S/");
			for(String number: array){
				count++;
			}

			// With fewer than 3 pieces, nothing is parsed and the popup keeps its layout's default
			// texts.
			if(count >= 3){
				String[] split1, split2;
				split1 = array[2].split(" ");
				Float dtotal = Float.parseFloat(split1[0].substring(0,split1[0].length()-1));
				String total = formatCurrency(dtotal);

				split2 = array[1].split(" ");
				Double dcargado = Double.parseDouble(split2[0].substring(0,split2[0].length()-1));
				String cargado = formatCurrency(dcargado);

				// The previous balance is derived as total minus loaded; in the example, 70.00 -
				// 20.00 = 50.00.
				Double dresta = dtotal-dcargado;
				String resta = formatCurrency(dresta);

				if(count==4){
					
					// A fourth piece is parsed whole, so it must be a bare number with no trailing
					// text.
					Double dpromo = Double.parseDouble(array[3]);
					Toast.makeText(this, "Promo: " +dpromo.toString(), Toast.LENGTH_LONG).show();
					TextView tv_promo = (TextView) popup.getContentView().findViewById(R.id.tv_promo);
					tv_promo.setText(formatCurrency(dpromo));
					
				}else{
					
					// GONE removes the promo row from the layout, not just hiding it.
					popup.getContentView().findViewById(R.id.row_promo).setVisibility(View.GONE);
				}

				// The event value is the integer part of the loaded amount, so 20.0 is sent as 20.
				EasyTracker.getTracker().sendEvent("recarga", "display_popup", "recarga_lotocard",Long.parseLong(dcargado.toString().split("[.]")[0]));
				
				// Page views are recorded only for exact loads of 10, 20 or 50.
				if(dcargado==10){
					EasyTracker.getTracker().trackView("/loadLotocard10");
				}else if(dcargado==20){
					EasyTracker.getTracker().trackView("/loadLotocard20");
				}else if(dcargado==50){
					EasyTracker.getTracker().trackView("/loadLotocard50");
				}

				TextView tv_saldo_anterior = (TextView) popup.getContentView().findViewById(R.id.tv_saldo_anterior);
				tv_saldo_anterior.setText(resta);
				TextView tv_monto_cargando = (TextView) popup.getContentView().findViewById(R.id.tv_monto_cargando);
				tv_monto_cargando.setText(cargado);
				TextView tv_saldo = (TextView) popup.getContentView().findViewById(R.id.tv_saldo);
				tv_saldo.setText(new StringBuilder("Mi saldo   ").append(total).toString());
			}
			else{
				Toast.makeText(this, "result message failure", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void setOnClickListener() {

		findViewById(R.id.btnLoad).setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// if back is pressed close popup
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the popup, but the key still goes to the superclass, so its default back
			// handling runs as well.
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
		}
		
		return super.onKeyDown(keyCode, event); 
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnLoad:
			EditText txtNumberLotocard = (EditText) findViewById(R.id.editNumberLotocard);

			try {
				// A blank or all-space entry marks the field with an error and sends no request.
				if( txtNumberLotocard.getText().toString().trim().length() == 0){
					txtNumberLotocard.setError("Ingrese el numero de su lotocard");
					return;
				}

				Intent intent = new Intent(this, getClass());

				MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent, true);

				myAsyncTask.setClientLotocardBo(clientLotocardBo);
				myAsyncTask.setClientBo(clientBo);

				DataGenericBet objectBean = new DataGenericBet();
				HashMap<String, String> parametros = new HashMap<String, String>();

				// The untrimmed text is parsed here; text that is not a number throws, and the
				// catch shows the exception message.
				objectBean.setNumberLotocard(Long.valueOf(txtNumberLotocard.getText().toString()));
				objectBean.setClientId((Integer) VARIABLES.get("clientId"));
				objectBean.setRemoteIp(DalvodexUtils.toHex(DalvodexUtils.getHostAddress()));

				parametros.put("datageneric", toJson(objectBean));
				myAsyncTask.setParameters01(parametros);

				// The second parameter set holds only the client id, taken from the same session
				// entry as above.
				HashMap parametrosCliente = new HashMap();
				parametrosCliente.put("clientId", (Integer) VARIABLES.get("clientId"));
				myAsyncTask.setParameters02(parametrosCliente);

				myAsyncTask.execute(Constantes.MyAsyncTask.CLIENTLOTOCARD);

			} catch (Exception e) {
				Toast.makeText(this, "Se produjo un error 2: " + e.getMessage() +" - " +e.getCause(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_encuentralo:
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://m.lottery.example/client_lotocard_show_geolocation_dynamicmap.html"));
			startActivity(intent);
			break;
		case R.id.btn_popup_cerrar:
		// Both popup buttons close the popup the same way.
		case R.id.btn_aceptar:

			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}

			break;
		default:

			break;
		}
	}

	public void loadAmount() {

		// The entry is removed even when it is null, so a later attach will not show the same
		// result again.
		DataGenericResult result = (DataGenericResult) VARIABLES.get("loadLotocard");
		if (result != null) showPopup(result);
		VARIABLES.remove("loadLotocard");
		
	}
}
