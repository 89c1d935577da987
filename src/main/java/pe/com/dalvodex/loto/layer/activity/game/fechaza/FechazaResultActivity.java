package pe.com.dalvodex.loto.layer.activity.game.fechaza;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Lists Fechaza draw dates. Tapping a date opens FechazaResultFilterActivity for that date.
 */
public class FechazaResultActivity extends ListActivity implements AdapterView.OnItemClickListener {
	
	List<Draw> drawList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
		setListView();
    	
    }
    
    /**
     * Settings fechaza's list result by date.
     */
    @SuppressWarnings("unchecked")
	public void setListView(){
    	try {
			drawList = (List<Draw>) VariableSession.VARIABLES.get("getResultsFechaza");
			// A screen recreated after the key was removed takes the list it had before.
			if (drawList == null)
				drawList = (List<Draw>) getLastNonConfigurationInstance();
    		
    		List<String> fechazaList = new ArrayList<String>();
    		
    		for (Draw d : drawList) {
    			fechazaList.add(DalvodexUtils.dateFormatLong(d.getDrawDate()));
    		}
    		
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.activity_fechaza_result, R.id.textViewResult, fechazaList);
			setListAdapter(adapter);	
    		// The key is removed only after the adapter is set. From then on the list lives only
    		// in drawList, which onItemClick indexes and a recreated screen is handed.
    		VariableSession.VARIABLES.remove("getResultsFechaza");
			
		} catch (Exception e) {
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}
    	
    	ListView lv = getListView();
    	// This is outside the try, so clicks are wired even when loading fails.
    	lv.setOnItemClickListener(this);
    }

	@Override
	public Object onRetainNonConfigurationInstance() {
		return drawList;
	}

	/**
	 * OnClick ListItem's screen.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		Bundle b = new Bundle();
		// The position maps straight to drawList, because rows are built one per Draw in list
		// order. The short-format date becomes the "date" extra.
		b.putString("date",DalvodexUtils.dateFormatShort(drawList.get(position).getDrawDate()));
		
		Intent intent = new Intent(this, FechazaResultFilterActivity.class);
		intent.putExtras(b);
		startActivityForResult(intent,0);
	}
}
