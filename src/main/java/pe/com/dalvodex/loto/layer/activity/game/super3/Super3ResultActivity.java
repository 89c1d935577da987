/*
 * Lists Super3 draw results: onCreate calls setListView, which reads the list stored under
 * "getResultsSuper3" in the shared VariableSession map and turns each entry into a draw number,
 * date and result text. The texts are bound through an ArrayAdapter. Any exception, including a
 * missing key, shows a short error toast instead.
 */
package pe.com.dalvodex.loto.layer.activity.game.super3;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Super3List;
import pe.com.dalvodex.loto.utils.VariableSession;

public class Super3ResultActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setListView();
	}

	public void setListView()
	{
		try{
		List<Super3List> lista=(List<Super3List>) VariableSession.VARIABLES.get("getResultsSuper3");
		List<String> stringList = new ArrayList<String>();

		for(Super3List super3List:lista){
			stringList.add("sorteo "+super3List.getDrwid()+" : "+super3List.getDate()+
			"\nSuper3: "+super3List.getResult()+"\n");
		}
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(
                this, R.layout.activity_super3_result, R.id.textViewResult, stringList
        );

		setListAdapter(adaptador);
			// The key is removed only after the adapter is set, so a failure earlier in the block
			// leaves the results in the map.
			VariableSession.VARIABLES.remove("getResultsSuper3");
		}catch(Exception e){
			Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
		}
	}

}
