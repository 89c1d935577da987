/*
 * Lists every draw held for one date. The date text arrives in the "date" extra, which
 * FechazaResultActivity sets when a date is tapped, and is passed to fechazaResultBo as the only
 * map entry. Each returned draw becomes a row with its id, closing time and result.
 */
package pe.com.dalvodex.loto.layer.activity.game.fechaza;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.game.fechaza.bo.FechazaResultBo;
import pe.com.dalvodex.loto.layer.controller.game.fechaza.boimpl.FechazaResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class FechazaResultFilterActivity extends ListActivity {
	
	FechazaResultBo fechazaResultBo = new FechazaResultBoImpl();
	List<Draw> drawList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
		setListView();
    }

    
    /**
     * Setting List Result.
     */
	public void setListView(){
		try {
			Bundle b = getIntent().getExtras();
			HashMap<String,String> parameterHashMap = new HashMap<String, String>();
			parameterHashMap.put("date",b.getString("date"));
			// This result drives both the rows and the title below. A null list or missing extras
			// makes a later line throw, which ends in the error toast.
			drawList = fechazaResultBo.filterResult(parameterHashMap);
			
			List<String> fechazaList = new ArrayList<String>();
			
			for (Draw d : drawList) {
				fechazaList.add(d.getDrawPk().getDrawId() + " - " +d.getCloseHour() + ":" + DalvodexUtils.completeZero(d.getCloseMinute()) + "\n" + d.getResult());
			}
			
			// The title comes from the first draw, so an empty result throws here before the
			// adapter is set, leaving an empty list behind the error toast.
			super.setTitle("Resultados del " + DalvodexUtils.dateFormatLong(drawList.get(0).getDrawDate()));
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.activity_fechaza_result_filter, R.id.textViewResult, fechazaList);

			setListAdapter(adapter);
		}catch (Exception e) {
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}
	}
}
