/*
 * Home screen for Tinka. It styles its texts, then shows the next draw's date and jackpot and the
 * last draw's number, balls, extra ball and date. It reads these from two draws placed in
 * VariableSession under fixed keys, and removes them once shown. Its buttons open the claims book,
 * the results screen (loaded through MyAsyncTask), and either the game screen or the cart,
 * depending on whether TinkaList holds any play. When started with the extra "value" true, it also
 * shows a claim popup with a sequence and date once the window is attached.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.BookClaimActivity;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaResultBo;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaHomeActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Looked up in onCreate before setOnClickListener, which needs them non-null.
	 */
	ImageButton btnBuyTinkaMegabol;
	ImageButton btnResult;
	PopupWindow popup=null;
	/**
	 * Passed to MyAsyncTask when the results button is pressed.
	 */
	TinkaResultBo tinkaResultBo = new TinkaResultBo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tinkamegabol_home);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_tinka);

		btnBuyTinkaMegabol = (ImageButton) findViewById(R.id.btnBuyTinkaMegabol);
		btnResult = (ImageButton) findViewById(R.id.btnResult);

		// Must follow setContentView, since both methods look up views in the inflated layout.
		setTextView();
		setOnClickListener();
	}
	
	public void setTextView(){
		Typeface niiSans = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Bold.ttf");

		((TextView) findViewById(R.id.text_megapozo)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_date_megapozo)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.text_pozo_soles)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo1)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo2)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo3)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo4)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo5)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo6)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo7)).setTypeface(niiSansBold);
   		((TextView) findViewById(R.id.text_pozo8)).setTypeface(niiSansBold);
		((TextView) findViewById(R.id.text_resultado_del_sorteo)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_date_pasado_resultado)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_pasado_resultado_number)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola1)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola2)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola3)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola4)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola5)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola6)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_bola_megabolilla)).setTypeface(niiSans);
		((TextView) findViewById(R.id.text_megabolilla)).setTypeface(niiSans);
		
		try {
			Log.e("TEST", "1");
			// The draws are expected to be stored in the session before this screen starts; a null
			// entry only shows a toast, and the layout text stays.
			Draw closeDraw = (Draw) VariableSession.VARIABLES.get("getCloseDrawTinka");
			if(closeDraw!=null) {
				Log.e("TEST","2");
				if (closeDraw.getCloseDate() != null) {
					Log.e("TEST","2.5");
					// Spanish weekday and month abbreviations, upper-cased for display.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE - d MMM", new Locale("es","ES"));
					((TextView) findViewById(R.id.text_date_megapozo)).setText(sdf.format(closeDraw.getCloseDate()).toUpperCase());
				}
				if (closeDraw.getJackpot() != null) {
					Log.e("TEST","3");
					int[] viewId = new int[]{ R.id.text_pozo1,R.id.text_pozo2,R.id.text_pozo3,R.id.text_pozo4,R.id.text_pozo5,R.id.text_pozo6,R.id.text_pozo7,R.id.text_pozo8 };
					int i = 7;
					// The cast drops any fraction. Example: a jackpot of 1234567.89 gives 1234567;
					// digits 7, 6 and 5 go to views 8 to 6, "4," to view 5, then 3 and 2, then
					// "1'" to view 2. The display reads 1'234,567 and view 1 keeps its layout
					// text. At most eight digits fit, and a zero or negative jackpot writes
					// nothing.
					int pozo = (int)closeDraw.getJackpot().doubleValue();
					// Fill the jackpot digits from right to left, with separators after digits 4 and 1
					while (pozo>0&& i>=0)  {
						Log.e("TEST","4");
						String text = Integer.toString(pozo % 10);
						if(i == 4) text += ",";
						else if(i == 1) text+="'";
						((TextView) findViewById(viewId[i])).setText(text);
						pozo/=10;
						i--;
					}
				}
				
			} else {
				Toast.makeText(this,"getCloseDrawTinka null",Toast.LENGTH_LONG).show();
			}
			

			Log.e("TEST","5");
			Draw lastDraw = (Draw) VariableSession.VARIABLES.get("getLastDrawTinka");
			
			if(lastDraw!=null) {
				Log.e("TEST","6");
				String lastDrawId =  "00";
				if(lastDraw.getDrawPk()!= null) lastDrawId = String.valueOf(lastDraw.getDrawPk().getDrawId());
				if(lastDraw.getDrawPk()!=null) ((TextView) findViewById(R.id.text_pasado_resultado_number)).setText(lastDrawId);
				if(lastDraw.getResult()!=null) {
					// The result is a space-separated string; only the first six parts are shown,
					// and fewer parts leave the remaining ball views unchanged.
					String[] viewResults = lastDraw.getResult().split(" ");
					int[] viewId = new int[]{ R.id.text_bola1,R.id.text_bola2,R.id.text_bola3,R.id.text_bola4,R.id.text_bola5,R.id.text_bola6 }; 
					for(int i=0;i<6&&i<viewResults.length;i++) {
						((TextView) findViewById(viewId[i])).setText(viewResults[i]);
					}
					((TextView) findViewById(R.id.text_bola_megabolilla)).setText(lastDraw.getExtra());
				} else {
					Toast.makeText(this,"Error descargando resultados",Toast.LENGTH_LONG).show();
				}
				if (lastDraw.getCloseDate() != null) {
					// Day/month/year without zero padding, so a draw on the fifth of March shows
					// as 5/3/yyyy.
					SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", new Locale("es","ES"));
					((TextView) findViewById(R.id.text_date_pasado_resultado)).setText(sdf.format(lastDraw.getCloseDate()));
				}
				
			} else {
				Toast.makeText(this,"getLastDrawTinka null",Toast.LENGTH_LONG).show();
			}
			
			Log.e("TEST","7");
			// Both entries are removed after display, so a later creation shows the null toasts
			// unless the draws are stored again.
			VariableSession.VARIABLES.remove("getCloseDrawTinka");
			VariableSession.VARIABLES.remove("getLastDrawTinka");

		} catch(Exception e) {
			// Any failure above, such as a stored value of another type, shows a generic toast and
			// skips the remaining steps, including the removals.
			Toast.makeText(this,"Se produjo un error",Toast.LENGTH_LONG).show();
		}
		

	}
	
	/**
	 * The popup's own buttons get this listener later, in showPopup.
	 */
	public void setOnClickListener(){
		btnBuyTinkaMegabol.setOnClickListener(this);
		btnResult.setOnClickListener(this);
		findViewById(R.id.btn_book_claims).setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// The claim popup's window goes with the screen.
		if (popup != null && popup.isShowing())
			popup.dismiss();
		super.onDestroy();
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Bundle bundle = getIntent().getExtras();
		// Requires the starting Intent to carry extras; getExtras returns null otherwise, and
		// getBoolean would then throw.
		boolean value = bundle.getBoolean("value");
		if(value){
			String date = bundle.getString("date");
			// getInt yields 0 when "secuencia" is absent.
			Integer secuencia = bundle.getInt("secuencia");
			// Shown here rather than in onCreate because showAtLocation needs the activity's
			// window to be attached.
			showPopup(secuencia,date);
		}
	}
	
	private void showPopup(Integer secuencia, String date) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_response_claims,null);
        // Measuring with unspecified sizes gives the content's natural height, used below to size
        // the popup.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		popup = new PopupWindow(this);
        popup.setContentView(layout);
        // Ten pixels narrower than the screen and fifty taller than the content.
        popup.setWidth(width-10);
        popup.setHeight(layout.getMeasuredHeight()+50);
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(null);
        TextView textView = (TextView) layout.findViewById(R.id.textView2);
        textView.setText("109951-"+secuencia);
        textView = (TextView) layout.findViewById(R.id.textView3);
        textView.setText("Fecha: "+date);
        // Centred on screen and moved 40 pixels down from the centre.
        popup.showAtLocation(layout, Gravity.CENTER, 0, 40);
        layout.findViewById(R.id.btn_popup_cerrar).setOnClickListener(this);
        layout.findViewById(R.id.btn_aceptar).setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		
		case R.id.btn_book_claims: {
			intent = new Intent(this, BookClaimActivity.class); 
			intent.putExtra("game", "tinka");
			startActivity(intent);
			// The home screen is closed, so leaving the claims book does not return here.
			finish();
			break;
		} 
		
		case R.id.btnResult: {
			intent = new Intent(this, TinkaResultActivity.class); 
			  
			MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent); 
			myAsyncTask.setTinkaMegabolResultBo(tinkaResultBo);
			// The results screen is opened through the task, not started here.
			myAsyncTask.execute(Constantes.MyAsyncTask.TINKARESULT);
			break;
		}
			
		case  R.id.btnBuyTinkaMegabol: {
			 
			// With no stored play the user starts a new one in slot A; otherwise the stored plays
			// are shown in the cart.
			if (TinkaList.tinkamegabol_playA==null && TinkaList.tinkamegabol_playB==null 
					&& TinkaList.tinkamegabol_playC==null && TinkaList.tinkamegabol_playD==null ) {
				
				// Tells the game screen which slot to fill.
				VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
				intent = new Intent(this, TinkaGameActivity.class);
			} else {
				intent = new Intent(this, TinkaCartActivity.class);
				
			}
			
			startActivity(intent);
			break;
		}
	
		case R.id.btn_popup_cerrar:
		case R.id.btn_aceptar:
			// Both popup buttons only dismiss it; the check guards against a popup that was never
			// created or is already closed.
			if(popup!=null && popup.isShowing())
				popup.dismiss();
			break;			
		}

		
	
	}
}
