/*
 * Shows Kabala draw results six to a page, from a list read out of the shared session map.
 * onCreate reads the page index from the launching intent, wires the back and next buttons,
 * applies a font, loads the list into a static field and fills six row slots with draw number,
 * date, balls and an optional second set of six numbers. On a short last page the unused rows are
 * hidden and the last filled row gets a rounded bottom background. Paging writes the new index
 * into the same intent, finishes and restarts the activity, so each page is built by a fresh
 * onCreate.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.ListIterator;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.KabalaList;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KabalaResultActivity extends FragmentActivity implements View.OnClickListener {

	/*
	 * VARIABLES EXTERNAS A LA CLASE
	 */
	@SuppressWarnings("unchecked")
	private static List<KabalaList> list;
	
	/*
	 * Constantes usadas en diversas partes de la clase, agrupados por tipo
	 */	
	private static final int[] tv_resultados_sorteos = {R.id.tv_resultado_sorteo_1, R.id.tv_resultado_sorteo_2, R.id.tv_resultado_sorteo_3,
														R.id.tv_resultado_sorteo_4, R.id.tv_resultado_sorteo_5, R.id.tv_resultado_sorteo_6};
	/**
	 * The six arrays of ids below are all indexed by row slot 0 to 5 on the page, matching
	 * elemByPage.
	 */
	private static final int[] tv_sorteos_numbers = {R.id.tv_sorteo_number_1, R.id.tv_sorteo_number_2, R.id.tv_sorteo_number_3,
														R.id.tv_sorteo_number_4, R.id.tv_sorteo_number_5, R.id.tv_sorteo_number_6};
	private static final int[] tv_dates = {R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6};
	/**
	 * Indexed [row][ball]; each inner array holds the six ball views of one row slot.
	 */
	private static final int[][] tv_bolas = {{R.id.tv_bola_1_1, R.id.tv_bola_1_2, R.id.tv_bola_1_3, R.id.tv_bola_1_4, R.id.tv_bola_1_5, R.id.tv_bola_1_6},
											{R.id.tv_bola_2_1, R.id.tv_bola_2_2, R.id.tv_bola_2_3, R.id.tv_bola_2_4, R.id.tv_bola_2_5, R.id.tv_bola_2_6},
											{R.id.tv_bola_3_1, R.id.tv_bola_3_2, R.id.tv_bola_3_3, R.id.tv_bola_3_4, R.id.tv_bola_3_5, R.id.tv_bola_3_6},
											{R.id.tv_bola_4_1, R.id.tv_bola_4_2, R.id.tv_bola_4_3, R.id.tv_bola_4_4, R.id.tv_bola_4_5, R.id.tv_bola_4_6},
											{R.id.tv_bola_5_1, R.id.tv_bola_5_2, R.id.tv_bola_5_3, R.id.tv_bola_5_4, R.id.tv_bola_5_5, R.id.tv_bola_5_6},
											{R.id.tv_bola_6_1, R.id.tv_bola_6_2, R.id.tv_bola_6_3, R.id.tv_bola_6_4, R.id.tv_bola_6_5, R.id.tv_bola_6_6}};
	/**
	 * Same [row][number] shape, for a row's second set of numbers, which is filled only when that
	 * set has exactly six values.
	 */
	private static final int[][] tv_bolas_cc = {{R.id.tv_bola_cc_1_1, R.id.tv_bola_cc_1_2, R.id.tv_bola_cc_1_3, R.id.tv_bola_cc_1_4, R.id.tv_bola_cc_1_5, R.id.tv_bola_cc_1_6},
												{R.id.tv_bola_cc_2_1, R.id.tv_bola_cc_2_2, R.id.tv_bola_cc_2_3, R.id.tv_bola_cc_2_4, R.id.tv_bola_cc_2_5, R.id.tv_bola_cc_2_6},
												{R.id.tv_bola_cc_3_1, R.id.tv_bola_cc_3_2, R.id.tv_bola_cc_3_3, R.id.tv_bola_cc_3_4, R.id.tv_bola_cc_3_5, R.id.tv_bola_cc_3_6},
												{R.id.tv_bola_cc_4_1, R.id.tv_bola_cc_4_2, R.id.tv_bola_cc_4_3, R.id.tv_bola_cc_4_4, R.id.tv_bola_cc_4_5, R.id.tv_bola_cc_4_6},
												{R.id.tv_bola_cc_5_1, R.id.tv_bola_cc_5_2, R.id.tv_bola_cc_5_3, R.id.tv_bola_cc_5_4, R.id.tv_bola_cc_5_5, R.id.tv_bola_cc_5_6},
												{R.id.tv_bola_cc_6_1, R.id.tv_bola_cc_6_2, R.id.tv_bola_cc_6_3, R.id.tv_bola_cc_6_4, R.id.tv_bola_cc_6_5, R.id.tv_bola_cc_6_6}};
	/**
	 * Row containers; the ones past the last filled row are set to GONE and the last filled one is
	 * restyled.
	 */
	private static final int[] layout_result = {R.id.result_layout_1, R.id.result_layout_2, R.id.result_layout_3, R.id.result_layout_4, R.id.result_layout_5, R.id.result_layout_6};
	private static final int[] layout_second_row = {R.id.tbl_row_second_line_1, R.id.tbl_row_second_line_2, R.id.tbl_row_second_line_3,
													R.id.tbl_row_second_line_4, R.id.tbl_row_second_line_5, R.id.tbl_row_second_line_6};
	/**
	 * Holder for a row's second set of numbers; it is made visible only for rows whose set passes
	 * the six-value check.
	 */
	private static final int[] tv_tabla_cc = {R.id.tv_bola_cc_1, R.id.tv_bola_cc_2, R.id.tv_bola_cc_3, R.id.tv_bola_cc_4, R.id.tv_bola_cc_5, R.id.tv_bola_cc_6};
	
	/*
	 * Constantes usadas en esta clase
	 */
	private final int elemByPage = 6 ;
	
	/*
	 * Variables y objetos usados en esta clase
	 */
	private int page = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kabala_result);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_kabala);
		
		// Defaults to 0 on first launch; onClick puts the new index into this same intent before
		// restarting.
		page = getIntent().getIntExtra("page", 0);
		
		setOnClickListeners();
		
		setTypefaces();
		
		// fillElementsWithList reads the static list, so loadList must run first.
		loadList();
		fillElementsWithList();
	}
	
	
	
	/**
	 * asignacion de los tipos de letra a los elementos de la pantalla
	 */
	private void setTypefaces() {
		// Only the pagination label, row labels, dates and main balls get this font; the
		// second-set number views keep their layout font.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		
		TextView tv_pagination = (TextView) findViewById(R.id.tv_pagination);
		tv_pagination.setTypeface(tf);
		
		for(int id : tv_resultados_sorteos)
		{
			TextView tv = (TextView) findViewById(id);
			tv.setTypeface(tf);
		}
		
		for(int id : tv_sorteos_numbers)
		{
			TextView tv = (TextView) findViewById(id);
			tv.setTypeface(tf);
		}
		
		for(int id : tv_dates)
		{
			TextView tv = (TextView) findViewById(id);
			tv.setTypeface(tf);
		}
		
		for(int[] tmp : tv_bolas)
			for(int id : tmp)
			{
				TextView tv = (TextView) findViewById(id);
				tv.setTypeface(tf);
			}
	}
	
	
	/**
	 * carga la lista con resultados desde la sesion
	 */
	@SuppressWarnings("unchecked")
	public void loadList()
	{
		list = (List<KabalaList>) VariableSession.VARIABLES.get("getResultsKabala");
	}
	
	/**
	 * setear listeners
	 */
	public void setOnClickListeners()
	{		
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);
	}
	
	/**
	 * llena los textview con la lista, en una paginacion definida
	 */
	public void fillElementsWithList()
	{
		// Starts at the first draw of the page, e.g. page 2 starts at index 12; onClick only moves
		// forward while that index stays below list.size().
		ListIterator<KabalaList> it = list.listIterator(page*elemByPage);
		int i = 0;
		
		while (i < elemByPage && it.hasNext()) {
			
			KabalaList data = it.next();
			
			((TextView)findViewById(tv_sorteos_numbers[i])).setText(data.getDrwid().toString());
			((TextView)findViewById(tv_dates[i])).setText(data.getDate());
			
			// At most six tokens are written; extra tokens are ignored and with fewer the
			// remaining ball views keep their layout text.
			String res[] = data.getResult().split(" ");
			for(int j = 0; j < elemByPage && j < res.length; j++)
			{
				((TextView)findViewById(tv_bolas[i][j])).setText(res[j]);
			}
			
			String res_cc[] = null;
			if(data.getChauChamba()!=null)
			{
				res_cc = data.getChauChamba().split(" ");
				// A set that does not split into exactly six tokens is dropped, so a partial set
				// is never shown; after this check the k < res_cc.length test below always holds.
				if(res_cc.length != elemByPage)
					res_cc = null;
			}
			
			if(res_cc!=null)
			{
				findViewById(tv_tabla_cc[i]).setVisibility(View.VISIBLE);
				for(int k = 0; k < elemByPage && k < res_cc.length; k++)
				{
					((TextView)findViewById(tv_bolas_cc[i][k])).setText(res_cc[k]);
				}
			}
			
			i+=1;
		}
		
		// Example: 14 draws on page 2 fill two rows, so i is 2, the last filled slot is 1 (odd,
		// dark grey) and slots 2 to 5 are hidden.
		if(i < elemByPage)
		{
			Drawable drawable;
			
			i -= 1;
			// sin filas no hay ultima fila que redondear
			if(i >= 0)
			{
				// Even slots take the light grey shape and odd ones the dark grey one, so the
				// rounded bottom keeps the row's shade.
				if(i%2 == 0)
				{
					drawable = getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey);
				}else{
					drawable = getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey);
				}
				
				LinearLayout l = (LinearLayout)findViewById(layout_result[i]);
				l.setBackgroundDrawable(drawable);
				
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
													ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
												);
				// Margins are in pixels; the bottom one leaves a gap under the rounded row.
				p.setMargins(2, 0, 2, 2);
				
				l.setLayoutParams(p);
			}
			
			i += 1;
			while(i < elemByPage)
			{
				findViewById(layout_result[i]).setVisibility(View.GONE);
				
				i += 1;
			}
		}
		
		/* PAGINACION */
		String text = "Mostrando " + (page + 1) + " de " + ((list.size() - 1) / elemByPage + 1);
		((TextView)findViewById(R.id.tv_pagination)).setText(text);
		/* PAGINACION */
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_pagination_back:
			if(page != 0)
			{
				// Restarting gives a fresh layout, so rows hidden or restyled for a short page
				// come back; finishing first keeps pages from piling up on the back stack.
				getIntent().putExtra("page", page-1);
				finish();
				startActivity(getIntent());
			}
			break;
		case R.id.btn_pagination_next:
			// Next is allowed only while the next page has a first draw, e.g. with 14 draws page 2
			// gives 18, not below 14, matching the label's (14 - 1) / 6 + 1 = 3 pages.
			if((page+1) * elemByPage < list.size())
			{
				getIntent().putExtra("page", page+1);
				finish();
				startActivity(getIntent());
			}
			break;
		}
	}
}
