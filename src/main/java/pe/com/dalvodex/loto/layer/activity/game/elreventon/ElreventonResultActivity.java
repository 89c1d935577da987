/*
 * Shows the El Reventon draw results that an earlier screen left in the shared VariableSession
 * map, one multi-line text row per draw. Tapping a row shows its full text in a toast. Everything
 * is built once in onCreate; the click handler only reads the tapped row's view.
 */
package pe.com.dalvodex.loto.layer.activity.game.elreventon;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;
import pe.com.dalvodex.loto.utils.VariableSession;

public class ElreventonResultActivity extends ListActivity implements AdapterView.OnItemClickListener{
	
	List<ElreventonList> elreventonList = new ArrayList<ElreventonList>();
	
	@SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
		super.setTitle("El Reventon");
		
    	try {
            // The key is never removed here, so the same list is shown again on recreation. A null
            // value makes the loop throw; the exception is printed and a toast shown.
            elreventonList = (List<ElreventonList>) VariableSession.VARIABLES.get("getResultElReventon");

            List<String> listResult = new ArrayList<String>();
            
            // Each row joins the draw id and date with four labelled result fields, each on its
            // own line. An empty list gives an empty screen with no error.
            for ( ElreventonList objElreventon : elreventonList ){
                listResult.add("sorteo: " + objElreventon.getRawid() + " " + objElreventon.getDate() + "\n4 ruedas: " + objElreventon.getCart() + "\nkeno: " + objElreventon.getKeno() + "\nBillemas: " + objElreventon.getExtraLuck() + "\nzodiaco & astros: " + objElreventon.getShape() + "");
            }

			// With no text view id given, ArrayAdapter needs the row layout's root to be a
			// TextView, which is also what onItemClick casts the row to.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.activity_elreventon_result, listResult);

			setListAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}
    	
    	// These lines run outside the try, so the list view still gets text filtering and its
    	// click listener after a failed load; the list is then just empty.
    	ListView lv = getListView();
    	lv.setTextFilterEnabled(true);
    	lv.setOnItemClickListener(this);
    }

	
	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		Toast.makeText(getApplicationContext(),((TextView) view).getText(),Toast.LENGTH_SHORT).show();
	}
	

}
