/*
 * Shows Ganadiario draw results six to a page. The list comes from the "getResultGanadiario"
 * session entry and the page number from the "page" intent extra. fillView writes each draw's
 * number, date and balls into six fixed rows and hides the rows it does not use. The back and next
 * buttons change the page by relaunching this activity with a new extra, so each page is a fresh
 * instance that reloads the list.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioResultActivity extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * Static, so every instance shares it; each onCreate reloads it from the session, and fillView
	 * and onClick need it to be non-null.
	 */
	private static List<pe.com.dalvodex.loto.layer.model.bean.GanadiarioList> list;
	
	private static final int[] texts_resultados = {R.id.tv_resultado_del_sorteo_1, R.id.tv_resultado_del_sorteo_2,
		R.id.tv_resultado_del_sorteo_3, R.id.tv_resultado_del_sorteo_4,
		R.id.tv_resultado_del_sorteo_5, R.id.tv_resultado_del_sorteo_6};
	private static final int[] numbers_resultados = {R.id.tv_resultado_number_1, R.id.tv_resultado_number_2,
		R.id.tv_resultado_number_3, R.id.tv_resultado_number_4,
		R.id.tv_resultado_number_5, R.id.tv_resultado_number_6};
	private static final int[] dates = { R.id.tv_date_1, R.id.tv_date_2,
		R.id.tv_date_3, R.id.tv_date_4,
		R.id.tv_date_5, R.id.tv_date_6};
	/**
	 * Ball fields for six rows of five; fillView picks a row by its count of filled rows, not by
	 * list position.
	 */
	private static final int[][] bolas = {{R.id.tv_bola_1_1, R.id.tv_bola_1_2, R.id.tv_bola_1_3,
											R.id.tv_bola_1_4, R.id.tv_bola_1_5},
										{R.id.tv_bola_2_1, R.id.tv_bola_2_2, R.id.tv_bola_2_3,
																	R.id.tv_bola_2_4, R.id.tv_bola_2_5},
										{R.id.tv_bola_3_1, R.id.tv_bola_3_2, R.id.tv_bola_3_3,
																	R.id.tv_bola_3_4, R.id.tv_bola_3_5},
										{R.id.tv_bola_4_1, R.id.tv_bola_4_2, R.id.tv_bola_4_3,
																	R.id.tv_bola_4_4, R.id.tv_bola_4_5},
										{R.id.tv_bola_5_1, R.id.tv_bola_5_2, R.id.tv_bola_5_3,
																	R.id.tv_bola_5_4, R.id.tv_bola_5_5},
										{R.id.tv_bola_6_1, R.id.tv_bola_6_2, R.id.tv_bola_6_3,
																	R.id.tv_bola_6_4, R.id.tv_bola_6_5}};
	
	private static final int[] layout_result = {R.id.result_layout_1, R.id.result_layout_2,
		R.id.result_layout_3, R.id.result_layout_4,
		R.id.result_layout_5, R.id.result_layout_6};
	
	/**
	 * Rows per page; each row array above also holds six entries.
	 */
	private final int elemByPage = 6;
	private int page = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganadiario_result);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganadiario);
		// Defaults to the first page when no extra is present.
		page = this.getIntent().getIntExtra("page", 0);
		setOnClickListeners();
		setTypefaces();
		loadList();
		// fillView depends on loadList having set the list first.
		fillView();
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
	
	private void setTypefaces() {
		int i;
		Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

		for (i = 0; i < texts_resultados.length; i++) {
			((TextView) findViewById(texts_resultados[i])).setTypeface(niiSans);
		}
		for (i = 0; i < numbers_resultados.length; i++) {
			((TextView) findViewById(numbers_resultados[i])).setTypeface(niiSans);
		}
		for (i = 0; i < dates.length; i++) {
			((TextView) findViewById(dates[i])).setTypeface(niiSans);
		}
		for(int[] b : bolas){
			for (i = 0; i < b.length; i++) {
				((TextView) findViewById(b[i])).setTypeface(niiSans);
			}
		}
	}
	
	 public void loadList(){
		 list = (List<pe.com.dalvodex.loto.layer.model.bean.GanadiarioList>)VariableSession.VARIABLES.get("getResultGanadiario");
	 }
	 
	private void fillView(){
		// Starts at the first item of the page, e.g. item 6 for page 1.
		ListIterator<pe.com.dalvodex.loto.layer.model.bean.GanadiarioList> it = list.listIterator(page*elemByPage);
		int i=0, nb = 0;
		while(i<elemByPage && it.hasNext()){
			pe.com.dalvodex.loto.layer.model.bean.GanadiarioList result = it.next();
			// Items without a result are skipped but still count toward the six taken from the
			// list, so a page may fill fewer rows even when more items follow.
			if(result.getResult() != null){
				((TextView) findViewById(numbers_resultados[nb])).setText(result.getDrwid().toString());
				((TextView) findViewById(dates[nb])).setText(result.getDate());
				// Each space-separated ball goes to the next column of the current row.
				String[] rbolas = result.getResult().split(" ");
				int j=0;
				for(String b: rbolas){
					((TextView) findViewById(bolas[nb][j])).setText(b);
					j++;
				}
				nb++;				
			}
			i++;
		}
		i = nb;
		// Style the last filled row as the bottom of the ticket and hide the unused rows
		if(i<elemByPage){
			// i becomes the index of the last filled row. With four filled rows, i becomes 3,
			// which is odd, so that row gets the dark bottom shape and rows 4 and 5 are hidden.
			// With none filled, i is -1, so nothing is styled and all six rows are hidden.
			i--;
			if(i >= 0){
				Drawable background;
				if(i % 2 == 0){
					background = getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey);
				} else{
					background = getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey);
				}
				LinearLayout l = (LinearLayout)findViewById(layout_result[i]);
				l.setBackgroundDrawable(background);
				// New params replace the row's own, giving the last row a 2 px margin on the sides
				// and bottom.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(2,0,2,2);
				l.setLayoutParams(p);
			}
			for(i=i+1; i<elemByPage; i++){
				findViewById(layout_result[i]).setVisibility(View.GONE);
			}
		}
		// The page count rounds up: 13 items give 12/6+1 = 3 pages.
		String text ="Mostrando " + (page+1) +" de " + ((list.size()-1)/elemByPage+1);
		((TextView) findViewById(R.id.tv_pagination)).setText(text);
	}
	
	
	
	public void setOnClickListeners(){
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Pages are switched by restarting the activity with the new page number
		switch(v.getId()){
			case R.id.btn_pagination_back:
				if(page!=0){
					// The current intent is reused with the new page, then finished and started
					// again.
					this.getIntent().putExtra("page", page-1);
					finish();
					startActivity(this.getIntent());
				}
				break;
			case R.id.btn_pagination_next:
				// Next only moves when the next page would start inside the list: with 12 items on
				// page 1, 12 < 12 fails and nothing happens.
				if((page+1)*elemByPage<list.size()){
					this.getIntent().putExtra("page", page+1);
					finish();
					startActivity(this.getIntent());
				}
				break;
		}
		
	}
}
