/*
 * Shows one page of lottery event results, six events per page, read from a list stored in the
 * session map under "filterResultTeapuesto", with each event drawn as a code-and-time strip plus a
 * table row of flags, scores, team names and result. The page index comes from the "page" intent
 * extra; the pagination buttons change that extra and relaunch the activity with it. fillResults
 * must run before addButtons, because it records the draw of the first event shown in currentDraw
 * and addButtons uses it to leave out that draw. Each remaining draw from the
 * "showButtonsTeapuesto" session list gets a button that starts MyAsyncTask with the draw's date
 * to open another result screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.layer.model.bean.Item;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TeapuestoResultActivity extends FragmentActivity implements OnClickListener{

	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	/**
	 * Draw number of the first event on the current page, set by fillResults; it stays 0 when the
	 * page has no events, and then addButtons omits no draw unless one has number 0.
	 */
	int currentDraw = 0;
	/**
	 * Static and reassigned from the session on every fillResults call; onClick reads it to decide
	 * whether a next page exists.
	 */
	private static List<Event> list;
    private final int elemByPage = 6;
    /**
     * Zero-based page index; the first event shown is at list index page * elemByPage.
     */
    private int page = 0;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_result);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);
		
		// Defaults to page 0 on first entry; onClick puts page - 1 or page + 1 here before
		// relaunching.
		page = getIntent().getIntExtra("page", 0);
		
		// Must stay ahead of addButtons, which compares each button's draw with the currentDraw
		// set here.
		fillResults();
		addButtons();
		setTypefaces();
		setOnClickListeners();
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
	
	
	
	public void fillResults(){

		// The session list must already be stored under this key, since listIterator below is
		// called on it directly.
		list = (List<Event>) VariableSession.VARIABLES.get("filterResultTeapuesto");
		
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
		
		// Starts at the first event of the page, e.g. page 2 begins at index 12; a start index
		// above list.size() throws IndexOutOfBoundsException.
		ListIterator<Event> it = list.listIterator(page*elemByPage);
		int i = 0;
		TableLayout layout_results = (TableLayout)findViewById(R.id.resultLayout);
		Drawable background;
		int id_background;
		
		// Stops after six events or at the end of the list, so after the loop i is the number of
		// events drawn on this page.
		while(i<elemByPage && it.hasNext()){
			Event event = it.next();
			// The header shows the draw and date of the page's first event only.
			if(i==0){
				currentDraw = event.getEventpk().getDraw();
				((TextView) findViewById(R.id.tv_drawId)).setText(String.valueOf(currentDraw));
				((TextView) findViewById(R.id.tv_drawFecha)).setText(DalvodexUtils.dateFormatShort3(event.getDatePrincipal()));
			}
			// Even positions get the light shape and odd ones the dark, so consecutive events
			// alternate.
			if(i%2==0){
				id_background = R.drawable.shape_teapuesto_light_middle;
			}else{
				id_background = R.drawable.shape_teapuesto_dark_middle;
			}
			background = getResources().getDrawable(id_background);
			
			
			//---LINEAR_LAYOUT_FIRST_LINE---//
			LinearLayout layout_firstLine = new LinearLayout(this);
			layout_firstLine.setOrientation(LinearLayout.HORIZONTAL);
			layout_firstLine.setBackgroundDrawable(background);
			layout_results.addView(layout_firstLine);
			
			//---TV_CODE_FirstLine---//
			TextView tv_code = new TextView(this);
			tv_code.setText("Cod: "+event.getEventId());
			tv_code.setTextSize(12);
			tv_code.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_code.setTypeface(niiSans);
			LayoutParams params_tvCode = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_tvCode.weight = 1;
			params_tvCode.leftMargin = 10;
			tv_code.setLayoutParams(params_tvCode);
			layout_firstLine.addView(tv_code);
			

			//---TV_HORA_FirstLine---//
			TextView tv_hora = new TextView(this);
			// Pads single-digit minutes, so hour 9 and minute 5 show as "9:05"; the hour is not
			// padded.
			String minute = event.getCloseMinute()<10?"0"+event.getCloseMinute():String.valueOf(event.getCloseMinute());
			tv_hora.setText(event.getCloseHour()+":"+minute);
			tv_hora.setTextSize(12);
			tv_hora.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_hora.setTypeface(niiSans);
			tv_hora.setGravity(Gravity.RIGHT);
			LayoutParams params_tvHora = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_tvHora.weight = 1;
			params_tvHora.rightMargin = 10;
			tv_hora.setLayoutParams(params_tvHora);
			layout_firstLine.addView(tv_hora);
			
			//---TABLE_ROW---//
			TableRow layout_row = new TableRow(this);
			// A drawable of its own: one instance on two views would share their bounds.
			layout_row.setBackgroundDrawable(getResources().getDrawable(id_background));
			layout_results.addView(layout_row);
			
			//---LINEAR_LAYOUT_FIRST_COLUMN---//
			LinearLayout layout_firstCell = new LinearLayout(this);
			layout_firstCell.setOrientation(LinearLayout.VERTICAL);
			TableRow.LayoutParams params_firstCell = new TableRow.LayoutParams();
			params_firstCell.weight = 1;
			layout_firstCell.setLayoutParams(params_firstCell);
			layout_row.addView(layout_firstCell);
			
			//---TV_LOCAL_SCORE_1---//
			TextView tv_localScore = new TextView(this);
			// Takes the first element of the items collection, so each event needs at least one
			// item; the visitor score below reads the same element.
			tv_localScore.setText(String.valueOf(((Item) event.getTeapuestoItems().toArray()[0]).getLocalScore()));
			tv_localScore.setGravity(Gravity.BOTTOM);
			tv_localScore.setTypeface(niiSansBold);
			tv_localScore.setTextColor(getResources().getColor(R.color.naranja_ganagol));
			tv_localScore.setTextSize(14);
			// The local team's flag sits left of its score, while the visitor's flag is placed on
			// the right side of its score.
			tv_localScore.setCompoundDrawablesWithIntrinsicBounds(BanderasImages.getImageId(event.getTeamLocal(), this), 0, 0, 0);
			tv_localScore.setCompoundDrawablePadding(20);
			LinearLayout.LayoutParams params_tvLocalScore = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_tvLocalScore.gravity = Gravity.RIGHT;
			params_tvLocalScore.rightMargin = 40;
			tv_localScore.setLayoutParams(params_tvLocalScore);
			layout_firstCell.addView(tv_localScore);
			
			//---TV_LOCAL_TEAM_2---//
			TextView tv_localTeam = new TextView(this);
			tv_localTeam.setText(event.getTeamLocal());
			tv_localTeam.setGravity(Gravity.RIGHT);
			tv_localTeam.setTypeface(niiSans);
			tv_localTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_localTeam.setTextSize(14);
			LinearLayout.LayoutParams params_tvLocalTeam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params_tvLocalTeam.rightMargin = 10;
			tv_localTeam.setLayoutParams(params_tvLocalTeam);
			layout_firstCell.addView(tv_localTeam);
			
			//---LAYOUT_SECOND_COLUMN---//
			LinearLayout layout_secondCell = new LinearLayout(this);
			layout_secondCell.setOrientation(LinearLayout.VERTICAL);
			TableRow.LayoutParams params_secondCell = new TableRow.LayoutParams();
			params_secondCell.weight = 1;
			layout_secondCell.setLayoutParams(params_secondCell);
			layout_row.addView(layout_secondCell);
			
			//---TV_VISITOR_SCORE_1---//
			TextView tv_visitorScore = new TextView(this);
			tv_visitorScore.setText(String.valueOf(((Item) event.getTeapuestoItems().toArray()[0]).getVisitorScore()));
			tv_visitorScore.setGravity(Gravity.BOTTOM);
			tv_visitorScore.setTypeface(niiSansBold);
			tv_visitorScore.setTextColor(getResources().getColor(R.color.naranja_ganagol));
			tv_visitorScore.setTextSize(14);
			
			tv_visitorScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, BanderasImages.getImageId(event.getTeamVisitor(), this), 0);
			tv_visitorScore.setCompoundDrawablePadding(20);
			LinearLayout.LayoutParams params_tvVisitorScore = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_tvVisitorScore.leftMargin = 40;
			tv_visitorScore.setLayoutParams(params_tvVisitorScore);
			layout_secondCell.addView(tv_visitorScore);
			
			//---TV_VISITOR_TEAM_2---//
			TextView tv_visitorTeam = new TextView(this);
			tv_visitorTeam.setText(event.getTeamVisitor());
			tv_visitorTeam.setTypeface(niiSans);
			tv_visitorTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_visitorTeam.setTextSize(14);
			LinearLayout.LayoutParams params_tvVisitorTeam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params_tvVisitorTeam.leftMargin = 10;
			tv_visitorTeam.setLayoutParams(params_tvVisitorTeam);
			layout_secondCell.addView(tv_visitorTeam);
			
			
			//---TV_RESULT---//
			
			TextView tv_result = new TextView(this);
			tv_result.setText(event.getResult());
			tv_result.setTypeface(niiSans);
			tv_result.setTextColor(getResources().getColor(R.color.naranja_ganagol));
			tv_result.setTextSize(14);
			tv_result.setGravity(Gravity.CENTER);
			tv_result.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_grey_circle_ganagol));
			TableRow.LayoutParams params_tvResult = new TableRow.LayoutParams();
			params_tvResult.rightMargin = 40;
			tv_result.setLayoutParams(params_tvResult);
			layout_row.addView(tv_result);
			
			i++;
		}
		
		
		//---LAYOUT_PAGINATION---//
		id_background = R.drawable.shape_teapuesto_dark_bottom;
		if(i%2==0){
			id_background = R.drawable.shape_teapuesto_light_bottom;
		}
		
		findViewById(R.id.paginationLayout).setBackgroundDrawable(getResources().getDrawable(id_background));
		
        // Page count rounds up, e.g. 13 events give (12 / 6) + 1 = 3, showing "Mostrando 1 de 3"
        // on page 0; an empty list still gives 1.
        String pageString = "Mostrando " + (page + 1) + " de " + (((list.size() - 1) / elemByPage) + 1);
        ((TextView) findViewById(R.id.tv_pagination)).setText(pageString);
						
	}

	public void addButtons(){
		
		// Events whose draws are offered as buttons; the one matching currentDraw is skipped.
		List<Event> eventDates = (List<Event>) VariableSession.VARIABLES.get("showButtonsTeapuesto");
		
		//AGREGAR LOS TEAPUESTO_BUTTONS
		Typeface frankfurter = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
		// This one LayoutParams instance is given to every button created below.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(25, 15, 25, 0); //left, top, right, bottom
		params.gravity = Gravity.CENTER;
		
		
		LinearLayout buttonLayout = (LinearLayout)findViewById(R.id.buttonLayout);
		for(Event e: eventDates){
			if(currentDraw!=e.getEventpk().getDraw().intValue()){
				Button b = new Button(this);
				b.setText("PROG. "+ e.getEventpk().getDraw() + " - " +DalvodexUtils.dateFormatDDMMYY(e.getDatePrincipal()));
				// The tag carries the date in the dateFormatShort form, which the click handler
				// sends as the "date" parameter.
				b.setTag(DalvodexUtils.dateFormatShort(e.getDatePrincipal()));
				b.setTextSize(18);
				b.setTextColor(getResources().getColor(R.color.white));
				b.setTypeface(frankfurter);
				b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_calendario, 0);
				b.setCompoundDrawablePadding(15);
				
				// View.setBackground only exists from API 16, so older devices use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					b.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_resultados_teapuesto));
				} else {
					b.setBackground(getResources().getDrawable(R.drawable.shape_btn_resultados_teapuesto));
				}
				
				b.setLayoutParams(params);
				b.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						HashMap< String, String > parameter = new HashMap< String, String >();
						parameter.put( "date", v.getTag().toString() );
						// The target is this same activity; the intent, the date parameter and
						// teapuestoResultBo are handed to MyAsyncTask, which runs with the
						// TEAPUESTORESULT constant.
						Intent intent = new Intent(TeapuestoResultActivity.this, TeapuestoResultActivity.class);
						MyAsyncTask myAsyncTask = new MyAsyncTask(v.getContext(), intent, true);
						myAsyncTask.setTeapuestoResultBo(teapuestoResultBo);
						myAsyncTask.setParameters01 ( parameter );
						myAsyncTask.execute( Constantes.MyAsyncTask.TEAPUESTORESULT );
					}
				});
				
				buttonLayout.addView(b);
			}
		}
		
	}

	

	
	
    
    public void setTypefaces(){
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		
		((TextView) findViewById(R.id.tv_programa)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_drawId)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_dash)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_drawFecha)).setTypeface(niiSans);
		((TextView) findViewById(R.id.tv_pagination)).setTypeface(niiSans);
    }
    
    private void setOnClickListeners() {
        findViewById(R.id.btn_pagination_back).setOnClickListener(this);
        findViewById(R.id.btn_pagination_next).setOnClickListener(this);  
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pagination_back:
            	// Going back is ignored on page 0; otherwise the extra is lowered and the activity
            	// is finished and restarted with the same intent.
            	if(page!=0){
					getIntent().putExtra("page", page-1);
					finish();
					startActivity(getIntent());
            	}
                break;
            case R.id.btn_pagination_next:
            	// A next page exists only when its first index fits the list: with 13 events, page
            	// 1 gives 13 <= 13 and moves to page 2 holding index 12; with 12 events it stops.
            	if(((page+1)*elemByPage+1)<=list.size()){
                    getIntent().putExtra("page", page+1);
                    finish();
                    startActivity(getIntent());
            	}
                break;
        }
	}
	
}
