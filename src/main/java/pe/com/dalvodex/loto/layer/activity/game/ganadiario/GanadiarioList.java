/*
 * Holds up to four plays in static fields shared by the Ganadiario screens; a null slot means no
 * play, which the home screen checks to choose between game and cart.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioList {

	public static List<GenericBean> ganadiario_playA = null;
	public static List<GenericBean> ganadiario_playB = null;
	public static List<GenericBean> ganadiario_playC = null;
	public static List<GenericBean> ganadiario_playD = null;
	
	/**
	 * Returns the stored plays in A to D order, skipping null slots, so positions shift: with only
	 * A and C set, C is at index 1.
	 */
	public static List<List<GenericBean>> getPlays(){
		List<List<GenericBean>> lista = new ArrayList<List<GenericBean>>();
		if(ganadiario_playA != null){
			lista.add(ganadiario_playA);
		}
		if(ganadiario_playB != null){
			lista.add(ganadiario_playB);
		}
		if(ganadiario_playC != null){
			lista.add(ganadiario_playC);
		}
		if(ganadiario_playD != null){
			lista.add(ganadiario_playD);
		}
		return lista; 
	}
	
	/**
	 * Empties all four slots together with the related session entries.
	 */
	public static void cleanPlays(){
		ganadiario_playA = null;
		ganadiario_playB = null;
		ganadiario_playC = null;
		ganadiario_playD = null;
		VariableSession.VARIABLES.remove("consecutiveGanadiarioSelectedOption");
		VariableSession.VARIABLES.remove("GanadiarioDataGenericBet");
		VariableSession.VARIABLES.remove("GanadiarioBetMap");
	}
}
