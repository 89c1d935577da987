/*
 * Shows the Ganadiario home screen. onCreate styles the text, fills a fixed jackpot figure and the
 * last draw kept in VariableSession, and wires three buttons to onClick. When the starting intent
 * carries a true "value" extra, a claim popup with the passed sequence and date is shown once the
 * window is attached, and both of its buttons only dismiss it. The buy button picks the game or
 * the cart from the static slots in GanadiarioList. The results button hands off to MyAsyncTask,
 * and the claims button opens BookClaimActivity and closes this screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.BookClaimActivity;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioResultBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioHomeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * One business object per screen, passed to every MyAsyncTask started from the results button.
	 */
	GanadiarioResultBo ganadiarioResultBo = new GanadiarioResultBoImpl();
	/**
	 * Holds the claim popup while it exists so onClick and onDestroy can dismiss it; stays null
	 * when no popup was requested.
	 */
	PopupWindow popup=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganadiario_home);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganadiario);
		// These calls look up views from the layout set just above, so they must follow
		// setContentView.
		setTypefaces();
		setTextView();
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
	protected void onDestroy() {
		// The claim popup's window goes with the screen.
		if (popup != null && popup.isShowing())
			popup.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Runs once the activity's window is attached; a PopupWindow needs that window to show, which
	 * is why the popup is built here rather than in onCreate. The intent must carry extras, since
	 * the bundle is read without a null check.
	 */
	@Override
    public void onAttachedToWindow(){
		super.onAttachedToWindow();
		Bundle bundle=getIntent().getExtras();
		boolean value=bundle.getBoolean("value");
		if(value){
			String date=bundle.getString("date");
			Integer secuencia=bundle.getInt("secuencia");
			showPopup(secuencia,date);
		}
    }
	
	/**
	 * Builds the popup from the claim layout. The view is measured with no constraints to get its
	 * natural height. The popup is 10 px narrower than the display and 50 px taller than that
	 * height, and it sits 40 px below the centre.
	 */
	private void showPopup(Integer secuencia,String date){
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
		View popupView = layoutInflater.inflate(R.layout.activity_response_claims,null);
		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width=getWindowManager().getDefaultDisplay().getWidth();
		popup = new PopupWindow(this);
		popup.setContentView(popupView);
		popup.setWidth(width-10);
		popup.setHeight(popupView.getMeasuredHeight()+50);
		popup.setOutsideTouchable(false);
		popup.setTouchable(true);
		// With a null background the popup draws only its content view.
		popup.setBackgroundDrawable(null);
		TextView texview2=(TextView)popupView.findViewById(R.id.textView2);
		texview2.setText("109951-"+secuencia);
		TextView texview3=(TextView)popupView.findViewById(R.id.textView3);
		texview3.setText("Fecha: "+date);
		popup.showAtLocation(popupView, Gravity.CENTER, 0, 40);
		// The close and accept buttons share this activity's onClick, where both just dismiss the
		// popup.
		View btnPopupCerrar= popupView.findViewById(R.id.btn_popup_cerrar);
		View btnPopupAceptar = popupView.findViewById(R.id.btn_aceptar);
		btnPopupCerrar.setOnClickListener(this);
		btnPopupAceptar.setOnClickListener(this);
	}
		
	/**
	 * Uses the bold face for the headline and jackpot digits, and the regular face for the last
	 * draw's number, date and balls.
	 */
	private void setTypefaces() {
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

		Typeface niiSansBold = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Bold.ttf");

		((TextView)findViewById(R.id.tv_sorteos_todos_dias)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo1)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo2)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo3)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo4)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo5)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo6)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.tv_pozo_soles)).setTypeface(niiSansBold);
		((TextView)findViewById(R.id.text_resultado_del_sorteo)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_date_pasado_resultado)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_pasado_resultado_number)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola1)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola2)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola3)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola4)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola5)).setTypeface(niiSans);
		((TextView)findViewById(R.id.text_bola6)).setTypeface(niiSans);
	}
	
	private void setTextView() {
		try{
			int[] textFields = { R.id.tv_pozo1, R.id.tv_pozo2, R.id.tv_pozo3,
								 R.id.tv_pozo4, R.id.tv_pozo5, R.id.tv_pozo6 };
			// The jackpot is fixed here. Tracing 100000: fields 5 to 2 get 0, 0, 0 and "0,", field
			// 1 gets 0 and field 0 gets 1, reading 1 0 0, 0 0 0. A shorter figure leaves the
			// leftmost fields with their layout text.
			int pozo = 100000;
			int i =5;
			// Write the jackpot digit by digit, right to left, with a thousands separator
			while(pozo > 0 && 0<=i){
				String text = Integer.toString(pozo%10);
				if(i==2) text = text+",";
				((TextView) findViewById(textFields[i--])).setText(text);
				pozo /= 10;
			}
			// The last draw is read from the shared session map; when it is absent, the draw
			// fields keep their layout text.
			Draw draw =(Draw)VariableSession.VARIABLES.get("getDrawGanadiario");
			if(draw != null){
				((TextView) findViewById(R.id.text_pasado_resultado_number)).setText( String.valueOf(draw.getDrwId()!=null?draw.getDrwId():"") );
				((TextView) findViewById(R.id.text_date_pasado_resultado)).setText( DalvodexUtils.dateFormatShort3(draw.getDrawDate()) );
				// Balls are space-separated; only the first six go to the six ball fields, and
				// fewer leave the rest unchanged.
				String[] result = draw.getResult().split(" ");
				int[] textFields2 = { R.id.text_bola1, R.id.text_bola2, R.id.text_bola3,
						R.id.text_bola4, R.id.text_bola5, R.id.text_bola6 };
				for(int j=0; j<6 && j<result.length; j++){
					String text = result[j];
					((TextView) findViewById(textFields2[j])).setText(text);
				}
			}
			// Both keys are dropped after reading, so a later home screen shows no draw unless one
			// is stored again.
			VariableSession.VARIABLES.remove("getLastDrawGanadiario");
			VariableSession.VARIABLES.remove("getDrawGanadiario");
		}catch (Exception e) {
			// Any failure while filling the fields is reported as a short toast with the exception
			// message, and the fields not yet reached keep their layout text.
			Toast.makeText(this, "Se produjo un error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setOnClickListener(){
		findViewById(R.id.btn_comprar).setOnClickListener(this);
		findViewById(R.id.btn_results).setOnClickListener(this);
		findViewById(R.id.btn_book_claims).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_popup_cerrar:
		case R.id.btn_aceptar:
			if(popup!=null && popup.isShowing()){
				popup.dismiss();
			}
			break;
		case R.id.btn_comprar:
			Intent intent = null;
			// With no play stored in any of the four slots, a new game starts on play A; otherwise
			// the stored plays are shown in the cart.
			if(GanadiarioList.ganadiario_playA == null && GanadiarioList.ganadiario_playB == null &&
			   GanadiarioList.ganadiario_playC == null && GanadiarioList.ganadiario_playD == null ){
				VariableSession.GANADIARIO_TYPE_PLAY="PLAY_A";
				intent = new Intent(this,
						GanadiarioGameActivity.class);
			}else{
				intent = new Intent(this,
						GanadiarioCartActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.btn_results:
			Intent intentresult = new Intent(this,
					GanadiarioResultActivity.class);
			
			// The result screen is not started here; the intent and business object go to
			// MyAsyncTask with the GANADIARIORESULT command.
			MyAsyncTask myAsyncTask = new MyAsyncTask(this, intentresult);
			myAsyncTask.setGanadiarioResultBo(ganadiarioResultBo);
			myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIORESULT);
			break;
		case R.id.btn_book_claims:
			Intent bookClaim = new Intent(this,
					BookClaimActivity.class);
			bookClaim.putExtra("game", "ganadiario");
			startActivity(bookClaim);
			// This screen is finished, so going back from the claims screen does not return here.
			finish();
			break;
		default:
			break;
		}
	}	
}
