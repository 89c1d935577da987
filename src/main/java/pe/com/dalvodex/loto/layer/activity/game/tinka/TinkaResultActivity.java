/*
 * Shows one page of up to six draw results taken from a list held in the shared session map.
 * onCreate reads the page index from its own launch intent, styles the text views, loads the list
 * and then fills six fixed on-screen slots from it. Each slot gets a draw number, a date, an
 * optional extra ball, up to six result balls and an optional second row of balls built at
 * runtime. The back and next buttons change the page by finishing and relaunching this activity
 * with an updated "page" extra, so each page is a fresh instance.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.TinkaList;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaResultActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * These id arrays are parallel and indexed by slot 0..5, so slot i of the page uses element i
	 * of every array.
	 */
	private static final int[] tv_resultados_sorteos = {R.id.tv_resultado_sorteo_1, 
		R.id.tv_resultado_sorteo_2, R.id.tv_resultado_sorteo_3, R.id.tv_resultado_sorteo_4,
		R.id.tv_resultado_sorteo_5, R.id.tv_resultado_sorteo_6};
	private static final int[] tv_sorteos_numbers = {R.id.tv_sorteo_number_1, 
		R.id.tv_sorteo_number_2, R.id.tv_sorteo_number_3, R.id.tv_sorteo_number_4,
		R.id.tv_sorteo_number_5, R.id.tv_sorteo_number_6};
	private static final int[] tv_dates = {R.id.tv_date_1, 
		R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4,
		R.id.tv_date_5, R.id.tv_date_6};
	private static final int[] tv_megabolilla = {R.id.tv_megabolilla_text_1, 
		R.id.tv_megabolilla_text_2, R.id.tv_megabolilla_text_3, R.id.tv_megabolilla_text_4,
		R.id.tv_megabolilla_text_5, R.id.tv_megabolilla_text_6};
	private static final int[] tv_megabolilla_bolas = {R.id.tv_megabolilla_1, 
		R.id.tv_megabolilla_2, R.id.tv_megabolilla_3, R.id.tv_megabolilla_4,
		R.id.tv_megabolilla_5, R.id.tv_megabolilla_6};
	
	/**
	 * Indexed as [slot][ball], giving six ball views for each of the six slots.
	 */
	private static final int[][] tv_bolas = {
	{R.id.tv_bola_1_1, R.id.tv_bola_1_2, R.id.tv_bola_1_3, R.id.tv_bola_1_4, R.id.tv_bola_1_5, R.id.tv_bola_1_6},
	{R.id.tv_bola_2_1, R.id.tv_bola_2_2, R.id.tv_bola_2_3, R.id.tv_bola_2_4, R.id.tv_bola_2_5, R.id.tv_bola_2_6},
	{R.id.tv_bola_3_1, R.id.tv_bola_3_2, R.id.tv_bola_3_3, R.id.tv_bola_3_4, R.id.tv_bola_3_5, R.id.tv_bola_3_6},
	{R.id.tv_bola_4_1, R.id.tv_bola_4_2, R.id.tv_bola_4_3, R.id.tv_bola_4_4, R.id.tv_bola_4_5, R.id.tv_bola_4_6},
	{R.id.tv_bola_5_1, R.id.tv_bola_5_2, R.id.tv_bola_5_3, R.id.tv_bola_5_4, R.id.tv_bola_5_5, R.id.tv_bola_5_6},
	{R.id.tv_bola_6_1, R.id.tv_bola_6_2, R.id.tv_bola_6_3, R.id.tv_bola_6_4, R.id.tv_bola_6_5, R.id.tv_bola_6_6},
	};
	
	private static final int[] layout_result = {R.id.result_layout_1, R.id.result_layout_2, R.id.result_layout_3,
			R.id.result_layout_4, R.id.result_layout_5, R.id.result_layout_6};
	private static final int[] layout_second_row = {R.id.tbl_row_second_line_1, R.id.tbl_row_second_line_2, R.id.tbl_row_second_line_3,
			R.id.tbl_row_second_line_4, R.id.tbl_row_second_line_5, R.id.tbl_row_second_line_6};
	
	/**
	 * Static, so it is shared by all instances; loadList must set it before fillElementsWithList
	 * reads it.
	 */
	private static List<TinkaList> list;
	
	/**
	 * Matches the length of every id array above, so indexes bounded by it stay inside those
	 * arrays.
	 */
	private final int elemByPage = 6;
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tinkamegabol_result);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_tinka);
		
		// Defaults to the first page on a fresh launch; onClick stores the new page here before
		// relaunching.
		page = getIntent().getIntExtra("page", 0);
		setOnClickListeners();
		setTypefaces();
		loadList();
		fillElementsWithList();
	}
	
	private void setTypefaces() {
		Typeface niiSans = Typeface.createFromAsset(this.getAssets(),"fonts/NIISans-Regular.ttf");
		((TextView) findViewById(R.id.tv_pagination)).setTypeface(niiSans);
		
		for (int id: tv_resultados_sorteos) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int id: tv_sorteos_numbers) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int id: tv_dates) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int id: tv_megabolilla) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int id: tv_megabolilla_bolas) {
			((TextView) findViewById(id)).setTypeface(niiSans);
		}
		for (int[] tmp: tv_bolas) {
			for (int id: tmp) {
				((TextView) findViewById(id)).setTypeface(niiSans);
			}
		}
	}
	
	/**
	* Carga la lista de resultados de Tinka guardada en la sesión.
	*/
	public void loadList() {
		
		// Unchecked cast: the value stored under this key must be a list of TinkaList, or reading
		// its elements fails.
		list = (List<TinkaList>)VariableSession.VARIABLES.get("getResultsTinka");
	}

	/**
	 * Inicializa los btnes
	 */
	public void setOnClickListeners() {
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);
	}
	
	/*
	 * Settea los valores sobre las bolas de acuerdo a lo que encuentra en cada nodo del ArrayList
	 */
	public void fillElementsWithList() {
		
		// Starts at the first entry of the current page, e.g. page 2 starts at index 12; onClick
		// only moves forward while that index stays below list.size().
		ListIterator<TinkaList> it = list.listIterator(page*elemByPage);
		int i = 0;
		// Stops after six entries or at the end of the list, so afterwards i is the number of
		// slots filled.
		while (i < elemByPage && it.hasNext()) {
			
			TinkaList data = it.next();
			Log.e("Test", data.getRawid().toString());
			
			((TextView) findViewById(tv_sorteos_numbers[i])).setText(data.getRawid().toString());
			((TextView) findViewById(tv_dates[i])).setText(data.getDate());
			// Without an extra value the megabolilla view keeps its layout text.
			if (data.getExtra1() != null) {
				((TextView) findViewById(tv_megabolilla_bolas[i])).setText(data.getExtra1().toString());
			}
			
			// Tokens past the sixth are ignored; with fewer tokens the remaining ball views keep
			// their layout text.
			String[] res = data.getResult().split(" ");
			for (int j = 0; j < elemByPage && j < res.length; j++) {
				((TextView) findViewById(tv_bolas[i][j])).setText(res[j]);
			}
			//Asigna los valores para la fila extra del SIOSI
			String siosi;
			// Each space-separated token becomes a new view appended to this slot's second
			// TableRow, up to six.
			if ((siosi = data.getExtra2()) != null && siosi.length() > 0) {
				String[] siosi_bolas = siosi.split(" ");
				for (int k = 0; k < siosi_bolas.length && k < elemByPage; k++) {
					Typeface niiSans = Typeface.createFromAsset(this.getAssets(),"fonts/NIISans-Regular.ttf");
					TextView tv_bola = new TextView(this);
					tv_bola.setText(siosi_bolas[k]);
					tv_bola.setTextColor(this.getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
					tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
					tv_bola.setTypeface(niiSans);
					tv_bola.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ball_grey));
					tv_bola.setGravity(Gravity.CENTER);
					TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					// The first ball gets a wider left margin than the rest.
					params.leftMargin = (k == 0)? 10 : 5;
					params.bottomMargin = 5;
					tv_bola.setLayoutParams(params);
					((TableRow) findViewById(layout_second_row[i])).addView(tv_bola);
				}
			}
			i++;
		}
		
		// Si es el final de la lista, entonces esconde los últimos layouts vacíos
		if (i < elemByPage && i > 0) {
			i--;
			Drawable d;
			// An even slot index gets the light-grey bottom shape, an odd one the dark-grey shape.
			if  (i % 2 == 0) {
				d = this.getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey);
			}
			else {
				d = this.getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey);
			}
			LinearLayout l = ((LinearLayout) findViewById(layout_result[i]));
			l.setBackgroundDrawable(d);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(2, 0, 2, 2);
			l.setLayoutParams(p);
			for (i = i + 1; i < elemByPage; i++) {
				findViewById(layout_result[i]).setVisibility(View.GONE);
			}
		}
		// Actualiza el TextView del paginador
		String text = "Mostrando "+(this.page + 1)+" de "+(((list.size()-1)/elemByPage) + 1);
		((TextView) findViewById(R.id.tv_pagination)).setText(text);
	}

	
	/**
	 * Controla los eventos sobre los elementos
	 * correspondientes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pagination_back:
				// Reuses this activity's own intent with the page extra changed, so the new
				// instance reads it in onCreate.
				if (this.page != 0) {
					getIntent().putExtra("page", this.page - 1);
					finish();
					startActivity(getIntent());
				}
				break;
			case R.id.btn_pagination_next:
				// Moves forward only if the next page has at least one entry: with 12 entries on
				// page 1, 12 < 12 fails.
				if ((this.page + 1) * elemByPage < list.size()) {
					getIntent().putExtra("page", this.page + 1);
					finish();
					startActivity(getIntent());
				}
				break;
			default:
				break;
		}
	}
}
