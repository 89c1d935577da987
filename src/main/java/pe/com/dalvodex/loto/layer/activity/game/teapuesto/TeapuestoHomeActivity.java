/*
 * Builds the Teapuesto home screen from lists kept in the shared session map: one block of views
 * per match event, one button per draw date, and a claim popup when the launching intent asks for
 * one. onCreate lays out the matches with fillPartidas before setButtons adds the date buttons,
 * and fillPartidas also records each draw's date in sorteos, which the "more matches" link reads
 * later. Each date button and the "more matches" link start a MyAsyncTask aimed at the
 * filtered-games screen with a "date" parameter; the results button does the same for the results
 * screen. The popup field is shared by showPopup, onClick and onDestroy.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.BookClaimActivity;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TeapuestoHomeActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Maps a draw number to the short date of the first event seen for that draw; fillPartidas
	 * fills it and only the "more matches" click reads it.
	 */
	HashMap<Integer, String> sorteos = new HashMap<Integer, String>();
	/**
	 * Set only by showPopup, so it stays null when the screen opens without the "value" extra;
	 * that is why every dismiss checks for null first.
	 */
	PopupWindow popup = null;
	/**
	 * Business objects handed to each MyAsyncTask: the result one for the results button, the bet
	 * one for the date buttons and the "more matches" link.
	 */
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo= new TeapuestoBetBoImpl();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title flag has to be requested before setContentView, or Android rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_home);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);
		
		// Matches are laid out before the date buttons; the two lists come from separate session
		// keys and fill separate containers.
		fillPartidas();
		setButtons();
		
		setOnClickListener();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // The analytics session for this screen opens here and is closed in onStop.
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
	   // Fill partidas
	private void fillPartidas() {
		// boleto
		if(CollectionUtils.isEmpty((Map<?,?>)VariableSession.VARIABLES.get("shopping-session-Teapuesto"))){
			// The ticket button is hidden when the session has no cart map or an empty one;
			// Spring's CollectionUtils.isEmpty treats null as empty.
			findViewById(R.id.btn_miboleto).setVisibility(View.GONE);
		}
		// partidas
		
		Typeface tfNIISANS= Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		// Both fonts are created once per call and reused for every event's views rather than
		// loaded per row.
		Typeface tfFrankfurter= Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
		@SuppressWarnings("unchecked")
		List<Event> list = (List<Event>)(VariableSession.VARIABLES.get("showMenuHeaderTeapuesto"));
		LinearLayout layout_results = (LinearLayout) findViewById(R.id.linearLayout_partidos);
		// With no list in the session, the container keeps only what the layout file declares.
		if(list!=null){
			Log.e("debug","size: "+list.size());
			for(Event event:list){

				// Only the first event of each draw sets its date; later events of the same draw
				// leave that value in place.
				if(!sorteos.containsKey(event.getEventpk().getDraw()))
					sorteos.put(event.getEventpk().getDraw(),DalvodexUtils.dateFormatShort3(event.getDatePrincipal()));
				LinearLayout layout_firstLine = new LinearLayout(this);
				layout_firstLine.setOrientation(LinearLayout.HORIZONTAL);
				// Each event inserts four children at indexes 0 to 3, so every new event's block
				// lands above the previous one and the screen shows the list in reverse; events A
				// then B end up as B's four views followed by A's.
				layout_results.addView(layout_firstLine, 0);

				// CODE
				TextView tv_code = new TextView(this);
				tv_code.setText("Cod: "+event.getEventId());
				tv_code.setTextSize(12);
				tv_code.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_code.setTypeface(tfNIISANS);
				LinearLayout.LayoutParams params_tvCode = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_tvCode.weight=1;
				params_tvCode.leftMargin=10;
				layout_firstLine.addView(tv_code,params_tvCode);

				// HORA
				TextView tv_hora = new TextView(this);

				// Minutes get a leading zero but hours don't: hour 9 with minute 5 shows "9:05",
				// with minute 12 shows "9:12".
				String minute = event.getCloseMinute() < 10 ? "0"+event.getCloseMinute() :  String.valueOf(event.getCloseMinute());
				tv_hora.setText(DalvodexUtils.dateFormatShort(event.getCloseDate())+" "+String.valueOf(event.getCloseHour())+":"+minute);
				tv_hora.setTextSize(12);
				tv_hora.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_hora.setTypeface(tfNIISANS);
				tv_hora.setGravity(Gravity.RIGHT);
				LinearLayout.LayoutParams params_tvHora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_tvHora.weight=1;
				params_tvHora.rightMargin=10;
				layout_firstLine.addView(tv_hora,params_tvHora);

				// SECOND LINE
				TableRow layout_row = new TableRow(this);
				// The event rides on the row's tag so the click handler can pass the tapped match
				// to the add-bet screen.
				layout_row.setTag(event);
				layout_row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(TeapuestoHomeActivity.this, TeapuestoShoppingAddActivity.class);
						intent.putExtra("event", (Event)v.getTag());
						startActivity(intent);
					}
				});
				layout_results.addView(layout_row, 1);

				// The row holds three cells: local flag and name weighted on the left, a narrow
				// dash cell in the middle, visitor flag and name weighted on the right, then the
				// minimum badge at the end.
				LinearLayout layout_firstCell = new LinearLayout(this);
				layout_firstCell.setOrientation(LinearLayout.VERTICAL);
				TableRow.LayoutParams params_firstCell = new TableRow.LayoutParams();
				params_firstCell.weight=1f;
				layout_firstCell.setLayoutParams(params_firstCell);
				layout_row.addView(layout_firstCell);

				ImageView img_localBandera = new ImageView(this);
				img_localBandera.setBackgroundResource(BanderasImages.getImageId(event.getTeamLocal(), this)); 
				LinearLayout.LayoutParams params_imgLocalBandera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_imgLocalBandera.gravity=Gravity.RIGHT;
				params_imgLocalBandera.rightMargin=40;
				layout_firstCell.addView(img_localBandera, params_imgLocalBandera);

				TextView tv_localTeam = new TextView(this);
				tv_localTeam.setText(event.getTeamLocal());
				tv_localTeam.setGravity(Gravity.RIGHT);
				tv_localTeam.setTypeface(tfNIISANS);
				tv_localTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_localTeam.setTextSize(14);
				LinearLayout.LayoutParams params_tvLocalTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_tvLocalTeam.rightMargin=10;
				tv_localTeam.setLayoutParams(params_tvLocalTeam);
				layout_firstCell.addView(tv_localTeam);

				LinearLayout layout_secondCell = new LinearLayout(this);
				layout_secondCell.setOrientation(LinearLayout.VERTICAL);
				TableRow.LayoutParams params = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
				
				layout_row.addView(layout_secondCell,params );
				// The empty text takes the first line of the middle cell, so the dash falls on the
				// second line, level with the team names under their flags.
				TextView tv_blank = new TextView(this);
				tv_blank.setText("");
				layout_secondCell.addView(tv_blank);
				
				TextView tv_dash = new TextView(this);
				tv_dash.setText(" - ");
				layout_secondCell.addView(tv_dash);
				
				
				LinearLayout layout_thirdCell = new LinearLayout(this);
				layout_thirdCell.setOrientation(LinearLayout.VERTICAL);
				TableRow.LayoutParams params_thirdCell = new TableRow.LayoutParams();
				params_thirdCell.weight=1f;
				layout_thirdCell.setLayoutParams(params_thirdCell);
				layout_row.addView(layout_thirdCell);

				ImageView img_visitorBandera = new ImageView(this);
				img_visitorBandera.setBackgroundResource(BanderasImages.getImageId(event.getTeamVisitor(), this)); 
				LinearLayout.LayoutParams params_imgVisitorBandera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_imgVisitorBandera.leftMargin=40;
				layout_thirdCell.addView(img_visitorBandera, params_imgVisitorBandera);

				TextView tv_visitorTeam = new TextView(this);
				tv_visitorTeam.setText(event.getTeamVisitor());
				tv_visitorTeam.setTypeface(tfNIISANS);
				tv_visitorTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_visitorTeam.setTextSize(14);
				LinearLayout.LayoutParams params_tvVisitorTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_tvVisitorTeam.leftMargin=10;
				tv_visitorTeam.setLayoutParams(params_tvVisitorTeam);
				layout_thirdCell.addView(tv_visitorTeam);

				TextView tv_minimum = new TextView(this);
				tv_minimum.setText(String.valueOf(event.getMinimum()));
				tv_minimum.setTypeface(tfFrankfurter);
				tv_minimum.setTextSize(14);
				tv_minimum.setGravity(Gravity.CENTER);

				// Badge colour follows the event's minimum: 1 red, 2 orange, 3 blue.
				int square_id=0;
				if(event.getMinimum()==1)
					square_id=R.drawable.shape_teapuesto_square_red_big;
				else if(event.getMinimum()==2)
					square_id=R.drawable.shape_teapuesto_square_orange_big;
				else if(event.getMinimum()==3)
					square_id=R.drawable.shape_teapuesto_square_blue_big;
				
				tv_minimum.setBackgroundDrawable(getResources().getDrawable(square_id));
				TableRow.LayoutParams params_tvMinimum = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_tvMinimum.rightMargin=15;
				layout_row.addView(tv_minimum,params_tvMinimum);


				TextView tv_betValues = new TextView(this);

				// Shows the uno, x and dos loads after the labels L, E and V.
				String s_betValues = "L: "+event.getUnoLoad() +" E: "+event.getxLoad()+" V: "+event.getDosLoad();
				tv_betValues.setText(s_betValues);
				tv_betValues.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
				tv_betValues.setGravity(Gravity.CENTER);
				TableLayout.LayoutParams params_tvBetValues = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				tv_betValues.setLayoutParams(params_tvBetValues);
				layout_results.addView(tv_betValues,2);


				// px line
				ImageView img_pxLine = new ImageView(this);
				// A divider image closes each event's block as its fourth inserted child.
				img_pxLine.setBackgroundResource(R.drawable.px_line_ganagol); 
				TableLayout.LayoutParams params_imgPxLine = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params_imgPxLine.leftMargin=15;
				params_imgPxLine.rightMargin=15;
				img_pxLine.setLayoutParams(params_imgPxLine);
				layout_results.addView(img_pxLine,3);
			}
		}
	}
	// Fill buttons
	private void setButtons() {
		@SuppressWarnings("unchecked")
		List<Event> list = (List<Event>)(VariableSession.VARIABLES.get("showButtonsTeapuesto"));
		LinearLayout layout=(LinearLayout)findViewById(R.id.linearLayout_partidos);
		// Each session event becomes a button labelled with its draw number and short date; the
		// date is also stored in the tag, which the click handler reads back.
		if(list!=null){
			Typeface tfFrankfurter= Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(25, 15, 25, 0);
			params.gravity=Gravity.CENTER;
			LinearLayout buttonLayout = (LinearLayout)findViewById(R.id.linearLayout_buttons);
			for(Event event:list){
				Button button=new Button(this);
				button.setText("PROG. "+event.getEventpk().getDraw()+" - "+DalvodexUtils.dateFormatShort(event.getDatePrincipal()));
				button.setTextColor(getResources().getColor(R.color.white));
				button.setTag(DalvodexUtils.dateFormatShort(event.getDatePrincipal()));
				button.setTextSize(16);
				button.setTypeface(tfFrankfurter);
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_calendario, 0);
				button.setCompoundDrawablePadding(15);
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_resultados_teapuesto));
				button.setLayoutParams(params);
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HashMap<String,String> parameter = new HashMap<String,String>();
						// Each slash in the tagged date becomes a dash before the date goes to the
						// task as its "date" parameter.
						parameter.put("date", ((String)v.getTag()).replace("/", "-"));
						Intent intent = new Intent(TeapuestoHomeActivity.this, TeapuestoBetFiltergamesActivity.class);
						// The task gets the filtered-games intent and the bet business object,
						// then runs with the TEAPUESTOFILTERBET constant.
						MyAsyncTask myAsyncTask = new MyAsyncTask(v.getContext(), intent);
						myAsyncTask.setTeapuestoBetBo(teapuestoBetBo);
						myAsyncTask.setParameters01(parameter);
						// process 11: events filtered by date
						myAsyncTask.execute(Constantes.MyAsyncTask.TEAPUESTOFILTERBET);
					}
				});
				buttonLayout.addView(button);
			}
		}
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The claim popup is opened here instead of in onCreate because PopupWindow.showAtLocation
		// needs the activity's window to be attached.
		Bundle b=getIntent().getExtras();
		boolean value=b.getBoolean("value");
		// The popup only appears when the launching intent sets "value" to true, along with "date"
		// and "secuencia".
		if(value){
			String date = b.getString("date");
			Integer secuencia=b.getInt("secuencia");
			showPopup(secuencia, date);
		}
	}
	private void showPopup(Integer secuencia, String date) {
		LayoutInflater layoutInflater =(LayoutInflater) 
				getSystemService(LAYOUT_INFLATER_SERVICE); 

		View layout=layoutInflater.inflate(R.layout.activity_response_claims, null);
		// measure(0, 0) passes UNSPECIFIED for both sides, so the inflated layout reports its
		// natural height; the popup height is that plus 50 pixels.
		layout.measure(0, 0);
		// The popup spans the screen width less 10 pixels.
		final int popupWidth = getWindowManager().getDefaultDisplay().getWidth();

		popup = new PopupWindow(this);
		popup.setContentView(layout);
		popup.setWidth(popupWidth-10);
		popup.setHeight(layout.getMeasuredHeight()+50);
		popup.setOutsideTouchable(false);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(null);

		TextView title=(TextView)layout.findViewById(R.id.textView2);
		// The title joins the fixed prefix and the sequence number with a dash; sequence 7 gives
		// the prefix followed by "-7".
		title.setText("109951"+"-"+secuencia);
		TextView title1=(TextView)layout.findViewById(R.id.textView3);
		title1.setText("Fecha: "+date);
		// Centred on screen, shifted 40 pixels down.
		popup.showAtLocation(layout, Gravity.CENTER, 0, 40);

		// Both popup buttons route to this activity's onClick, which dismisses the shared popup.
		layout.findViewById(R.id.btn_popup_cerrar).setOnClickListener(TeapuestoHomeActivity.this);
		layout.findViewById(R.id.btn_aceptar).setOnClickListener(TeapuestoHomeActivity.this);

	}
	private void setOnClickListener() {
		// Wires the four controls declared in the layout file to onClick; it must run after
		// setContentView, or findViewById finds nothing.
		findViewById(R.id.btn_resultsTeapuesto).setOnClickListener(this);
		findViewById(R.id.tv_masPartidos).setOnClickListener(this);
		findViewById(R.id.btn_miboleto).setOnClickListener(this);
		findViewById(R.id.btn_book_claims).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Close falls through to accept: both only dismiss the popup.
		case R.id.btn_popup_cerrar:
			// popup
		case R.id.btn_aceptar:
			if (popup != null && popup.isShowing()) {
			    popup.dismiss();
			}
			break;
		case R.id.btn_book_claims:
			Intent intent = new Intent(TeapuestoHomeActivity.this, BookClaimActivity.class);
			intent.putExtra("game", "teapuesto");
			startActivity(intent);
			// The claims screen replaces this one; finish takes the home screen off the back
			// stack.
			finish();
			break;
		case R.id.btn_miboleto:
			intent = new Intent(TeapuestoHomeActivity.this, TeapuestoCartActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_masPartidos:
			// HashMap iteration order isn't insertion order, so the date sent is whichever draw
			// the map yields first, not necessarily the first listed event's.
			Iterator<Map.Entry<Integer, String>> it = sorteos.entrySet().iterator();
			if (!sorteos.isEmpty() && it.hasNext()) {
				HashMap<String,String> parameter = new HashMap<String,String>();
				// Same slash-to-dash change as the date buttons.
				parameter.put("date", it.next().getValue().replace("/", "-"));
				Intent intent01 = new Intent(TeapuestoHomeActivity.this, TeapuestoBetFiltergamesActivity.class);
				MyAsyncTask myAsyncTask = new MyAsyncTask(TeapuestoHomeActivity.this, intent01);
				myAsyncTask.setTeapuestoBetBo(teapuestoBetBo);
				myAsyncTask.setParameters01(parameter);
				myAsyncTask.execute(Constantes.MyAsyncTask.TEAPUESTOFILTERBET);
			}else{
				Toast.makeText(TeapuestoHomeActivity.this, "Problem with event dates !", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_resultsTeapuesto:
			@SuppressWarnings("unchecked")
			List<Event>listEvent=(List<Event>)(VariableSession.VARIABLES.get("getResultsTeapuesto"));
			if(listEvent!=null&&listEvent.size()>0){
				HashMap<String,String> parameter = new HashMap<String,String>();
				// The results button uses the date of the first stored result event and sends it
				// as formatted, without the slash-to-dash change the other two date requests
				// apply.
				parameter.put("date", DalvodexUtils.dateFormatShort(listEvent.get(0).getDatePrincipal()));
				Intent intent01 = new Intent(TeapuestoHomeActivity.this, TeapuestoResultActivity.class);
				MyAsyncTask myAsyncTask = new MyAsyncTask(TeapuestoHomeActivity.this, intent01);
				myAsyncTask.setTeapuestoResultBo(teapuestoResultBo);
				myAsyncTask.setParameters01(parameter);
				// process 7: results by date
				myAsyncTask.execute(Constantes.MyAsyncTask.TEAPUESTORESULT);
							
			}else{
				// An absent or empty results list only shows a toast; no screen opens.
				Toast.makeText(TeapuestoHomeActivity.this, "Problem with event dates !", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

}
