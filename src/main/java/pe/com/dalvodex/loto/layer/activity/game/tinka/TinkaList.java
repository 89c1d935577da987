/*
 * Holds up to four Tinka plays in static slots A to D, shared by every screen for the life of the
 * process. TinkaHomeActivity opens the game screen when all slots are null and the cart otherwise.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaList {
	
	public static List<GenericBean> tinkamegabol_playA = null;
	public static List<GenericBean> tinkamegabol_playB = null;
	public static List<GenericBean> tinkamegabol_playC = null;
	public static List<GenericBean> tinkamegabol_playD = null;
	
	
	/**
	 * Builds a new list on each call that holds only the non-null plays, in slot order A to D; the
	 * list is empty when no play is stored.
	 */
	public static List<List<GenericBean>> getPlays() {
		List<List<GenericBean>> lista = new ArrayList<List<GenericBean>>();
		if (TinkaList.tinkamegabol_playA != null) lista.add(TinkaList.tinkamegabol_playA);
		if (TinkaList.tinkamegabol_playB != null) lista.add(TinkaList.tinkamegabol_playB);
		if (TinkaList.tinkamegabol_playC != null) lista.add(TinkaList.tinkamegabol_playC);
		if (TinkaList.tinkamegabol_playD != null) lista.add(TinkaList.tinkamegabol_playD);
		
		return lista;
	}
	
	/**
	 * Resets all four slots and drops the Tinka selection and bet entries from the session, so the
	 * next purchase starts from an empty state.
	 */
	public static void cleanPlays() {
		TinkaList.tinkamegabol_playA = null;
		TinkaList.tinkamegabol_playB = null;
		TinkaList.tinkamegabol_playC = null;
		TinkaList.tinkamegabol_playD = null;
		VariableSession.VARIABLES.remove("consecutiveTinkaSelectedOption");
		VariableSession.VARIABLES.remove("TinkaDataGenericBet");	
		VariableSession.VARIABLES.remove("TinkaBetMap");
	} 
}
